/*
 * Contract for an image loader: one-time setup and cache clearing, plus loading by URI into an
 * ImageView, a view's background, a direct Drawable or Bitmap, or a callback.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载接口
 */
public interface ILoadImg {

    void init();

    void clearCache();

    /**
     * 异步，不更新控件图片
     */
    void loadImg(String uri, CallBack callBack);

    Drawable getImg(String uri);

    Bitmap getBitmap(String uri);

    void loadImg(String uri, ImageView view);

    void loadImg(String uri, ImageView view, int failImgResId);

    /**
     * 加载为控件背景
     */
    void loadImg(String uri, View v);

    interface CallBack {
        void loadSuccess(String imageUri, View view, Bitmap loadedImage);

        void loadFail();
    }
}
