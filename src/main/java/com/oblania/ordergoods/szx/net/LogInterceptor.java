/*
 * Times each request and logs its method, URL, duration and response body. It also passes the URL
 * and body to ApiRecordAct.record, then returns the response unchanged.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.module.ApiRecordAct;
import com.jalrovex.common.component.PLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址与返回内容，并记入接口记录（ApiRecordAct）
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // peekBody copies at most 1 MiB without consuming the body, so the response still reaches
        // its caller intact. Larger bodies are logged cut off.
        String body = response.peekBody(1024 * 1024).string();
        PLog.e("http", String.format("%s %s (%dms) %s", request.method(), request.url(),
                System.currentTimeMillis() - start, body));
        ApiRecordAct.record(request.url().toString(), body);
        return response;
    }
}
