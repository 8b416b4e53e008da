/*
 * Extends GoodsVo with one int field, FStart, behind a plain getter and setter.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

public class GoodsLimitBuyVo extends GoodsVo {
    private int FStart;

    public int getFStart() {
        return FStart;
    }

    public void setFStart(int FStart) {
        this.FStart = FStart;
    }
}
