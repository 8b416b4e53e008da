/*
 * Builds a text ColorStateList from two color strings.
 */
package com.jalrovex.common.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class DrawableUtils {

    /**
     * 选中/未选中两种文字颜色，颜色为 "#RRGGBB" 形式
     */
    public static ColorStateList getStateListColor(String selectedColor, String unselectedColor) {
        int selected = Color.parseColor(selectedColor);
        // States are matched in order: selected or pressed use the first color, and the empty set
        // catches all others. A malformed string makes Color.parseColor throw.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                new int[]{selected, selected, Color.parseColor(unselectedColor)});
    }
}
