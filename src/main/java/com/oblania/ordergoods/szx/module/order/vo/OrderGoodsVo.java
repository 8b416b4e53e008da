/*
 * Order line data for display: string fields plus the int FIsPresend, all with Lombok accessors.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import lombok.Data;

/**
 * 订单商品
 */
@Data
public class OrderGoodsVo {
    private String FImageUrl;
    private String FName;
    private String FQty;
    private String FPrice;
    private String FAmount;
    private String FMemo;
    private String FCheckMemo;
    /** 是否赠品 */
    private int FIsPresend;
}
