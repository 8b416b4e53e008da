/*
 * Shows short toasts through the application context, and each new message cancels the one still
 * on screen, which is held in a single static field.
 */
package com.jalrovex.ui.manager;

import android.widget.Toast;

import com.jalrovex.common.BaseApp;

/**
 * 全局提示：用应用的 Context 显示 Toast，新的提示替换还在显示的旧提示
 */
public class ToastManager {
    private static Toast toast;

    public static void show(CharSequence msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
