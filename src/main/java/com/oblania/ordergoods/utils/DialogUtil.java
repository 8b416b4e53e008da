/*
 * Static helpers for a one-button message dialog and for closing the shared loading dialog.
 */
package com.oblania.ordergoods.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.jalrovex.ui.dialog.LoadDialog;

public class DialogUtil {

    /**
     * 提示框
     */
    public static void showDialog(Context context, String msg) {
        // The OK button has a null listener, so a tap only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * 关闭加载框
     */
    public static void closeRoundProcessDialog() {
        LoadDialog.close();
    }
}
