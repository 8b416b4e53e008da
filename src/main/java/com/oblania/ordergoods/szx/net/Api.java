/*
 * Builds Retrofit service proxies on OkHttp clients, each with its own base URL, timeouts and
 * interceptor chain. getApiService and getApiCommonService create their proxy once and keep it in
 * a static field, while the other factories build a fresh client on every call.
 * getApiCommonBackService overwrites the cached common service, so later getApiCommonService calls
 * return the proxy built for its base URL. ErrorInterceptor buffers each response body, reports
 * failures through Helper.submitErrorLog and returns the response unchanged.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.rx.http.download.ProgressHelper;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;

public class Api {
    /**
     * Built on the first getApiService call from the user's service URL at that moment; later
     * calls reuse it even if that URL changes, unless this public field is reset.
     */
    public static IApiService iApiService;
    /**
     * Shared by getApiCommonService and getApiCommonBackService; the latter always replaces it.
     */
    private static IApiCommonService iApiCommonService;


    public static IApiService getApiService() {
        if (iApiService == null) {

            // newBuilder copies the shared client's settings, so the interceptors added here
            // belong only to this client.
            OkHttpClient.Builder builder = RetrofitFactory.getOkHttpClient().newBuilder();
            // OkHttp runs application interceptors in the order added, so ErrorInterceptor is
            // innermost and sees each response before the other two get it back.
            builder.addInterceptor(new AddParamsInterceptor())
                    .addInterceptor(new AddTokenInterceptor())
                    .addInterceptor(new ErrorInterceptor())
            ;

            Retrofit retro = RetrofitFactory.getRetrofit(UserModel.getUser().getServiceUrl(), builder.build());
            iApiService = retro.create(IApiService.class);
        }
        return iApiService;
    }

    /**
     * 根据供应商的服务器地址 获取请求
     */
    public static IApiCommonService getApiTempService(String url) {

        // Uncached: each call builds a new client for the given supplier URL, with logging instead
        // of the token interceptor used by getApiService.
        OkHttpClient.Builder builder2 = RetrofitFactory.getOkHttpClient().newBuilder();
        builder2.addInterceptor(new AddParamsInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new ErrorInterceptor());

        Retrofit retro = RetrofitFactory.getRetrofit(url, builder2.build());
        return retro.create(IApiCommonService.class);
    }

    /**
     * 需要登录的.不加参数为无签名
     */
    public static IApiCommonService getApiTempServiceNoParams(String url) {

        // Same as getApiTempService but without AddParamsInterceptor, so requests go out with no
        // added parameters.
        OkHttpClient.Builder builder2 = RetrofitFactory.getOkHttpClient().newBuilder();
        builder2.addInterceptor(new LogInterceptor())
                .addInterceptor(new ErrorInterceptor());

        Retrofit retro = RetrofitFactory.getRetrofit(url, builder2.build());
        return retro.create(IApiCommonService.class);
    }

    /**
     * 下载用的访问 超时 为30s
     */
    public static IApiCommonService getApiDownloadService() {

        // Starts from a bare builder, so none of the shared client's settings or interceptors
        // apply; every timeout is 30 s.
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        //添加下载进度
        ProgressHelper.addProgress(builder2);

        // The system property "ordergoods.api" overrides the base URL; without it the default
        // shown is used.
        String commonServiceUrl = System.getProperty("ordergoods.api", "https://api.example/");
        Retrofit retro = RetrofitFactory.getRetrofit(commonServiceUrl, builder2.build());
        return retro.create(IApiCommonService.class);
    }


    /**
     * 公用接口
     */
    public static IApiCommonService getApiCommonService() {
        if (iApiCommonService == null) {
            OkHttpClient.Builder builder2 = RetrofitFactory.getOkHttpClient().newBuilder();
            // 5 s timeouts replace whatever the shared client had.
            builder2.connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .addInterceptor(new AddParamsInterceptor())
                    .addInterceptor(new ErrorInterceptor())
                    .addInterceptor(new LogInterceptor());

            String commonServiceUrl = System.getProperty("ordergoods.api", "https://api.example/");
            Retrofit retro = RetrofitFactory.getRetrofit(commonServiceUrl, builder2.build());
            iApiCommonService = retro.create(IApiCommonService.class);
        }
        return iApiCommonService;
    }

    /**
     * 公用接口
     */
    public static IApiCommonService getApiCommonBackService() {
        // Same property key as getApiCommonService but a different default, so when the property
        // is set both point to the same URL.
        String commonServiceUrl = System.getProperty("ordergoods.api", "https://backup.example/");
        OkHttpClient.Builder builder2 = RetrofitFactory.getOkHttpClient().newBuilder();
        builder2.connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new AddParamsInterceptor())
                .addInterceptor(new ErrorInterceptor())
                .addInterceptor(new LogInterceptor());

        Retrofit retro = RetrofitFactory.getRetrofit(commonServiceUrl, builder2.build());
        iApiCommonService = retro.create(IApiCommonService.class);
        return iApiCommonService;
    }

    /**
     * Reports failed responses without changing them; the request to the error-log endpoint is
     * skipped so a failing report cannot trigger another report.
     */
    public static class ErrorInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            String url = request.url().toString();
            int code = originalResponse.code();

            String errMsg;
            ResponseBody responseBody = originalResponse.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            // Falls back to the platform default charset when the content type is missing or has
            // no charset parameter.
            Charset UTF8 = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // Reads a clone of the buffer, so the buffered body stays available to Retrofit's
            // converter downstream.
            String bodyString = buffer.clone().readString(charset);

            if (!url.contains("ydhhomepage/writeerrorlog")) {
                if (code == 200) {
                    ResponseVo vo = null;
                    try {
                        vo = GsonUtils.getInstance().fromJson(bodyString, ResponseVo.class);
                    } catch (JsonParseException e) {//非JSON的返回交给请求自己的解析报错
                    }
                    // On HTTP 200, a JSON body with a non-null code other than "1" is reported
                    // with its msg; e.g. code "0" is reported, while code "1", a null code, or a
                    // body that fails to parse is not.
                    if (vo != null && !"1".equals(vo.getCode()) && vo.getCode() != null) {
                        errMsg = vo.getMsg();
                        Helper.submitErrorLog(errMsg, url);
                    }
                } else {
                    // For any non-200 status, e.g. 404 "Not Found", this gives "Received response
                    // is fail ,message[Not Found],code[404]"; a 204 reads "success", since
                    // isSuccessful covers all 2xx codes.
                    errMsg = String.format(Locale.CHINA, "Received response is %s ,message[%s],code[%d]",
                            originalResponse.isSuccessful() ? "success" : "fail", originalResponse.message(), originalResponse.code());
                    // Status messages containing these connection-error phrases are not reported.
                    if (!errMsg.contains("Connection reset") && !errMsg.contains("SSLException") && !errMsg.contains("SocketException")) {
                        Helper.submitErrorLog(errMsg, url);
                    }
                }
            }

            return originalResponse;
        }
    }
}
