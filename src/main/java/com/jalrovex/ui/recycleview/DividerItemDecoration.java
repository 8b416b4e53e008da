/*
 * List divider that passes its line height in dp to GridItemDecoration, with 1 dp as the default.
 */
package com.jalrovex.ui.recycleview;

/**
 * 列表分割线（最后一项后不画），线高单位 dp，默认 1dp
 */
public class DividerItemDecoration extends GridItemDecoration {

    public DividerItemDecoration() {
        this(1);
    }

    public DividerItemDecoration(int dividerSize) {
        // GridItemDecoration 不用 context
        super(null, dividerSize);
    }
}
