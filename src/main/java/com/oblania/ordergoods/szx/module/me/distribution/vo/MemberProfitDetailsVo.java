/*
 * Detail of one profit record: the purchase amount, date, income and remark, and in FData one line
 * per item with its quantity, amount and income. An FPresend of 1 marks a gift line.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

/**
 * 单据明细
 */
@lombok.Data
public class MemberProfitDetailsVo {
    private String FBuyAmount;
    private String FDate;
    private String FInCome;
    private String FRemark;
    private List<Data> FData;

    @lombok.Data
    public static class Data {
        private int FPresend; //1赠品
        private String FName;
        private String FImageUrl;
        private String FQty;
        private String FAmount;
        private String FInCome;
    }
}
