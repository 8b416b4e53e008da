package com.oblania.ordergoods.pay.alipay;

/**
 * 支付宝签名用的Base64
 */
public class Base64 extends com.oblania.ordergoods.utils.Base64 {
}
