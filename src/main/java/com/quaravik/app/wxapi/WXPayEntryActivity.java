package com.quaravik.app.wxapi;

/**
 * 用途  : 微信支付回调页面
 */
public class WXPayEntryActivity extends com.oblania.ordergoods.wxapi.WXPayEntryActivity {

}
