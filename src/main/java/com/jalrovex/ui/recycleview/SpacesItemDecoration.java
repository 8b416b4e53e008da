/*
 * Item spacing for RecyclerView in px. In a grid, each column receives a share of the horizontal
 * gap so that all columns end up the same width. Any other layout manager counts as a single
 * column.
 */
package com.jalrovex.ui.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格/列表的间距（px）：每项两侧各留 space，相邻两项之间即为 2 * space；includeEdge 为 true 时四周边缘也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        // Each item gets space on both sides, so neighbours end up 2 × space apart.
        this(space * 2, space * 2, includeEdge);
    }

    /**
     * @param horizontal 列与列之间的间距（px）
     * @param vertical   行与行之间的间距（px）
     */
    protected SpacesItemDecoration(int horizontal, int vertical, boolean includeEdge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with edges, horizontal 30 and 3 columns: column 0 gets left 30 and right 10,
            // column 1 gets 20 and 20, column 2 gets 10 and 30.
            outRect.left = horizontal - column * horizontal / spanCount;
            outRect.right = (column + 1) * horizontal / spanCount;
            outRect.top = position < spanCount ? vertical : 0;
            outRect.bottom = vertical;
        } else {
            // Without edges, same 30 and 3 columns: left is 0, 10, 20 and right is 20, 10, 0, so
            // the outer edges are flush and inner gaps are 30.
            outRect.left = column * horizontal / spanCount;
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
            // Only the first row goes without a top gap, and no bottom gap is set.
            outRect.top = position < spanCount ? 0 : vertical;
        }
    }
}
