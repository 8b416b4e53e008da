// Stand-in for the old helper library com.smart.library: view.dampHorizontalScrollView
package com.smart.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/** HorizontalScrollView that lets its content be pulled past either end with resistance and springs it back. */
public class dampHorizontalScrollView extends HorizontalScrollView {
    private float lastX;
    private float deltaX;

    public dampHorizontalScrollView(Context context) {
        super(context);
    }

    public dampHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        deltaX = ev.getActionMasked() == MotionEvent.ACTION_DOWN ? 0 : ev.getX() - lastX;
        lastX = ev.getX();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            float translation = content.getTranslationX();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    boolean atStart = deltaX > 0 && !canScrollHorizontally(-1);
                    boolean atEnd = deltaX < 0 && !canScrollHorizontally(1);
                    if (atStart || atEnd || translation != 0) {
                        float next = translation + deltaX / 2;
                        // pulling back stops at the rest position, then scrolling takes over again
                        content.setTranslationX(translation * next < 0 ? 0 : next);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (translation != 0) {
                        content.animate().translationX(0).setDuration(300).start();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
