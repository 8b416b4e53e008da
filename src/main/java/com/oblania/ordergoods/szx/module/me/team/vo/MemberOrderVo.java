/*
 * Flat record for one team order. It has three int fields (id, read flag and payment id), and
 * every other value is kept as a string.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import lombok.Data;

/**
 * 团队订单
 */
@Data
public class MemberOrderVo {
    private int FInterID;
    private int FRead; //1已读
    private int FPayMentID;
    private String FName;
    private String FPhone;
    private String FStatus;
    private String FHy; //货运单位
    private String FHyNo; //货运单号
    private String FDate;
    private String FBillNo;
    private String FOrderAmount;
    private String FJf;
    private String FIncome;
}
