/*
 * One member order row. Like the team order it carries ids, amounts, status and income, plus the
 * phone number and the freight unit and waybill number.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import lombok.Data;

/**
 * 成员订单
 */
@Data
public class MemberOrderVo {
    private int FInterID;
    private int FTrantype;
    private int FPaymentID;
    private String FName;
    private String FPhone;
    private String FPhotoUrl;
    private String FOrderNo;
    private String FOrderAmount;
    private String FDate;
    private String FStatus;
    private String FHydw; //货运单位
    private String FHyBillno; //货运单号
    private String FInCome;
}
