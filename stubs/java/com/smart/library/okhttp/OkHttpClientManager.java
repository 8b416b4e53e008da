// Stand-in for the old helper library com.smart.library: okhttp.OkHttpClientManager (over the served OkHttp 2.7.5)
package com.smart.library.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;

/** Asynchronous GET and file-upload POST; the JSON answer is parsed into the callback's type on the main thread. */
public class OkHttpClientManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void getAsyn(String url, ResultCallback<?> callback) {
        deliver(new Request.Builder().url(url).build(), callback);
    }

    /** Posts the file as multipart form part fileKey. */
    public static void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey) throws IOException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file))
                .build();
        deliver(new Request.Builder().url(url).post(body).build(), callback);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Request request, final ResultCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MAIN.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String body = response.body().string();
                    Object result = callback.type == String.class ? body : GSON.fromJson(body, callback.type);
                    MAIN.post(() -> callback.onResponse(result));
                } catch (IOException | JsonParseException e) {
                    MAIN.post(() -> callback.onError(response.request(), e));
                }
            }
        });
    }

    /** Callback whose type argument T is the type the answer is parsed into. */
    public static abstract class ResultCallback<T> {
        final Type type;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            type = superclass instanceof ParameterizedType
                    ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]) : Object.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
