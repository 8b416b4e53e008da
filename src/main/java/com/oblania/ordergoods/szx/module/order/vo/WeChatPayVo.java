/*
 * Holds WeChat app payment parameters as strings, with a nested MiniProgram holder for the
 * mini-program payment fields. Lombok's @Data supplies the accessors on both.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 微信支付参数
 */
@Data
public class WeChatPayVo {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packages and Gson maps it to the JSON key
     * "package".
     */
    @SerializedName("package")
    private String packages;
    private String noncestr;
    private String timestamp;
    private String sign;

    /** 小程序支付参数 */
    @Data
    public static class MiniProgram {
        /**
         * The nested class shares no fields with the outer one and is filled on its own.
         */
        private String cusid;
        private String appid;
        private String version;
        private String trxamt;
        private String reqsn;
        private String notify_url;
        private String body;
        private String remark;
        private String randomstr;
        private String paytype;
        private String sign;
        private String signtype;
        private String isdirectpay;
        private String orgid;
        private String payInfo;
    }
}
