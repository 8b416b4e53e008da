/*
 * Plain data holders for a report screen: PageData carries a date range, an end balance and a list
 * of Item rows, while DetailsPageData carries a date range, totals, counts and a list of Details
 * rows. None of the classes computes anything, and each field is reached only through its getter
 * and setter pair. Amounts and dates are kept as strings, so whatever fills these objects decides
 * their format and no parsing happens here. The classes refer to one another only through the two
 * list fields.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import com.oblania.ordergoods.szx.base.adapter.SelectVo;

import java.util.List;

/**
 * The outer class has no fields or methods of its own; it only groups the four static nested
 * classes, so callers use names such as ReportCurrVo.PageData directly.
 */
public class ReportCurrVo {
    public static class PageData {
        /**
         * All three stay null until set, and endbal is text rather than a number, so a caller that
         * sums or compares balances must parse it first.
         */
        private String fromdate,todate,endbal;
        /**
         * Left null by default rather than empty, so callers must check for null before iterating.
         */
        private List<Item> datalist;

        public String getEndbal() {
            return endbal;
        }

        public void setEndbal(String endbal) {
            this.endbal = endbal;
        }

        public String getFromdate() {
            return fromdate;
        }

        public void setFromdate(String fromdate) {
            this.fromdate = fromdate;
        }

        public String getTodate() {
            return todate;
        }

        public void setTodate(String todate) {
            this.todate = todate;
        }

        public List<Item> getDatalist() {
            return datalist;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getDatalist.
         */
        public void setDatalist(List<Item> datalist) {
            this.datalist = datalist;
        }
    }

    /**
     * Row type held in PageData's datalist; it inherits whatever state SelectVo declares, in
     * addition to the fields below.
     */
    public static class Item extends SelectVo{
        /**
         * A primitive int, so an unset value reads as 0 rather than null.
         */
        private int FInterId;
        private String FName, FEndBal, FjhDate, FfkDate;

        public int getFInterId() {
            return FInterId;
        }

        public void setFInterId(int FInterId) {
            this.FInterId = FInterId;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFEndBal() {
            return FEndBal;
        }

        public void setFEndBal(String FEndBal) {
            this.FEndBal = FEndBal;
        }

        public String getFjhDate() {
            return FjhDate;
        }

        /**
         * The parameter name differs in case from the field, so this unqualified assignment still
         * writes the field without needing this.
         */
        public void setFjhDate(String fjhDate) {
            FjhDate = fjhDate;
        }

        public String getFfkDate() {
            return FfkDate;
        }

        public void setFfkDate(String ffkDate) {
            FfkDate = ffkDate;
        }
    }

    /**
     * Counterpart of PageData for one detailed view, mixing int counts, string totals and a list
     * of Details rows held in FData.
     */
    public static class DetailsPageData {
        /**
         * These ints default to 0 when never set, so a zero count cannot be told apart from a
         * missing one; FEditDate is an int, unlike the string dates on the next line.
         */
        private int FEditDate,FJhCount,FFkCount;
        /**
         * Every total and date here is a string and starts as null.
         */
        private String FToDate,FMemo,FFromDate,FQkBal,FOrderA,FSumJh,FSumFk,FSumSettle,FSumOddMent,FQkEndDate;
        /**
         * Null until setFData is called; the list is shared by reference, not copied.
         */
        private List<Details> FData;

        public String getFQkEndDate() {
            return FQkEndDate;
        }

        public void setFQkEndDate(String FQkEndDate) {
            this.FQkEndDate = FQkEndDate;
        }

        public String getFFromDate() {
            return FFromDate;
        }

        public void setFFromDate(String FFromDate) {
            this.FFromDate = FFromDate;
        }

        public String getFToDate() {
            return FToDate;
        }

        public void setFToDate(String FToDate) {
            this.FToDate = FToDate;
        }

        public String getFMemo() {
            return FMemo;
        }

        public void setFMemo(String FMemo) {
            this.FMemo = FMemo;
        }

        public String getFQkBal() {
            return FQkBal;
        }

        public void setFQkBal(String FQkBal) {
            this.FQkBal = FQkBal;
        }

        public String getFOrderA() {
            return FOrderA;
        }

        public void setFOrderA(String FOrderA) {
            this.FOrderA = FOrderA;
        }

        public String getFSumJh() {
            return FSumJh;
        }

        public void setFSumJh(String FSumJh) {
            this.FSumJh = FSumJh;
        }

        public String getFSumFk() {
            return FSumFk;
        }

        public void setFSumFk(String FSumFk) {
            this.FSumFk = FSumFk;
        }

        public String getFSumSettle() {
            return FSumSettle;
        }

        public void setFSumSettle(String FSumSettle) {
            this.FSumSettle = FSumSettle;
        }

        public String getFSumOddMent() {
            return FSumOddMent;
        }

        public void setFSumOddMent(String FSumOddMent) {
            this.FSumOddMent = FSumOddMent;
        }

        public int getFJhCount() {
            return FJhCount;
        }

        public void setFJhCount(int FJhCount) {
            this.FJhCount = FJhCount;
        }

        public int getFFkCount() {
            return FFkCount;
        }

        public void setFFkCount(int FFkCount) {
            this.FFkCount = FFkCount;
        }

        public List<Details> getFData() {
            return FData;
        }

        public void setFData(List<Details> FData) {
            this.FData = FData;
        }

        public int getFEditDate() {
            return FEditDate;
        }

        public void setFEditDate(int FEditDate) {
            this.FEditDate = FEditDate;
        }
    }

    /**
     * One row of the detail list; unlike Item, it extends no other class.
     */
    public static class Details{
        /**
         * These ints read 0 when never set.
         */
        private int FBillID,FLinkMxb,FTrantype;
        /**
         * FAmount, FOddMent and FEndBal are strings, so any arithmetic across rows must parse them
         * first.
         */
        private String FType,FBillNo,FDate,FAmount,FOddMent,FEndBal,FRemark;

        public int getFTrantype() {
            return FTrantype;
        }

        public void setFTrantype(int FTrantype) {
            this.FTrantype = FTrantype;
        }

        public int getFBillID() {
            return FBillID;
        }

        public void setFBillID(int FBillID) {
            this.FBillID = FBillID;
        }

        public String getFType() {
            return FType;
        }

        public void setFType(String FType) {
            this.FType = FType;
        }

        public String getFBillNo() {
            return FBillNo;
        }

        public void setFBillNo(String FBillNo) {
            this.FBillNo = FBillNo;
        }

        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }

        public String getFOddMent() {
            return FOddMent;
        }

        public void setFOddMent(String FOddMent) {
            this.FOddMent = FOddMent;
        }

        public String getFEndBal() {
            return FEndBal;
        }

        /**
         * Stores the value as given; nothing here checks it against the row amounts or the totals
         * in DetailsPageData.
         */
        public void setFEndBal(String FEndBal) {
            this.FEndBal = FEndBal;
        }

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
        }

        public int getFLinkMxb() {
            return FLinkMxb;
        }

        public void setFLinkMxb(int FLinkMxb) {
            this.FLinkMxb = FLinkMxb;
        }
    }
}
