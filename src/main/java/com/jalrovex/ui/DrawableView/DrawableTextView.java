/*
 * Text view that, when horizontally centered and given a left compound drawable, moves that
 * drawable right on each draw so icon and text sit together in the middle, measuring the text or,
 * when it is empty, the hint.
 */
package com.jalrovex.ui.DrawableView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 水平居中时左侧图标紧贴文字、一起居中（如搜索框的放大镜和提示文字）
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            CharSequence text = getText().length() > 0 ? getText() : getHint();
            Rect b = left.getBounds();
            // Width of icon, gap and text; e.g. a 40px icon, 10px padding and 200px of text give
            // 250.
            float body = b.width() + getCompoundDrawablePadding() + (text == null ? 0 : getPaint().measureText(text.toString()));
            // 文字已在图标右侧的空间里居中，只需把图标右移到文字旁
            int shift = (int) Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2);
            // Only the left edge moves; top, bottom and width are kept, so bounds from an earlier
            // draw give the same result. With width 600 and no padding, shift is (600-250)/2 =
            // 175.
            left.setBounds(shift, b.top, shift + b.width(), b.bottom);
        }
        super.onDraw(canvas);
    }
}
