/*
 * Drives a web page's progress bar from WebView load progress. When the BaseWebAct opts in, it
 * also copies each received HTML title into the screen title. The bar and the activity are fixed
 * at construction.
 */
package com.oblania.ordergoods.szx.module.web.setting;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.oblania.ordergoods.szx.module.web.BaseWebAct;

/**
 * 网页加载进度条，并按需用网页标题作为页面标题
 */
public class WebChromeClientProgress extends WebChromeClient {
    private final ProgressBar progress;
    private final BaseWebAct act;

    public WebChromeClientProgress(ProgressBar progress, BaseWebAct act) {
        this.progress = progress;
        this.act = act;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progress.setProgress(newProgress);
        // The bar hides at 100 and shows again for any lower value, so a page loaded later brings
        // it back. For example, 100 hides it and a following 10 shows it.
        progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles are ignored unless the activity opts in, so screens with a fixed title keep it.
        if (act.isShowTitleFromHtml()) {
            act.setTitle(title);
        }
    }
}
