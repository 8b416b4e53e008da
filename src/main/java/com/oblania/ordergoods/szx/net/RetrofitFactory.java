/*
 * Builds the HTTP stack: one lazily created OkHttpClient with 15-second connect, write and read
 * timeouts, and Retrofit instances for a given base URL. Those instances parse JSON with the app's
 * Gson and return RxJava 2 types. No interceptors are added here; callers pass in the client to
 * use.
 */
package com.oblania.ordergoods.szx.net;

import com.jalrovex.common.component.gson.GsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * A new Retrofit is built on every call, so each base URL gets its own instance. Retrofit
     * throws if the base URL does not end with a slash.
     */
    public static Retrofit getRetrofit(String url, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
