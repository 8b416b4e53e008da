/*
 * Holds one bill detail page: totals kept as strings, goods rows in FData and sign-off images in
 * FShImage. Lombok's @Data supplies the accessors.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import com.oblania.ordergoods.szx.module.order.vo.OrderGoodsVo;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

import lombok.Data;

/**
 * 对账明细单
 */
@Data
public class BillDetailsPageVo {
    private String FCount;
    private String FSumAuxQty;
    private String FSumQty;
    private String FSumAmount;
    private String FRemark;
    private List<OrderGoodsVo> FData;
    private List<ValueVo> FShImage; //签收图片
}
