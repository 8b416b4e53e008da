// Stand-in for the old helper library com.smart.library: prt.PullToRefreshBase
package com.smart.library.prt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps a scrolling view: pulling it down at its top (or up at its end, as the mode allows) past a threshold
 * starts a refresh, reported to the OnRefreshListener until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum PtrMode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        public static final PtrMode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

        boolean allows(PtrMode direction) {
            return this == direction || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout startLayout;
    private final LoadingLayout endLayout;
    private final int touchSlop;
    private final int refreshHeight;
    private PtrMode mode = PtrMode.PULL_FROM_START;
    private PtrMode currentMode = PtrMode.PULL_FROM_START;
    private PtrMode dragging;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        startLayout = new LoadingLayout(context, true);
        endLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, startLayout, endLayout);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Builds the wrapped view, holding the start and end loading strips. */
    protected abstract T createRefreshableView(Context context, View startLayout, View endLayout);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(PtrMode mode) {
        this.mode = mode;
    }

    /** The direction of the current (or last) refresh. */
    public PtrMode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) startLayout.setPullLabel(label);
                if (includeEnd) endLayout.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) startLayout.setRefreshingLabel(label);
                if (includeEnd) endLayout.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) startLayout.setReleaseLabel(label);
                if (includeEnd) endLayout.setReleaseLabel(label);
            }
        };
    }

    public void onRefreshComplete() {
        refreshing = false;
        startLayout.reset();
        endLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == PtrMode.DISABLED || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialY = ev.getY();
            dragging = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == null) {
            float dy = ev.getY() - initialY;
            if (dy > touchSlop && mode.allows(PtrMode.PULL_FROM_START) && !refreshableView.canScrollVertically(-1)) {
                dragging = PtrMode.PULL_FROM_START;
            } else if (dy < -touchSlop && mode.allows(PtrMode.PULL_FROM_END) && !refreshableView.canScrollVertically(1)) {
                dragging = PtrMode.PULL_FROM_END;
            }
        }
        return dragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == null) {
            return super.onTouchEvent(ev);
        }
        LoadingLayout layout = dragging == PtrMode.PULL_FROM_START ? startLayout : endLayout;
        int pulled = (int) Math.abs(ev.getY() - initialY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                layout.pull(pulled, pulled >= refreshHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= refreshHeight) {
                    refreshing = true;
                    currentMode = dragging;
                    layout.refreshing(refreshHeight);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    layout.reset();
                }
                dragging = null;
                break;
            default:
                break;
        }
        return true;
    }
}
