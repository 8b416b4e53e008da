/*
 * Puts plain text on the system clipboard through BaseApp's context, replacing the current clip,
 * with no label.
 */
package com.jalrovex.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalrovex.common.BaseApp;

public class ClipboardUtils {

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
