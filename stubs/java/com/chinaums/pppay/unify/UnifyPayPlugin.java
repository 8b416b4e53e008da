// Stand-in for ChinaUMS' com.chinaums.pppay.unify.UnifyPayPlugin (payment: answers unpaid)
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Sends a payment request; no payment app runs here, so every request ends cancelled ("1000"). */
public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    /** The answer given: cancelled unless a test of this package sets another (e.g. "0000" paid). */
    static String answerCode = "1000";
    static String answerInfo = "支付取消";

    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onResult(answerCode, answerInfo);
            }
        });
    }
}
