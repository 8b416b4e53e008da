/*
 * A plain data holder for one unit entry of a goods item, storing an entry id, name, exchange
 * value, an int marker and two strings, each read and written through its own getter and setter
 * with no checks.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

public class GoodsUnitVo {
    /**
     * Starts at -1, so an entry whose id was never set stays distinct from one set to 0.
     */
    private int FUnitEntryID = -1;
    private String FUnitName;
    /**
     * Defaults to 0.0; the setter stores any double unchanged.
     */
    private double FExchange;
    private int FSel;
    /**
     * Like the other string fields, stays null until its setter is called.
     */
    private String FPackages;
    private String FText;

    public String getFText() {
        return FText;
    }

    public void setFText(String FText) {
        this.FText = FText;
    }

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public String getFUnitName() {
        return FUnitName;
    }

    public void setFUnitName(String FUnitName) {
        this.FUnitName = FUnitName;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public int getFSel() {
        return FSel;
    }

    public void setFSel(int FSel) {
        this.FSel = FSel;
    }

    public String getFPackages() {
        return FPackages;
    }

    public void setFPackages(String FPackages) {
        this.FPackages = FPackages;
    }
}
