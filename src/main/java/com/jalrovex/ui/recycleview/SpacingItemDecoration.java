/*
 * Converts dp gaps to px and uses the edge-free mode of SpacesItemDecoration, so only the gaps
 * between items get space.
 */
package com.jalrovex.ui.recycleview;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 项与项之间的间距（dp），边缘不留
 */
public class SpacingItemDecoration extends SpacesItemDecoration {

    public SpacingItemDecoration(float space) {
        this(space, space);
    }

    /**
     * @param horizontal 列与列之间（dp）
     * @param vertical   行与行之间（dp）
     */
    public SpacingItemDecoration(float horizontal, float vertical) {
        super(DimenUtils.dp2px(horizontal), DimenUtils.dp2px(vertical), false);
    }
}
