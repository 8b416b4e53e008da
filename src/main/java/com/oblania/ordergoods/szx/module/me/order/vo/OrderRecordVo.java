/*
 * Describes one order record. The ids and the confirm-button flag are ints. The amounts, delivery
 * style, goods count and the check, out and confirm times are strings. It also holds one OutStock
 * block of shipment details and two ValueVo lists, one for goods and one for confirmation photos.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

import lombok.Data;

/**
 * 订单记录
 */
@Data
public class OrderRecordVo {
    private int FInterID;
    private int FPaymentID;
    private int FShowConfirmButton;
    private String FOrderNo;
    private String FOrderTime;
    private String FOrderDate;
    private String FOrderAmount;
    private String FSettleAmount;
    private String FDeliveryStyle;
    private String FGoodsCount;
    private String FCheckTime;
    private String FOutTime;
    private String FConfirmTime;
    private String FconfirmMemo;
    /**
     * A single nested object rather than a list, so each record carries at most one outbound
     * shipment.
     */
    private OutStock FOutStock;
    private List<ValueVo> FGoodsList;
    private List<ValueVo> FConfirmPhoto;

    /**
     * Shipment details: time, name, phone, package count and bill number, all as strings.
     */
    @Data
    public static class OutStock {
        private String FTime;
        private String FName;
        private String FPhone;
        private String FPackages;
        private String FBillNo;
    }
}
