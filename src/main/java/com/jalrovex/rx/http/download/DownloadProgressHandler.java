/*
 * Progress callback base: sendProgress may be called from any thread and reposts the values to the
 * main looper, where the subclass's onProgress runs.
 */
package com.jalrovex.rx.http.download;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载进度回调，在主线程执行
 */
public abstract class DownloadProgressHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);

    void sendProgress(final long bytesRead, final long contentLength, final boolean done) {
        handler.post(() -> onProgress(bytesRead, contentLength, done));
    }
}
