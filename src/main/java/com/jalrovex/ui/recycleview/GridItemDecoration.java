/*
 * Reserves gaps between RecyclerView items and paints them as solid rectangles, for both grid and
 * linear layouts. getItemOffsets and onDraw each inspect the parent's layout manager and dispatch
 * to a grid or a linear helper. Each pair of helpers uses the same position arithmetic, so the
 * rectangles painted fall in the gaps that were reserved. Divider thickness is converted from dp
 * once at construction and, with the Paint, shared by every later call.
 */
package com.jalrovex.ui.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the linear path reads the orientation; grids ignore it, and any value other than
     * VERTICAL is treated as horizontal.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Already in pixels: the constructor receives dp and converts it, so the offset and draw code
     * use it directly.
     */
    private final int dividerSize;
    private final int orientation;
    private final int dividerColor;
    private final Paint paint;

    /**
     * dividerSize is given in dp; the paint gets the divider color here, so drawing needs no
     * per-frame setup.
     */
    public GridItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this.dividerSize = DimenUtils.dp2px(dividerSize);
        this.orientation = orientation;
        this.dividerColor = dividerColor;
        paint = new Paint();
        paint.setColor(dividerColor);
        paint.setAntiAlias(true);
    }

    public GridItemDecoration(Context context, int dividerSize, int dividerColor) {
        this(context, VERTICAL, dividerSize, dividerColor);
    }

    /**
     * Vertical orientation with a fixed default divider color.
     */
    public GridItemDecoration(Context context, int dividerSize) {
        this(context, VERTICAL, dividerSize, Color.parseColor("#EEF0F1"));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        // Views being removed or not yet bound report NO_POSITION and get an empty offset instead
        // of a gap.
        if (position != RecyclerView.NO_POSITION && layoutManager != null) {
            // GridLayoutManager is checked first because it extends LinearLayoutManager; in the
            // other order, grids would take the linear path.
            if (layoutManager instanceof GridLayoutManager) {
                handleGridLayoutOffsets(outRect, view, parent, state);
            } else if (layoutManager instanceof LinearLayoutManager) {
                handleLinearLayoutOffsets(outRect, position, itemCount);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        if (layoutManager instanceof GridLayoutManager) {
            drawGridDividers(canvas, parent, state);
        } else if (layoutManager instanceof LinearLayoutManager) {
            drawLinearDividers(canvas, parent, state);
        }
    }

    /**
     * Gives each item a right gap unless it is in the last column and a bottom gap unless it is in
     * the last row; this assumes every item fills one span. Example with spanCount 3 and itemCount
     * 7: rowCount is 3, position 5 (column 2, row 1) gets only a bottom gap, and position 6
     * (column 0, row 2) gets only a right gap.
     */
    private void handleGridLayoutOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        int column = position % spanCount;
        // Ceiling division, so a partly filled last row still counts as a row.
        int rowCount = itemCount % spanCount == 0 ? itemCount / spanCount : itemCount / spanCount + 1;
        int row = position / spanCount;

        outRect.set(
                0,
                0,
                column < spanCount - 1 ? dividerSize : 0,
                row < rowCount - 1 ? dividerSize : 0
        );
    }

    private void drawGridDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int itemCount = state.getItemCount();

        // Only attached children are visited, so off-screen items cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            int column = position % spanCount;
            int rowCount = itemCount % spanCount == 0 ? itemCount / spanCount : itemCount / spanCount + 1;
            int row = position / spanCount;

            // Draw vertical divider
            if (column < spanCount - 1) {
                // The strip fills the right gap reserved by handleGridLayoutOffsets, matching the
                // child's height.
                float left = child.getRight();
                float top = child.getTop();
                float right = left + dividerSize;
                float bottom = child.getBottom();
                canvas.drawRect(left, top, right, bottom, paint);
            }

            // Draw horizontal divider
            if (row < rowCount - 1) {
                float left = child.getLeft();
                float top = child.getBottom();
                // Where a vertical divider also exists, the strip is widened by dividerSize to
                // fill the corner square where the two gaps meet.
                float right = child.getRight() + (column < spanCount - 1 ? dividerSize : 0);
                float bottom = top + dividerSize;
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void handleLinearLayoutOffsets(Rect outRect, int position, int itemCount) {
        // The last item gets no trailing gap, so nothing is left after the end of the list.
        if (position == itemCount - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // Vertical lists reserve space below each item; horizontal ones reserve it to the right.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    private void drawLinearDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int itemCount = state.getItemCount();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            // The last item is skipped, matching the zero offset it received.
            if (position == RecyclerView.NO_POSITION || position == itemCount - 1) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == VERTICAL) {
                // The strip spans the child's margin box and starts just past its bottom margin,
                // so it sits in the offset gap rather than over the margin.
                float left = child.getLeft() - params.leftMargin;
                float top = child.getBottom() + params.bottomMargin;
                float right = child.getRight() + params.rightMargin;
                float bottom = top + dividerSize;
                canvas.drawRect(left, top, right, bottom, paint);
            } else {
                float left = child.getRight() + params.rightMargin;
                float top = child.getTop() - params.topMargin;
                float right = left + dividerSize;
                float bottom = child.getBottom() + params.bottomMargin;
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
