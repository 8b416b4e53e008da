/*
 * Plain mutable holder for one promotion policy record: a string id, an integer type, a caption,
 * an integer count, a date range kept as one string and a memo. Each field has a getter and
 * setter, with no validation, copying or defaults beyond Java's null and zero.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

public class PolicyVo {
    private String FInterID;
    /**
     * Unset int fields read as 0, so a missing type or count looks the same as a real zero.
     */
    private int FTypeID;
    private String FCaption;
    private int FCount;
    private String FDateRange;
    private String FMemo;

    public String getFInterID() {
        return FInterID;
    }

    public void setFInterID(String FInterID) {
        this.FInterID = FInterID;
    }

    public int getFTypeID() {
        return FTypeID;
    }

    public void setFTypeID(int FTypeID) {
        this.FTypeID = FTypeID;
    }

    public String getFCaption() {
        return FCaption;
    }

    public void setFCaption(String FCaption) {
        this.FCaption = FCaption;
    }

    public int getFCount() {
        return FCount;
    }

    public void setFCount(int FCount) {
        this.FCount = FCount;
    }

    public String getFDateRange() {
        return FDateRange;
    }

    public void setFDateRange(String FDateRange) {
        this.FDateRange = FDateRange;
    }

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }
}
