/*
 * Holds one bill statement page: the date range and edit flag, counts, sums kept as strings, and
 * one BillRecordVo per row in FData. Lombok's @Data generates the getters the screens call.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

import lombok.Data;

/**
 * 对账单
 */
@Data
public class BillRecordPageVo {
    private String FQkEndDate;
    private String FMemo;
    private String FFromDate;
    private String FToDate;
    private int FEditDate;
    private int FJhCount;
    private int FFkCount;
    private String FSumJh;
    private String FSumFk;
    private String FSumOddMent;
    private List<BillRecordVo> FData;

    @Data
    public static class BillRecordVo {
        private int FBillID;
        private int FTrantype;
        private int FLinkMxb;
        private String FType;
        private String FBillNo;
        private String FDate;
        private String FAmount;
        private String FOddMent;
        private String FRemark;
    }
}
