/*
 * One team order row holding ids, buyer and parent names, order number, amount, date, status and
 * income; @Data provides the accessors.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import lombok.Data;

/**
 * 团队订单
 */
@Data
public class DistributorOrderVo {
    private int FInterID;
    private int FTrantype;
    private int FPaymentID;
    private String FName;
    private String FParentName;
    private String FPhotoUrl;
    private String FOrderNo;
    private String FOrderAmount;
    private String FDate;
    private String FStatus;
    private String FInCome;
}
