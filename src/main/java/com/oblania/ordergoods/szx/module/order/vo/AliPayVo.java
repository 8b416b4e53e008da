/*
 * Holds the Alipay payment parameters as four strings, with accessors supplied by Lombok's @Data.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import lombok.Data;

/**
 * 支付宝支付参数
 */
@Data
public class AliPayVo {
    private String FCallUrl;
    private String FAliPayPID;
    private String FAliPayPrivate;
    private String FAliPayAccting;
}
