/*
 * ViewPager that remembers where a gesture went down and, on any move whose horizontal distance
 * from that point exceeds the vertical one, asks its parents to stop intercepting the gesture.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 手势一旦偏横向就拦下，不让外层的列表/下拉刷新抢走横向滑动；竖向的交给外层
 */
public class InterceptViewPager extends ViewPager {
    private float downX, downY;

    public InterceptViewPager(Context context) {
        super(context);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // The request holds for the rest of the gesture; Android clears it when the next
            // gesture starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
