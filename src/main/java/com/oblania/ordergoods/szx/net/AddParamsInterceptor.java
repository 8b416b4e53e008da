/*
 * Appends the supplier id and the device id as query parameters to each OkHttp request by
 * rebuilding its URL. A parameter the caller already set is left as it is. addParam is shared with
 * AddTokenInterceptor for the same skip rule.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.model.UserModel;
import com.jalrovex.common.utils.PhoneUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数：供应商id(_ydhid)与设备号(_machineid)，请求已带的不重复添加
 */
public class AddParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();
        // UserModel.getUser() is dereferenced directly, so it must return a user even before
        // login.
        addParam(request.url(), builder, "_ydhid", UserModel.getUser().getSupplierId());
        addParam(request.url(), builder, "_machineid", PhoneUtils.getMachineId());
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }

    /**
     * Adds name=value only when value is non-null and the original URL lacks that name. For
     * example, a URL already holding _ydhid=7 keeps 7 and gets no second copy.
     */
    static void addParam(HttpUrl url, HttpUrl.Builder builder, String name, String value) {
        if (value != null && url.queryParameter(name) == null) {
            builder.addQueryParameter(name, value);
        }
    }
}
