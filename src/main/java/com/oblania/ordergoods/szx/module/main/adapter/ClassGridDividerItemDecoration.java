/*
 * Grid divider decoration that passes only the divider size to its base class, with null as the
 * first constructor argument.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import com.jalrovex.ui.recycleview.GridItemDecoration;

/**
 * 分类宫格的分割线
 */
public class ClassGridDividerItemDecoration extends GridItemDecoration {

    public ClassGridDividerItemDecoration(int dividerSize) {
        super(null, dividerSize);
    }
}
