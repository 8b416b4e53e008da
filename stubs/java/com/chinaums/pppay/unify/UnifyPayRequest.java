// Stand-in for ChinaUMS' com.chinaums.pppay.unify.UnifyPayRequest
package com.chinaums.pppay.unify;

/** A payment request: the channel ("01" WeChat, "02" Alipay, ...) and the order data (JSON). */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
