/*
 * Carries one goods entry, adding image, unit, FJf, price, quantity and stock fields to the
 * inherited goods input fields; Lombok's @Data generates the accessors.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;

import lombok.Data;

@Data
public class IntegralGoodsVo extends GoodsInputVo {
    private String FImageUrl;
    private String FUnitname;
    private int FUnitEntryID;
    private int FJf;
    private String FPriceTxt;
    private double FPrice;
    private int FQty;
    private String FStockQtyV;
    private String FStockQty;
}
