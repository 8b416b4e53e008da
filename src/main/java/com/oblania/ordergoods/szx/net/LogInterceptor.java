package com.oblania.ordergoods.szx.net;

import com.jalrovex.common.component.PLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址与返回内容
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        PLog.e("http", String.format("%s %s (%dms) %s", request.method(), request.url(),
                System.currentTimeMillis() - start, response.peekBody(1024 * 1024).string()));
        return response;
    }
}
