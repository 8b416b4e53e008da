/*
 * Static facade over one ILoadImg picked when the class loads, so switching image libraries means
 * changing only that field. Just the ImageView overload without a fallback adds its own handling;
 * the others pass straight through.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 当改变使用的图片加库类的时候
 * 只需改变loadImg这一个成员
 */
public class ImgLoad {
    //new 时初始化
    private static ILoadImg loadImg = new ImageLoaderComponent();

    public static void loadImg(String uri, ImageView view) {
        // A null or empty uri clears the view instead of reaching the loader.
        if (TextUtils.isEmpty(uri)) {
            view.setImageDrawable(null);
            return;
        }

        // The suffix check is case-sensitive. "a.gif" goes to Glide as an animated GIF, while
        // "a.GIF" or a gif URL with a query string goes to the normal loader.
        if (uri.endsWith(".gif")) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(uri)
                    .into(view);
        } else {
            loadImg.loadImg(uri, view);
        }

    }

    public static void loadImg(String uri, ImageView view, int failImgResId) {
        // No empty or gif check here; the fallback resource covers an empty uri.
        loadImg.loadImg(uri, view, failImgResId);
    }

    public static void loadImg(String uri, View v) {
        loadImg.loadImg(uri, v);
    }

    /**
     * 异步，不更新控件图片
     */
    public static void loadImg(String uri, ILoadImg.CallBack callBack) {
        loadImg.loadImg(uri, callBack);
    }

    public static Drawable getImg(String uri) {
        return loadImg.getImg(uri);
    }

    public static Bitmap getBitMap(String uri) {
        return loadImg.getBitmap(uri);
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        loadImg.clearCache();
    }
}
