/*
 * Holds header totals, a date range and lists of record rows, goods and file values for one
 * response; totals and most amounts are kept as text. Lombok @Data gives each class getters,
 * setters, equals, hashCode and toString, and the file has no other logic.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class GoodsRecordPageVo {

    private String carno;
    private List<Goods> datalist;
    private List<ValueVo> files;
    private String FMemo; //摘要
    private String FCount;  //商品种类
    private String FSumAuxQty;  //客户单位数量
    private String FSumQty;  //基本单位数量
    /**
     * These totals are strings, so any sum or comparison needs parsing by the caller first.
     */
    private String FSumAmount; //总金额
    private String FFromDate;
    private String FToDate;
    /**
     * As an int, this defaults to 0 when unset, while the String fields default to null.
     */
    private int FEditDate;

    private List<GoodsRecordVo> FData;

    @Data
    public static class GoodsRecordVo {
        private int FItemId;
        private int FUseAuxPrice;

        private String FGoodsImageUrl;
        private String FGoodsName;
        private String FGoodsQty;
        private String FGoodsPrice;
        private String FItemsCount;
        private String FOrderAmount;
        private String FQtyV;
        private int FTrantype;
        private int FInterID;
        private String FBillNo; //单据编号
        private String FDate; //销售日期
        private String FAmount;  //金额
        private String FQty;
        private String FAuxQty;
        private String FType;
        private String FJd;
        private String FJf;
        private int FLinkMxb;
        private int FNew;
    }

    @Data
    @EqualsAndHashCode(callSuper=true)
    public static class Goods extends GoodsVo {
        private String FpurBillDate;
        private String FpurBillQty;
        private String FpurBillQtyV;
        private String FpurBillPrice;
        private String FpurBillAmount;
    }
}
