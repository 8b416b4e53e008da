/*
 * An ImageView that hands its touch input and image matrix to a PhotoViewAttacher. The image is
 * refitted each time a new drawable is set.
 */
package com.oblania.ordergoods.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件
 */
public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {//父类构造时attacher尚未创建
            attacher.update();
        }
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        // The attacher reports taps only inside the shown image, as fractions of its size.
        attacher.setOnPhotoTapListener(listener);
    }

    /**
     * 当前屏幕上显示的图片
     */
    public Bitmap getVisibleRectangleBitmap() {
        // Draws the whole view, with the current zoom and pan, into a new ARGB_8888 bitmap. The
        // view must already be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
