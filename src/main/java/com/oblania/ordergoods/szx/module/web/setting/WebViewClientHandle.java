/*
 * Decides where each WebView navigation goes. Plain http/https pages load in the WebView, except
 * the pay-return host, which opens a follow-up screen chosen by the shared static
 * PayHelper.actionType and closes this activity. tel: links go to the dialer, URLs containing
 * platformapi/startapp are parsed as intent URIs, and any other scheme is handed to the system
 * with ACTION_VIEW. The page callbacks only log.
 */
package com.oblania.ordergoods.szx.module.web.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.jalrovex.common.component.PLog;

public class WebViewClientHandle extends WebViewClient {
    private static final String TAG = "WebViewClientHandle";
    /**
     * Host activity used to start follow-up screens; each branch that launches a screen also
     * finishes it, so the WebView page is not returned to.
     */
    protected Activity activity;

    public WebViewClientHandle(Activity act) {
        this.activity = act;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        PLog.e(String.format("shouldOverrideUrlLoading:%s", url));
        Uri uri = Uri.parse(url);
        // Returning false lets the WebView load http/https URLs itself; only the pay-return host
        // is taken over.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            if ("pay-return.example".equals(uri.getHost())) {
                // Chooses the screen from the pay flow's action type: 1 opens OrderSubmitAct with
                // flag=true, 3 opens SettlementAct with flag=true, 4 opens PayAct with no extra,
                // and any other value, e.g. 0 or 2, goes to OrderAct.action(1, activity).
                if (PayHelper.actionType == 1) {
                    Intent intent = new Intent(activity, OrderSubmitAct.class);
                    intent.putExtra("flag", true);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (PayHelper.actionType == 3) {
                    Intent intent = new Intent(activity, SettlementAct.class);
                    intent.putExtra("flag", true);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (PayHelper.actionType == 4) {
                    Intent intent2 = new Intent(activity, PayAct.class);
                    activity.startActivity(intent2);
                    activity.finish();
                } else {
                    OrderAct.action(1, activity);
                    activity.finish();
                }
                // True stops the WebView from loading the pay-return page itself.
                return true;
            }
            return false;
        }
        //拨打电话
        if (url.startsWith("tel:")) {
            Intent intent = new Intent();
            // ACTION_DIAL only fills the number into the dialer and does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            activity.finish();
            Log.e("tel:", url);
            return true;
        }
        //开启支付宝
        if (url.contains("platformapi/startapp")) {
            try {
                Log.e("platformapi/startapp", url);
                Intent intent;
                // URI_INTENT_SCHEME turns an intent-style URL into an Intent, which is then
                // limited: browsable category added, explicit component and selector cleared, and
                // all four URI permission grant flags removed.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                activity.startActivity(intent);
                activity.finish();
            } catch (Exception e) {
            }
            return false;
        }
        //其他
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
            activity.finish();
        } catch (ActivityNotFoundException e) {//没有能打开的应用，留在当前页
        }
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.e(TAG, String.format("shouldInterceptRequest:%s", url));
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        PLog.e(String.format("onPageStarted:%s", url));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        PLog.e(String.format("onPageFinished:%s", url));
    }
}
