/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view; the radius
 * comes from a styled attribute, defaults to 5dp, and subclasses may override getRadius.
 */
package com.jalrovex.ui.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalrovex.ui.R;

/**
 * 圆角图片，圆角半径由 app:roundRadius 设定（默认 5dp）
 */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // An XML value is returned in pixels; the 5dp fallback is converted with the screen
        // density.
        radius = a.getDimension(R.styleable.RoundImageView_roundRadius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        a.recycle();
    }

    protected float getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One path is reused across draws; reset clears the previous shape before the current size
        // is added.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), getRadius(), getRadius(), Path.Direction.CW);
        // save and restore confine the clip to this view's content.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
