/*
 * Checks the pixel offsets GridItemDecoration gives cells of a three-column grid. A real
 * RecyclerView with a seven-item adapter is measured and laid out, and the offsets helper then
 * asks the layout manager for the combined decoration insets of chosen positions.
 */
package com.jalrovex.ui.recycleview;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovex.common.utils.DimenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridItemDecorationTest {

    @Test
    public void dividerOnlyBetweenColumnsAndRows() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The expected rects use DimenUtils.dp2px(10), so the test assumes the decoration turns
        // its 10 into pixels the same way.
        recyclerView.addItemDecoration(new GridItemDecoration(context, 10));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // Each row is 50 px high, so the three rows of seven items fit in the 1000 px
                // height and every position gets a view.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        // Without measure and layout no children exist, and findViewByPosition would return null
        // for every position.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 300, 1000);

        int d = DimenUtils.dp2px(10);
        // 7 项 3 列：第一列、中间列右侧有分割线，最后一列没有；最后一行下方没有
        assertEquals(new Rect(0, 0, d, d), offsets(layoutManager, 0));
        assertEquals(new Rect(0, 0, 0, d), offsets(layoutManager, 2));
        assertEquals(new Rect(0, 0, 0, d), offsets(layoutManager, 5));
        assertEquals(new Rect(0, 0, d, 0), offsets(layoutManager, 6));
    }

    private Rect offsets(GridLayoutManager layoutManager, int position) {
        Rect rect = new Rect();
        // calculateItemDecorationsForChild sets the rect to the sum of all decorations' offsets
        // for that child, so a fresh Rect per call keeps the results apart.
        layoutManager.calculateItemDecorationsForChild(layoutManager.findViewByPosition(position), rect);
        return rect;
    }
}
