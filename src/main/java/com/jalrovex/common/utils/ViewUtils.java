/*
 * Static view helper that reads the current visibility and calls the setter only on a change.
 */
package com.jalrovex.common.utils;

import android.view.View;

public class ViewUtils {

    /**
     * 状态有变化时才设置
     */
    public static void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) view.setVisibility(visibility);
    }
}
