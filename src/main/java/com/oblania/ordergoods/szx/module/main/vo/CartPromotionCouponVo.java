/*
 * Pairs a rule row key with a count of usable coupons. Because FQty is a primitive int, it
 * defaults to 0 rather than null.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.io.Serializable;

public class CartPromotionCouponVo implements Serializable {

    /**
     * 规则 ROWKEY
     */
    private String FRowKey;
    /**
     * 可用优惠券数量
     */
    private int FQty;

    public String getFRowKey() {
        return FRowKey;
    }

    public void setFRowKey(String FRowKey) {
        this.FRowKey = FRowKey;
    }

    public int getFQty() {
        return FQty;
    }

    public void setFQty(int FQty) {
        this.FQty = FQty;
    }
}
