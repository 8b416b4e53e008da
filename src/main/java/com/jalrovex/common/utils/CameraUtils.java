/*
 * Starts the system camera or gallery picker for a result, which the caller gets in
 * onActivityResult under the request code it passed.
 */
package com.jalrovex.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

public class CameraUtils {

    /**
     * 拍照，照片保存到file
     */
    public static void takePhotoFromCamera(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to this URI instead of returning
        // it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.fileUri(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择，结果在 data.getData()
     */
    public static void takePhotoGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
