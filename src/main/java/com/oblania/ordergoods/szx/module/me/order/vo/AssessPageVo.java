/*
 * Carries one assessable order's number, FVRMoney, amount and date, all as strings.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import lombok.Data;

/**
 * 评价单据
 */
@Data
public class AssessPageVo {
    private String FOrderNo;
    private String FVRMoney;
    private String FOrderAmount;
    private String FDate;
}
