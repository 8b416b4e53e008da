/*
 * Holds the values of one saved goods line as plain fields with getters and setters and no logic:
 * quantities, prices, amounts, unit data and a list of ValueVo entries. Several values appear
 * twice, once as a String and once as a numeric or V-suffixed variant. The class keeps each pair
 * independent, so callers must set both sides themselves. Unset String and list fields read as
 * null, and numeric ones read as zero.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class GoodsSaveVo {
    private String FCount;
    private String FShoppingQtyV;
    private String FSumQty;
    private String FSumAuxQty;
    /**
     * FID is a String while FItemID is an int; the two are set independently.
     */
    private String FID;
    private String FPrice;
    private String FSumAmount;
    private String FSumAmountV;
    private int FUpdatePrice;
    private List<ValueVo> FDelZpList;
    private int FItemID;
    private String FBzkPrice;
    /**
     * Numeric counterpart of FBzkPrice; nothing here keeps the two in step.
     */
    private double FBzkPriceV;
    private String FUnit;
    /**
     * Conversion factor of the unit; as a primitive, an unset value reads as 0.0 rather than null.
     */
    private double FExchange;
    private double FPriceV;
    private String FBuyUnit;
    private int FUnitEntryID;

    /**
     * Returns FPriceV as stored; it is not parsed from FPrice, so the two differ if only one was
     * set.
     */
    public double getFPriceV() {
        return FPriceV;
    }

    public void setFPriceV(double FPriceV) {
        this.FPriceV = FPriceV;
    }

    public double getFBzkPriceV() {
        return FBzkPriceV;
    }

    public void setFBzkPriceV(double FBzkPriceV) {
        this.FBzkPriceV = FBzkPriceV;
    }

    public String getFBuyUnit() {
        return FBuyUnit;
    }

    public void setFBuyUnit(String FBuyUnit) {
        this.FBuyUnit = FBuyUnit;
    }

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public void setFShoppingQtyV(String FShoppingQtyV) {
        this.FShoppingQtyV = FShoppingQtyV;
    }

    public String getFShoppingQtyV() {
        return FShoppingQtyV;
    }

    public String getFBzkPrice() {
        return FBzkPrice;
    }

    public void setFBzkPrice(String FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    public int getFItemID() {
        return FItemID;
    }

    public void setFItemID(int FItemID) {
        this.FItemID = FItemID;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public List<ValueVo> getFDelZpList() {
        return FDelZpList;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show
     * through getFDelZpList; null is stored as is.
     */
    public void setFDelZpList(List<ValueVo> FDelZpList) {
        this.FDelZpList = FDelZpList;
    }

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

    public String getFSumAmountV() {
        return FSumAmountV;
    }

    public void setFSumAmountV(String FSumAmountV) {
        this.FSumAmountV = FSumAmountV;
    }

    public int getFUpdatePrice() {
        return FUpdatePrice;
    }

    public void setFUpdatePrice(int FUpdatePrice) {
        this.FUpdatePrice = FUpdatePrice;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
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
}
