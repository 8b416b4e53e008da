/*
 * Holds cart totals as strings with plain getters and setters. Nothing here parses or validates
 * them, so callers must convert the amounts and quantities and handle null themselves.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class CartAmountVo {

    /**
     * 合计单位金额
     */
    private String FValue1;
    /**
     * 合计辅助单位金额
     */
    private String FValue2;
    /**
     * 合计数量
     */
    private String FSumQty;

    /**
     * This total has no description, but it is stored and returned unchanged, the same way as the
     * others.
     */
    private String FSumAuxQty;


    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public void setFSumQty(String FSumQty) {
        this.FSumQty = FSumQty;
    }

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public void setFSumAuxQty(String FSumAuxQty) {
        this.FSumAuxQty = FSumAuxQty;
    }
}
