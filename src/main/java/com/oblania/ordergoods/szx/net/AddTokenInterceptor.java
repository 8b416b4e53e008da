/*
 * Appends the logged-in user's id and token to each request's query, with AddParamsInterceptor's
 * skip rule. If the user's id or token is null, the request goes out without that parameter.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.vo.UserVo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录用户：用户id(_orgaid)与token(_token)
 */
public class AddTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The user is read again on every request, so the parameters always come from whatever
        // UserModel holds at call time.
        UserVo user = UserModel.getUser();
        HttpUrl.Builder builder = request.url().newBuilder();
        AddParamsInterceptor.addParam(request.url(), builder, "_orgaid", user.getId());
        AddParamsInterceptor.addParam(request.url(), builder, "_token", user.getToken());
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
