package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.module.launch.LauchVo;
import com.oblania.ordergoods.szx.module.launch.vo.AmapVo;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierTestVo;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 基础API
 */

public interface IApiCommonService {
    /**
     * 获取供应商
     **/
    @GET("/ydhlogin/getsupplierlist")
    Flowable<ResponseVo<List<SupplierVo>>> listSupplier(@Query("_specialsupplier") String param1,
                                                        @Query("_appver") int param2);


    /**
     * 登录验证
     **/
    @FormUrlEncoded
    @POST("/YdhLogin/CheckLogin")
    Flowable<ResponseVo<UserVo>> checkLogin(@Query("_ydhid") String param1,
                                            @Query("_fromloginpage") int param2,
                                            @Query("_username") String param3,
                                            @Field("_pwd") String param4,
                                            @Query("_remainpwd") int param5);

    /**
     * 注册
     **/
    @FormUrlEncoded
    @POST("/YdhLogin/register")
    Flowable<ResponseVo<ValueStrVo>> register(@Query("_ydhid") String param1,
                                              @Query("_companyname") String param2,
                                              @Query("_phone") String param3,
                                              @Query("_address") String param4,
                                              @Query("_attacher") String param5,
                                              @Query("_imagelist") String param6,
                                              @Query("_gpsaddress") String param7,
                                              @Query("_remark") String param8,
                                              @Query("_gpsx") String param9,
                                              @Query("_gpsy") String param10,
                                              @Field("_psw") String param11);

    /**
     * 注册列表获取
     **/
    @GET("YdhLogin/JoinListGet")
    Flowable<ResponseVo<List<LauchVo.Register>>> joinListGet(@Query("_ydhid") String param1);

    /**
     * 注册列表回填
     **/
    @FormUrlEncoded
    @POST("YdhLogin/JoinListSet")
    Flowable<ResponseVo<ValueStrVo>> joinListSet(@Field("_ydhid") String param1,
                                                 @Field("_imagelist") String param2,
                                                 @Field("_gpsaddress") String param3,
                                                 @Field("_gpsx") String param4,
                                                 @Field("_gpsy") String param5,
                                                 @Field("_inputdata") String param6,
                                                 @Field("_type") int param7);

    /**
     * 营业范围选择省份
     **/
    @GET("/ydhlogin/getsupplierprovince")
    Flowable<ResponseVo<List<ValueVo>>> listProvince();

    /**
     * 营业范围选择市
     **/
    @GET("/ydhlogin/getsuppliercity")
    Flowable<ResponseVo<List<ValueVo>>> listCity(@Query("_province") String param1);

    /**
     * 营业范围选择行业
     **/
    @GET("/ydhlogin/GetSupplierTrade")
    Flowable<ResponseVo<List<ValueVo>>> listSupplierTrade();

    /**
     * 供应商寻找列表
     * 代采专户
     **/
    @GET("/ydhlogin/foundsupplierlist")
    Flowable<ResponseVo<List<SupplierVo>>> listSupplierFind(@Query("_trade") String param1,
                                                            @Query("_province") String param2,
                                                            @Query("_city") String param3,
                                                            @Query("_address") String param4,
                                                            @Query("_scope") String param5,
                                                            @Query("_name") String param6,
                                                            @Query("_gpsx") String param7,
                                                            @Query("_gpsy") String param8);

    /**
     * 点击查看供应商机型urls
     **/
    @GET("/YdhLogin/companycertificate")
    Flowable<ResponseVo<List<ValueVo>>> listSupplierImg(@Query("_ydhid") String param1,
                                                        @Query("_httpurl") String httpUrl);

    /**
     * 点击获取供应商资料
     **/
    @GET("/YdhLogin/companybaseinfo")
    Flowable<ResponseVo<SupplierInfoVo>> getSupplierInfo(@Query("_ydhid") String param1,
                                                         @Query("_httpurl") String httpUrl,
                                                         @Query("_gettype") int param2);


    /**
     * 用户扫码选择供应商接口
     **/
    @GET("/ydhlogin/bteggetsupplier")
    Flowable<ResponseVo<List<SupplierVo>>> btegGetsupplier(@Query("_phone") String param1,
                                                           @Query("_appname") String param2);

    /**
     * 供应商选择 删除供应商
     **/
    @GET("/ydhlogin/delsupplier")
    Flowable<ResponseVo<Object>> delSupplier(@Query("_supplierid") String param1);

    /**
     * 供应商选择 添加供应商
     **/
    @GET("/ydhlogin/addSupplier")
    Flowable<ResponseVo<SupplierVo>> addSupplier(@Query("_suppliername") String param1);

    /**
     * 测试供应商接口
     **/
    @GET("/ydhlogin/GetTestAccountingList")
    Flowable<ResponseVo<List<SupplierTestVo>>> listTestSupplier();

    /**
     * 提交异常信息接口
     **/
    @GET("/ydhhomepage/writeerrorlog")
    Flowable<ResponseVo<Object>> submitErrorLog(@Query("_devicemodel") String param1,
                                                @Query("_ydhid") String param2,
                                                @Query("_loginname") String param3,
                                                @Query("_errmsg") String param4,
                                                @Query("_url") String param5);

    /**
     * 高德地图API接口
     */
    @GET("/v3/config/district")
    Flowable<AmapVo> getAmap(@Query("subdistrict") int subdistrict,
                             @Query("key") String key,
                             @Query("keywords") String keywords);

    /**
     * 下载接口
     */
    @GET
    Flowable<ResponseBody> download(@Url String httpurl);
}
