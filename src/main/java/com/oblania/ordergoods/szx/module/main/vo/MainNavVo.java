/*
 * Bottom-navigation entry config; getImg builds a selected/unselected state-list icon from the two
 * image URLs and caches it.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.jalrovex.common.component.img.ImgLoad;

import lombok.Data;

/**
 * 底部导航
 */
@Data
public class MainNavVo {

    private String type; //首页, 分类, 发现, 购物车, 我
    private String text;
    private String imgSelected;
    private String imgUnselected;
    private String textColorSelected;
    private String textColorUnselected;
    /**
     * 首页：1 为带配送方式的首页；分类：分类页样式 1、11、2、3、5，其余为 4；发现：页面id
     */
    private int value;

    /**
     * transient keeps the cached Drawable out of serialization; getImg rebuilds it when it is
     * absent.
     */
    private transient Drawable img;

    /**
     * 同步加载图标（在子线程中先调用一次）
     */
    public Drawable getImg() {
        if (img == null) {
            StateListDrawable drawable = new StateListDrawable();
            // The selected state goes first, because StateListDrawable uses the first matching
            // entry and the empty set below matches every state.
            drawable.addState(new int[]{android.R.attr.state_selected}, ImgLoad.getImg(imgSelected));
            drawable.addState(new int[]{}, ImgLoad.getImg(imgUnselected));
            img = drawable;
        }
        return img;
    }
}
