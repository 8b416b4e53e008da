/*
 * Controls the shared title bar of older screens: it shows or hides the bar's six views and sets
 * the centre title.
 */
package com.oblania.ordergoods.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;

/**
 * 旧页面的标题栏（layout/view_titlev）
 */
public class TopUtil {
    /**
     * This order defines the order of the values passed to setViewVisiable.
     */
    private static final int[] IDS = {R.id.ll_titlev_back, R.id.tv_titlev_left, R.id.iv_titlev_left,
            R.id.tv_titlev_center, R.id.tv_titlev_right, R.id.iv_titlev_right};

    /**
     * 依次设置 返回、左文字、左图标、标题、右文字、右图标 是否显示（1显示）
     */
    public static void setViewVisiable(Activity activity, int... visible) {
        // Callers must pass at least six values; fewer throws ArrayIndexOutOfBoundsException. For
        // example, 1,0,0,1,0,0 shows only the back area and the title.
        for (int i = 0; i < IDS.length; i++) {
            // Each id must exist in the activity's layout, since findViewById returns null
            // otherwise.
            activity.findViewById(IDS[i]).setVisibility(visible[i] == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public static void setCenterText(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.tv_titlev_center)).setText(text);
    }
}
