/*
 * Makes the status bar translucent for the toolbar's activity and grows the toolbar by the status
 * bar height so its content stays below the bar.
 */
package com.jalrovex.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarManager {

    /**
     * 状态栏透明、页面延伸到状态栏下，toolbar 加高一个状态栏的高度并留出上边距
     */
    public static void setImmersiveStatusBarToolbar(View toolbar) {
        Context context = toolbar.getContext();
        // Unwraps context wrappers until an activity is found; a context that is neither leaves
        // the window unchanged.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int id = toolbar.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform dimension is missing, which makes the size changes no-ops.
        int statusBarHeight = id > 0 ? toolbar.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // Only a fixed positive height is grown; wrap_content and match_parent are negative
        // constants and are left alone. Each call adds the height and padding again.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            toolbar.setLayoutParams(lp);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
