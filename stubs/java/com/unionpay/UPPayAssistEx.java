// Stand-in for the UnionPay SDK's com.unionpay.UPPayAssistEx (payment: answers unpaid)
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Starts a UnionPay payment. No payment plugin runs here: the payment ends "cancel", delivered as the real
 * plugin does, to the calling activity's onActivityResult (request code 10, extra "pay_result").
 */
public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    /** The answer given: "cancel" unless a test of this package sets another ("success", "fail"). */
    static String answer = "cancel";

    /** Returns 0 when the payment was started, -1 when there is no activity to answer. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", answer);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}
