/*
 * Implements ILoadImg on top of Universal Image Loader's process-wide ImageLoader singleton. The
 * constructor runs init, which configures that singleton for the load methods. Loads take one of
 * three paths: display straight into an ImageView, an asynchronous load passed to a callback or
 * set as a View background, or a blocking load that returns the bitmap. All loads share one lazily
 * built options object, except the overload taking a fallback resource, which builds its own.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.jalrovex.common.BaseApp;
import com.jalrovex.common.utils.FileUtils;

public class ImageLoaderComponent implements ILoadImg {

    public ImageLoaderComponent() {
        init();
    }


    @Override
    public void init() {
        // The memory cache holds weak references, so the GC can reclaim bitmaps. Five worker
        // threads run below normal priority. The LIFO queue processes the newest request first.
        // The disk cache in the "img" cache directory has no size limit.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.
                Builder(BaseApp.getInstance())
                .memoryCache(new WeakMemoryCache())//内存缓存图片 WeakMemoryCache会被销毁
                .threadPoolSize(5)//线程池大小
                .threadPriority(Thread.NORM_PRIORITY - 2)//线程优先级
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .diskCache(new UnlimitedDiskCache(FileUtils.getCache("img")))
                .build();
        //去掉Debug Log
        L.disableLogging();
        ImageLoader.getInstance().init(configuration);
    }

    @Override
    public void clearCache() {
        // Both cache layers are cleared, so the next load of any uri must fetch and decode it
        // again.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void loadImg(final String uri, final ILoadImg.CallBack callBack) {
        // Only completion and failure are forwarded; a start or a cancel never reaches the
        // callback.
        ImageLoader.getInstance().loadImage(uri, getOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callBack.loadSuccess(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callBack.loadFail();
            }
        });
    }

    @Override
    public Drawable getImg(String uri) {
        // loadImageSync blocks the calling thread until the image is decoded or the load fails.
        return new BitmapDrawable(ImageLoader.getInstance().loadImageSync(uri, getOptions()));
    }

    @Override
    public Bitmap getBitmap(String uri) {
        return ImageLoader.getInstance().loadImageSync(uri, getOptions());
    }

    @Override
    public void loadImg(String uri, ImageView view) {
        ImageLoader.getInstance().
                displayImage(uri, view, getOptions());
    }

    @Override
    public void loadImg(String uri, ImageView view, int failImgResId) {
        ImageLoader.getInstance().
                displayImage(uri, view, getOptions(failImgResId));
    }

    @Override
    public void loadImg(String uri, final View v) {
        ImageLoader.getInstance().loadImage(uri, getOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only success changes the view; on failure or cancel the current background
                // stays.
                v.setBackground(new BitmapDrawable(loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Builds a new options object on each call, showing the given resource both for an empty uri
     * and after a failed load. Unlike getOptions(), it sets no scale type.
     */
    public DisplayImageOptions getOptions(int failImgResId) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(failImgResId)//空uri图片
                .showImageOnFail(failImgResId)//加载失败图片
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(true)
                .build();
    }

    private DisplayImageOptions options;

    public DisplayImageOptions getOptions() {
        if (options == null) {
            // Built once and then shared. ImageScaleType.NONE decodes at full size without
            // subsampling, and considerExifParams applies the EXIF orientation.
            options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .build();
        }
        return options;
    }
}
