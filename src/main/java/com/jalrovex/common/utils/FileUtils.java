package com.jalrovex.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.jalrovex.common.BaseApp;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 缓存目录下的子目录
     */
    public static File getCache(String name) {
        File dir = new File(getCacheDir(), name);
        // Creates the directory if it is missing; the mkdirs result is ignored.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * 缓存目录，以分隔符结尾
     */
    public static String getCacheDir() {
        BaseApp app = BaseApp.getInstance();
        File dir = app.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is used instead.
        return (dir != null ? dir : app.getCacheDir()).getPath() + File.separator;
    }

    /**
     * 文件目录，以分隔符结尾
     */
    public static String getFileDir() {
        BaseApp app = BaseApp.getInstance();
        File dir = app.getExternalFilesDir(null);
        return (dir != null ? dir : app.getFilesDir()).getPath() + File.separator;
    }

    /**
     * 拍照用的临时图片文件
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalCacheDir();
        // createTempFile inserts a random part between the prefix and .jpg, so names stay unique
        // even within one millisecond.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir != null ? dir : context.getCacheDir());
    }

    /**
     * 用其他应用打开文件（按扩展名判断类型）
     */
    public static void openFile(String path, Context context) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri(new File(path)), type == null ? "*/*" : type);
        // NEW_TASK allows a non-Activity context, and the read grant lets the viewer open the
        // file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 交给其他应用的文件uri（清单中没有FileProvider，放开file://限制）
     */
    static Uri fileUri(File file) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        return Uri.fromFile(file);
    }
}
