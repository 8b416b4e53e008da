/*
 * Reports soft keyboard show and hide changes by watching the window's layout. It can also hide
 * the keyboard for a given view.
 */
package com.oblania.ordergoods.utils.yzfutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyBoardUtil {

    /**
     * 监听软键盘弹出与收起：可见区域比根布局矮出屏幕1/4以上视为弹出
     */
    public static void setKeyboardChangedListener(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // The listener is never removed, so it lives as long as the decor view and keeps a
        // reference to the callback.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout without the keyboard reports nothing. Only changes
            // in visibility are passed on.
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getRootView().getHeight();
                // For example, a 2000 px root with the visible frame ending at 1200 gives 800.
                // That exceeds 2000 / 4 = 500, so the keyboard counts as shown.
                int keyboardHeight = height - rect.bottom;
                // The quarter-height threshold keeps small insets such as a navigation bar from
                // counting as a keyboard.
                boolean visible = keyboardHeight > height / 4;
                if (visible != lastVisible) {
                    lastVisible = visible;
                    listener.onSoftKeyBoardChange(keyboardHeight, visible);
                }
            }
        });
    }

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened. A view without a window token hides
        // nothing.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }
}
