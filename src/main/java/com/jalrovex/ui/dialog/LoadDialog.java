/*
 * Single static loading dialog: show replaces any dialog owned by another context and ignores a
 * null or finishing activity; close dismisses and forgets it.
 */
package com.jalrovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 全局的加载中对话框：show 显示（同一页面已显示时不重复），close 关闭
 */
public class LoadDialog {
    private static Dialog dialog;
    private static Context owner;

    public static void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Owner is compared by identity, so only the same context object counts as already
        // showing.
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        close();
        owner = context;
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        // Transparent window background leaves only the spinner visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
