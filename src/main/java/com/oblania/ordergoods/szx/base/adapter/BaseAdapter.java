/*
 * Base for BaseQuickAdapter lists that use BaseMyViewHolder. It adds helpers that insert plain
 * spacer views as headers and footers.
 */
package com.oblania.ordergoods.szx.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrovex.common.utils.DimenUtils;

/**
 * RecyclerView适配器基类
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseMyViewHolder> {

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 列表首尾各加一条高度为height(dp)、颜色为color的间隔，已加过则不再加
     */
    public void addHeadAndFoot(int height, String color, Context context) {
        // The header count is what stops repeat calls, so any existing header, even one added
        // elsewhere, also skips both spacers.
        if (getHeaderLayoutCount() > 0) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            View space = new View(context);
            space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(height)));
            // Color.parseColor throws IllegalArgumentException on a string it cannot read.
            space.setBackgroundColor(Color.parseColor(color));
            if (i == 0) {
                addHeaderView(space);
            } else {
                addFooterView(space);
            }
        }
    }

    /**
     * 列表底部留出底栏(44dp)的空白
     */
    public void addFootEmpty(Context context) {
        // There is no guard here, so each call adds another 44 dp footer.
        View space = new View(context);
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(44)));
        addFooterView(space);
    }
}
