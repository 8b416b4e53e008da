/*
 * Base for multi-layout lists, where each item's view type comes from MultiItemEntity and is bound
 * through BaseMyViewHolder.
 */
package com.oblania.ordergoods.szx.base.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局适配器基类
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseMyViewHolder> {

    public BaseMultiAdapter(List<T> data) {
        super(data);
    }
}
