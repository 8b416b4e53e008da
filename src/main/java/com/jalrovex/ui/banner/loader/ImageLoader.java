/*
 * ViewLoader whose pages are center-cropped ImageViews; the View overload casts and delegates to
 * the ImageView overload that subclasses implement.
 */
package com.jalrovex.ui.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 每页是一张铺满的图片，只需实现图片加载
 */
public abstract class ImageLoader<T> implements ViewLoader<T> {

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void displayView(Context context, T value, View view) {
        // The cast holds for views made by createView above.
        displayView(context, value, (ImageView) view);
    }

    public abstract void displayView(Context context, T value, ImageView imageView);
}
