/*
 * Decodes an image file shrunk by a power of two so that neither side exceeds 1000 pixels. It then
 * rotates the result by the given degrees.
 */
package com.oblania.ordergoods.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapCompress {
    private static final int MAX_SIZE = 1000;

    /**
     * 按2的倍数缩小到宽高不超过1000，再旋转degree度
     */
    public static Bitmap revitionImageSize(String path, int degree) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, so no pixel memory is spent on the probe.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or non-image file leaves no positive width and is reported as IOException.
        if (options.outWidth <= 0) {
            throw new IOException("无法读取图片：" + path);
        }
        int sampleSize = 1;
        // For example, 4000x3000: sample size 2 gives 2000x1500, still too large, and 4 gives
        // 1000x750, which passes.
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotation builds a new bitmap, and the filter flag smooths its pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
