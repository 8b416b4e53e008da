/*
 * Page factory contract: createView builds an empty view, displayView binds one value to it.
 */
package com.jalrovex.ui.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * 轮播图每页的视图：createView 创建，displayView 填入数据
 */
public interface ViewLoader<T> {
    View createView(Context context);

    void displayView(Context context, T value, View view);
}
