/*
 * Adds download progress to OkHttp: a network interceptor replaces each response body with a
 * wrapper whose source counts bytes as they are read and reports the running total to one static
 * handler. The handler is shared by every client built through addProgress, so it receives
 * progress from all in-flight responses; set it before the download starts, and set null to stop
 * reports.
 */
package com.jalrovex.rx.http.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 给OkHttp加上下载进度：拦截响应，包装其body，读取时回调进度
 */
public class ProgressHelper {
    /**
     * Written by setProgressHandler and read on the network thread during each read.
     */
    private static DownloadProgressHandler progressHandler;

    public static void setProgressHandler(DownloadProgressHandler handler) {
        progressHandler = handler;
    }

    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // Only the body is replaced; status, headers and request stay from the original
            // response.
            return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
        });
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so repeated source() calls share one counter and one
            // buffer.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // End of stream returns -1, which must not be added to the total; e.g.
                        // reads of 8192 and 1000 then -1 give 9192, with done true on the last
                        // call.
                        total += read == -1 ? 0 : read;
                        // Read once so the null check and the call use the same handler even if it
                        // is swapped meanwhile.
                        DownloadProgressHandler handler = progressHandler;
                        // contentLength is -1 when the server sends no length, so receivers must
                        // not assume a positive total.
                        if (handler != null) handler.sendProgress(total, contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
