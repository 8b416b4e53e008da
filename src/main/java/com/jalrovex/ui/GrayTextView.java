/*
 * Text view that paints its text gray while pressed or disabled and restores a saved color list
 * otherwise; every drawable state change re-runs refreshColor.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按下或不可用时文字变灰，其余时候用 setInitialColor 记下的颜色
 */
public class GrayTextView extends AppCompatTextView {
    private ColorStateList initialColor;

    public GrayTextView(Context context) {
        this(context, null);
    }

    public GrayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color list from XML or the default, kept as the non-gray color.
        initialColor = getTextColors();
    }

    public void setInitialColor(ColorStateList initialColor) {
        this.initialColor = initialColor;
        refreshColor();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        refreshColor();
    }

    private void refreshColor() {
        // Nothing happens until initialColor has been assigned.
        if (initialColor == null) {
            return;
        }
        if (isPressed() || !isEnabled()) {
            super.setTextColor(Color.GRAY);
        } else if (getTextColors() != initialColor) {
            super.setTextColor(initialColor);
        }
    }
}
