package com.jalrara.app.wxapi;

/**
 * 微信支付用的这个
 */
public class WXPayEntryActivity extends com.oblania.ordergoods.wxapi.WXPayEntryActivity {
}
