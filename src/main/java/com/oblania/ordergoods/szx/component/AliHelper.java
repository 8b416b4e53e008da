/*
 * Starts Alipay's OpenAuthTask account authorization from a given activity and logs the outcome.
 * openAuthScheme builds the request with a single url parameter and runs the task. Every call
 * shares one static callback, which logs the result code, result text and extras, the extras
 * formatted by bundleToString.
 */
package com.oblania.ordergoods.szx.component;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.jalrovex.common.component.PLog;

import java.util.HashMap;
import java.util.Map;

public class AliHelper {

    /**
     * Shared by all openAuthScheme calls. It holds no per-call state, and both branches only write
     * a log entry.
     */
    static final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String resultStr, Bundle extraData) {
            if (resultCode == 9000) {
                PLog.e("alipay",String.format("",resultCode,resultStr,bundleToString(extraData)));
            } else {
                PLog.e("alipay",String.format("",resultCode,resultStr,bundleToString(extraData)));
            }
        }
    };

    public static void openAuthScheme(Activity mActivity) {
        Map<String, String> bizParams = new HashMap<String, String>();
        bizParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_base&state=init");
        // The task is built per call on the given activity, while the callback passed to it is the
        // shared static one.
        OpenAuthTask task = new OpenAuthTask(mActivity);

        task.execute("shopapp://alipay_result_activity.example", OpenAuthTask.BizType.AccountAuth, bizParams, openAuthCallback, true);
    }

    /**
     * Renders each extra as a "key=>value" line; for example, a bundle holding code=1 gives
     * "code=>1\n". A null bundle gives "null", and an empty bundle gives no lines.
     */
    private static String bundleToString(Bundle extras) {
        if (null == extras) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : extras.keySet()) {
            sb.append(key).append("=>").append(extras.get(key)).append("\n");
        }
        return sb.toString();
    }
}
