/*
 * Floating action button that follows the finger once a move exceeds the system touch slop,
 * clamped inside its parent, and lets the normal click run only when no drag happened. ACTION_DOWN
 * records the raw touch point and the view position; each move offsets that position by the raw
 * delta.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不超出父布局），未拖动时按普通点击处理
 */
public class DragFloatActionButton extends FloatingActionButton {
    private final int touchSlop;
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because coordinates relative to the view would change as
                // the view itself moves.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Clears the pressed highlight started by DOWN, since this gesture will not
                    // become a click.
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped to 0..parentWidth-width; e.g. parent 1080, button 150, start 900 and
                    // dx 100 give min(1000, 930) = 930.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Consumed so super never sees the UP and fires no click after a drag.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
