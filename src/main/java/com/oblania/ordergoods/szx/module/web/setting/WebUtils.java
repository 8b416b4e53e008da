/*
 * Applies the shared WebView settings: JavaScript and DOM storage on, page fitted to the screen
 * width, UTF-8 text and no cache.
 */
package com.oblania.ordergoods.szx.module.web.setting;

import android.os.Build;
import android.webkit.WebSettings;

/**
 * WebView 通用设置
 */
public class WebUtils {

    public static void setting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE fetches every page from the network, so pages reflect current server data.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, hence the check. Compatibility mode lets
        // HTTPS pages load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
