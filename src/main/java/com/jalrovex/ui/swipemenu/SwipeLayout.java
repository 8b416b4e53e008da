/*
 * Swipe-to-reveal row. The first child fills the width, and later children are laid out past the
 * right edge. A horizontal drag scrolls the whole group left by up to the menus' total width.
 * Interception and onTouchEvent share the down position, last x and dragging flag. On release a
 * Scroller settles the row fully open or closed, and computeScroll drives that animation.
 */
package com.jalrovex.ui.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑菜单：第一个子 View 是内容（占满宽度），其余子 View 依次排在内容右侧作为菜单，左滑露出
 */
public class SwipeLayout extends ViewGroup {
    private final int touchSlop;
    private final Scroller scroller;
    private boolean enableSwipe = true;
    /**
     * Sum of all menu widths, recomputed on each measure; it is also the scroll limit.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        if (!enableSwipe) {
            scroller.abortAnimation();
            // Disabling the swipe also closes an open menu at once, without animation.
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // At least one child is required; the content's height sets the row height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each menu keeps its own layout width but is forced to the content's height.
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        // Menus do not add to the group's width; they lie outside it and only show when scrolled
        // in.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = r - l;
        // Menus start at the group's right edge and follow each other in child order.
        getChildAt(0).layout(0, 0, x, getMeasuredHeight());
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down resets the drag state and stops any settle animation, so the finger takes
                // over mid-scroll.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                // 菜单打开时点内容区：交给自己收起菜单
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                if (isDrag(ev)) {
                    dragging = true;
                    // Once horizontal movement wins, the parent is told not to intercept, so a
                    // scrolling list does not take the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A drag needs swiping enabled, x movement past the touch slop, and more x than y
        // movement.
        return enableSwipe && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Catches drags that begin on this view itself when no child handled the down event, so
        // interception never saw them.
        if (action == MotionEvent.ACTION_MOVE && !dragging && isDrag(ev)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            // Clears the press and long-press so a swipe does not also count as a tap or hold.
            setPressed(false);
            cancelLongPress();
        }
        if (dragging || getScrollX() > 0) {
            if (action == MotionEvent.ACTION_MOVE && dragging) {
                // Moving the finger left raises scrollX, which opens the menu; the value is
                // clamped to the range 0 to menuWidth.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // The row settles open only if a drag left it more than half open, so a tap on an
                // open row closes it. Example: menuWidth 200 and scrollX 120 open to 200.
                int target = dragging && getScrollX() > menuWidth / 2 ? menuWidth : 0;
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
                invalidate();
                dragging = false;
            }
            lastX = ev.getX();
            return true;
        }
        // When not dragging and closed, normal click handling runs, but the event is still
        // consumed so later moves keep arriving here.
        lastX = ev.getX();
        super.onTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the scroller's next x and asks for another draw until the
            // animation ends.
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
