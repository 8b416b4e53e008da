/*
 * Extends GoodsBaseVo with the input state of one goods line: the entered quantity, stock and
 * minimum-order limits, the unit conversion factor, and edit and submit flags. Lombok @Data
 * generates the accessors, and FStockQtyCheck starts as the text of Double.MAX_VALUE.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GoodsInputVo extends GoodsBaseVo {

    /** 填写的购买基本单位的数量 **/
    private String FShoppingQtyV;
    /** 库存提示 **/
    private String FStockQtyCheck = String.valueOf(Double.MAX_VALUE);
    /** 超过库存操作提示 **/
    private String FOverQtyActionText;

    /**
     * 空的数量提示图
     */
    private int FNoQtyImageID;
    /**
     * 起定量
     */
    private double FOrderMinQty;
    private String FOrderMinQtyDesc;
    /**
     * 分部限购
     */
    private String FOrgaLimitQtyDesc;
    /**
     * 促销限购
     */
    private String FCxLimitQty;
    private String FCxLimitQtyText;
    /**
     * 当前单位对基础单位换算
     */
    private double FExchange;
    /**
     * 是否是编辑状态
     */
    private boolean isEditStatus;
    /**
     * 是否提交
     */
    private boolean isSubmit = true;

    /**
     * Replaces the generated getter with the magnitude, so a stored -5 reads as 5; only
     * getFOrderMinQtyReal shows the sign.
     */
    public double getFOrderMinQty() {
        return Math.abs(FOrderMinQty);
    }

    public double getFOrderMinQtyReal() {
        return FOrderMinQty;
    }

}
