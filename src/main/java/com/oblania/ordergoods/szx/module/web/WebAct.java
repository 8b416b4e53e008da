/*
 * Static helpers that open the web screen for the privacy policy or for any URL and title, plus
 * one that loads a URL in a WebView that is never shown.
 */
package com.oblania.ordergoods.szx.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.web.setting.WebUtils;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;

public class WebAct extends BaseWebAct {

    public static void actionPrivacy(Context context) {
        Intent intent = new Intent(context, WebAct.class);
        // The privacy URL comes from a string resource, and the title is fixed.
        intent.putExtra(WebAct.WEB_URL, context.getString(R.string.privacy_url));
        intent.putExtra(WebAct.WEB_TITLE, "隐私政策");
        context.startActivity(intent);
    }

    public static void action(String url, String title, Context context) {
        Intent intent = new Intent(context, WebAct.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    public static void action(String url, Activity mContext) {
        // No activity is started here: the WebView is built off-screen, configured and loaded, and
        // page handling is left to WebViewClientHandle with the caller's Activity.
        final WebView webView = new WebView(mContext);
        WebUtils.setting(webView.getSettings());
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClientHandle(mContext));
        webView.loadUrl(url);
    }


}
