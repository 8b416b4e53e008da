/*
 * Shows HTML in the shared web screen, either fetched from the server by page id or passed in
 * directly as a string. onCreate lets the base class set up the WebView first, then picks the
 * source from the extras. When fetched, the title comes from the response data instead of the
 * page.
 */
package com.oblania.ordergoods.szx.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

public class WebHtmlAct extends BaseWebAct {
    private int id;
    private String html;

    public static void action(int id, Context context) {
        Intent intent = new Intent(context, WebHtmlAct.class);
        intent.putExtra("value", id);
        context.startActivity(intent);
    }

    public static void action(String html, Context context) {
        Intent intent = new Intent(context, WebHtmlAct.class);
        intent.putExtra("html", html);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id of 0 is the default when no "value" extra was given, so 0 selects the raw-HTML
        // path and a page with id 0 cannot be requested.
        id = getIntent().getIntExtra("value", 0);
        html = getIntent().getStringExtra("html");

        if (id != 0) {
            handleNet(Api.getApiService().getWebHtmlPageData(id),
                    new NetCallBack<ValueStrVo>() {
                        @Override
                        public void doSuccess(ValueStrVo data) {
                            setTitle(data.getFValue1());
                            // FValue1 supplies the title and FValue2 the markup; the no-argument
                            // NetCallBack shows no loading dialog or layout.
                            web.loadDataWithBaseURL(null, data.getFValue2(), "text/html", "utf-8", null);
                        }
                    });
        } else {
            web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean isShowTitleFromHtml() {
        return false;
    }
}
