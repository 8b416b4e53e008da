/*
 * Shows a goods list whose layout is chosen by the integer "flag" intent extra. onCreate stores
 * that extra in type before the base class setup runs. getLayoutManager and initAdapter both read
 * type to pick the grid column count and the adapter's item layout and second argument. Subclasses
 * can freeze vertical scrolling by overriding isCanScrollVertically.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

public abstract class GoodsAct extends ListLoadMoreAct<GoodsAdapter> {

    protected int type;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        int column = type;
        // Flags 1 to 4 become the column count; 0 or anything above 4 falls back to one column, so
        // flag 5 shows one column.
        if (type == 0 || type > 4) {
            column = 1;
        }
        return new GridLayoutManager(this, column) {
            @Override
            public boolean canScrollVertically() {
                return isCanScrollVertically();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra gives 0, which means one column and the no-argument adapter.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F, 1.0F));
    }

    @Override
    protected GoodsAdapter initAdapter() {
        if (type == 0) {
            return new GoodsAdapter();
        } else if (type == 1) {
            return new GoodsAdapter(R.layout.item_goods_input, 4);
        } else if (type == 2) {
            return new GoodsAdapter(R.layout.item_goods_2, 2);
        } else if (type == 3) {
            return new GoodsAdapter(R.layout.item_goods_3, 2);
        } else if (type == 4) {
            return new GoodsAdapter(R.layout.item_goods_4, 2);
        } else if (type == 5) {
            return new GoodsAdapter(R.layout.item_goods_input, 5);
        } else {
            return new GoodsAdapter(R.layout.item_goods_table, 3);
        }
    }

    @Override
    protected boolean isAddOverlayView() {
        return true;
    }

    /**
     * The layout manager's canScrollVertically returns this value, so returning false stops the
     * list from scrolling vertically.
     */
    protected boolean isCanScrollVertically() {
        return true;
    }
}
