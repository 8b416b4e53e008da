/*
 * Carries the quick-order page's summary figures together with its goods list as a plain bean. It
 * holds no logic beyond its getters and setters.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import java.util.List;

/**
 * 描述： 快速下单页面信息
 */
public class QuickOrderPageVo {

    /**
     * All the totals and the count are stored as strings, so any caller that compares or adds them
     * has to parse them first, and must handle null or non-numeric text.
     */
    private String FSumAuxQty;
    private String FSumQty;
    private String FMinOrderAmount;
    private String FSumAmountV;
    private String FSumAmount;
    private String FCount;
    /**
     * Starts out null until the setter is called, so readers should check for null before
     * iterating.
     */
    private List<GoodsVo> FGoodsList;

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public void setFSumAuxQty(String FSumAuxQty) {
        this.FSumAuxQty = FSumAuxQty;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public void setFSumQty(String FSumQty) {
        this.FSumQty = FSumQty;
    }

    public String getFMinOrderAmount() {
        return FMinOrderAmount;
    }

    public void setFMinOrderAmount(String FMinOrderAmount) {
        this.FMinOrderAmount = FMinOrderAmount;
    }

    public String getFSumAmountV() {
        return FSumAmountV;
    }

    public void setFSumAmountV(String FSumAmountV) {
        this.FSumAmountV = FSumAmountV;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * object's goods list.
     */
    public List<GoodsVo> getFGoodsList() {
        return FGoodsList;
    }

    /**
     * Keeps the given list reference as it is, so later changes to the caller's list show up here
     * too.
     */
    public void setFGoodsList(List<GoodsVo> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }
}
