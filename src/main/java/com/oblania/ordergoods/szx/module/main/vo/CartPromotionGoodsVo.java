/*
 * Describes one promotional goods row, with accessors generated by Lombok @Data. When Gson honours
 * @Expose, the fields marked serialize = false are read from JSON but left out when an object is
 * written.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.Expose;
import com.jalrovex.common.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class CartPromotionGoodsVo implements Serializable {
    /**
     * 同订货地址的分组ID
     */
    @Expose
    private int FGroupID;

    @Expose
    private int FItemID;

    @Expose
    private String FName;
    @Expose(serialize = false)
    private String FImageUrl;
    @Expose
    private String FPrice;
    @Expose(serialize = false)
    private String FUnit;
    @Expose
    private String FQty;
    @Expose(serialize = false)
    private String FZsQty;

    /**
     * 是否存在计量单位与包装单位换算关系，0:否,1：是
     */
    @Expose
    private int FUseAuxUnitCacu;
    /**
     * 包装单位与基本单位换算量
     */
    @Expose
    private double FExchange;

    /**
     * 分录内码
     */
    @Expose
    private int FUnitEntryID;
    @Expose(serialize = false)
    private String FStockQty;

    /**
     * This hand-written getter stops Lombok from making its own, so callers get a BigDecimal from
     * BigDecimalUtils.string2BigDecimal0 while getFQtyStr still returns the raw text.
     */
    public BigDecimal getFQty() {
        return BigDecimalUtils.string2BigDecimal0(FQty);
    }

    public String getFQtyStr() {
        return FQty;
    }
}
