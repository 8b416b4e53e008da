/*
 * Writes bitmaps to files and registers image files with the system gallery through MediaStore.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 将图片写入 dir 下的 fileName 文件
     */
    public static void writeToSdcard(Bitmap bitmap, String dir, String fileName) {
        File dirFile = new File(dir);
        // The mkdirs result is ignored; if the directory is still missing, opening the stream
        // throws an IOException that the catch below handles.
        if (!dirFile.exists()) dirFile.mkdirs();
        // Names ending in .png, in any letter case, are saved as PNG; every other name, such as
        // photo.webp, is written as JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(new File(dirFile, fileName))) {
            // 100 is the highest JPEG quality; PNG ignores the value.
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片文件插入系统相册
     */
    public static boolean saveImageToGallery(Context context, String path) {
        try {
            // insertImage copies the file into the gallery, using the file name as the title, and
            // returns the new content URI or null; null maps to false.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), path, new File(path).getName(), null) != null;
        } catch (FileNotFoundException e) {
            return false;
        }
    }
}
