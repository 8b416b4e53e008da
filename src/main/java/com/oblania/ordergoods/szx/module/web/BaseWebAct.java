/*
 * Hosts a WebView page whose URL and title arrive as intent extras. onCreate configures the view,
 * reads the extras and loads the page through init, and onNewIntent reloads from the stored
 * fields. The back key walks the page history before leaving the screen, and onDestroy detaches
 * the WebView and then destroys it. Subclasses add their own launch paths and override
 * isShowTitleFromHtml.
 */
package com.oblania.ordergoods.szx.module.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.web.setting.WebChromeClientProgress;
import com.oblania.ordergoods.szx.module.web.setting.WebUtils;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;

import butterknife.BindView;

public abstract class BaseWebAct extends BaseAct {
    @BindView(R.id.ent_progress)
    ProgressBar progress;
    @BindView(R.id.wb_web)
    protected WebView web;
    /**
     * Extra keys read in onCreate; launch helpers must use these exact keys or url and title stay
     * null.
     */
    protected static final String WEB_URL = "web_url";
    protected static final String WEB_TITLE = "web_title";

    protected String url;
    protected String title;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the new intent's data onto the current intent, then reloads using the url and
        // title fields already stored, since the extras are not read again here.
        getIntent().setData(intent.getData());
        init();
    }

    private void init() {
        setTitle(title);
        web.loadUrl(url);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_web;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        web.requestFocusFromTouch();

        WebSettings webSetting = web.getSettings();
        WebUtils.setting(webSetting);
        web.clearCache(true);

        web.setWebChromeClient(new WebChromeClientProgress(progress, this));
        web.setWebViewClient(new WebViewClientHandle(this));

        // These settings come after WebUtils.setting, so they override whatever it configured:
        // JavaScript and file access end up disabled.
        web.getSettings().setSavePassword(false);
        web.getSettings().setJavaScriptEnabled(false);
        web.getSettings().setAllowFileAccess(false);
        web.removeJavascriptInterface("searchBoxJavaBridge_");
        web.removeJavascriptInterface("accessibility");
        web.removeJavascriptInterface("accessibilityTraversal");

        url = getIntent().getStringExtra(WEB_URL);
        title = getIntent().getStringExtra(WEB_TITLE);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在WebView处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            web.destroy();
        }
        super.onDestroy();
    }

    public boolean isShowTitleFromHtml() {
        return true;
    }

}
