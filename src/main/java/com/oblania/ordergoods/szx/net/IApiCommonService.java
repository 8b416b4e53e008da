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
    Flowable<ResponseVo<List<SupplierVo>>> listSupplier(@Query("_specialsupplier") String specialSupplier,
                                                        @Query("_appver") int appVer);


    /**
     * 登录验证
     **/
    @FormUrlEncoded
    @POST("/YdhLogin/CheckLogin")
    Flowable<ResponseVo<UserVo>> checkLogin(@Query("_ydhid") String ydhId,
                                            @Query("_fromloginpage") int fromLoginPage,
                                            @Query("_username") String userName,
                                            @Field("_pwd") String pwd,
                                            @Query("_remainpwd") int remainPwd);

    /**
     * 注册
     **/
    @FormUrlEncoded
    @POST("/YdhLogin/register")
    Flowable<ResponseVo<ValueStrVo>> register(@Query("_ydhid") String ydhId,
                                              @Query("_companyname") String companyName,
                                              @Query("_phone") String phone,
                                              @Query("_address") String address,
                                              @Query("_attacher") String attacher,
                                              @Query("_imagelist") String imageList,
                                              @Query("_gpsaddress") String gpsAddress,
                                              @Query("_remark") String remark,
                                              @Query("_gpsx") String latitude,
                                              @Query("_gpsy") String longitude,
                                              @Field("_psw") String psw);

    /**
     * 注册列表获取
     **/
    @GET("YdhLogin/JoinListGet")
    Flowable<ResponseVo<List<LauchVo.Register>>> joinListGet(@Query("_ydhid") String ydhId);

    /**
     * 注册列表回填
     **/
    @FormUrlEncoded
    @POST("YdhLogin/JoinListSet")
    Flowable<ResponseVo<ValueStrVo>> joinListSet(@Field("_ydhid") String ydhId,
                                                 @Field("_imagelist") String imageList,
                                                 @Field("_gpsaddress") String gpsAddress,
                                                 @Field("_gpsx") String latitude,
                                                 @Field("_gpsy") String longitude,
                                                 @Field("_inputdata") String inputData,
                                                 @Field("_type") int type);

    /**
     * 营业范围选择省份
     **/
    @GET("/ydhlogin/getsupplierprovince")
    Flowable<ResponseVo<List<ValueVo>>> listProvince();

    /**
     * 营业范围选择市
     **/
    @GET("/ydhlogin/getsuppliercity")
    Flowable<ResponseVo<List<ValueVo>>> listCity(@Query("_province") String province);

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
    Flowable<ResponseVo<List<SupplierVo>>> listSupplierFind(@Query("_trade") String trade,
                                                            @Query("_province") String province,
                                                            @Query("_city") String city,
                                                            @Query("_address") String address,
                                                            @Query("_scope") String scope,
                                                            @Query("_name") String name,
                                                            @Query("_gpsx") String latitude,
                                                            @Query("_gpsy") String longitude);

    /**
     * 点击查看供应商机型urls
     **/
    @GET("/YdhLogin/companycertificate")
    Flowable<ResponseVo<List<ValueVo>>> listSupplierImg(@Query("_ydhid") String ydhId,
                                                        @Query("_httpurl") String httpUrl);

    /**
     * 点击获取供应商资料
     **/
    @GET("/YdhLogin/companybaseinfo")
    Flowable<ResponseVo<SupplierInfoVo>> getSupplierInfo(@Query("_ydhid") String ydhId,
                                                         @Query("_httpurl") String httpUrl,
                                                         @Query("_gettype") int getType);


    /**
     * 用户扫码选择供应商接口
     **/
    @GET("/ydhlogin/bteggetsupplier")
    Flowable<ResponseVo<List<SupplierVo>>> btegGetsupplier(@Query("_phone") String phone,
                                                           @Query("_appname") String appName);

    /**
     * 供应商选择 删除供应商
     **/
    @GET("/ydhlogin/delsupplier")
    Flowable<ResponseVo<Object>> delSupplier(@Query("_supplierid") String supplierId);

    /**
     * 供应商选择 添加供应商
     **/
    @GET("/ydhlogin/addSupplier")
    Flowable<ResponseVo<SupplierVo>> addSupplier(@Query("_suppliername") String supplierName);

    /**
     * 测试供应商接口
     **/
    @GET("/ydhlogin/GetTestAccountingList")
    Flowable<ResponseVo<List<SupplierTestVo>>> listTestSupplier();

    /**
     * 提交异常信息接口
     **/
    @GET("/ydhhomepage/writeerrorlog")
    Flowable<ResponseVo<Object>> submitErrorLog(@Query("_devicemodel") String deviceModel,
                                                @Query("_ydhid") String ydhId,
                                                @Query("_loginname") String loginName,
                                                @Query("_errmsg") String errMsg,
                                                @Query("_url") String url);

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
