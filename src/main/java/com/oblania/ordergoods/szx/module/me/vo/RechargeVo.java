/*
 * Recharge record with Lombok accessors: an int pay channel id, creation time and two amount
 * strings.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import lombok.Data;

/**
 * 充值记录
 */
@Data
public class RechargeVo {
    private int FPayID; //1微信 2支付宝 3银联
    private String FCreateTime;
    private String FCzAmount;
    private String FSumAmount;
}
