/*
 * Describes one cart promotion group, including its gift list, coupon list and counts. Lombok
 * supplies the accessors except where a getter is written by hand.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.jalrovex.common.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * For the boolean isAll field, Lombok drops the is prefix and generates isAll() and
 * setAll(boolean).
 */
@Data
public class CartPromotionVo implements Serializable {

    /**
     * 规则id,分组ID
     */
    private int FGroupID;

    /**
     * 第一行促销表体内码
     */
    private String FZpRowKey;

    /**
     * 促销类型
     */
    private String FCxtype;

    /**
     * 促销名称
     */
    private String FTitle;

    /**
     * 优惠金额
     */
    private String FYhAmount;

    /**
     * 是否允许选择赠品
     */
    private int FAllowSelZp;

    /**
     * 赠品商品信息
     */
    private List<CartPromotionGoodsVo> FZpList;

    /**
     * 可赠数量
     */
    private String FMaxZsQty;

    /**
     * Written by hand so the gift quantity is returned as a BigDecimal through string2BigDecimal0.
     * Because of it, Lombok generates no String getter for FMaxZsQty, though it still generates
     * the setter.
     */
    public BigDecimal getFMaxZsQty() {
        return BigDecimalUtils.string2BigDecimal0(FMaxZsQty);
    }

    /**
     * 优惠券列表
     */
    private List<CartPromotionCouponVo> FCouponList;

    /**
     * 购物车中 相餐数量
     */
    private int FTotalOddMent;

    /**
     * 是否显示全部商品
     */
    private boolean isAll;
}
