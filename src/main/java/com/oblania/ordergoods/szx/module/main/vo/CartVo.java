/*
 * Plain nested data classes for cart totals, promotion details, per-currency amounts, rebate bills
 * and the goods they are applied to, and a check run before saving an order. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for each nested class. Money and
 * quantity values are kept as strings, while ids and counts are ints.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.Expose;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

import lombok.Data;

/**
 * Has no fields of its own and only groups the nested static classes.
 */
public class CartVo {
    @Data
    public static class PageData {

        private String FSumAmount;
        private String FSumYh;
        private int FItemsCount;
        private int FCount;
        private String FSumBzkAmountdbl;
        private String FSumAmountdbl;
        private String FSumQty;
        private String FSumQtyStr;
        private String FSumAuxQty;
        private String FOrderAmount;//订单金额
        private String FOrderAmountV;
    }


    @Data
    public static class PromotionPageData {
        private List<CartPromotionVo> FZpList;
        private int FLimitBuySeconds;
        private String FOddMent;
        private String FCxLabel;
        private List<Curr> FCurrList;//币种
        private List<Rebate> FrtnBillList;
        private List<RebateGoods> FrtnSaleGoods;

    }

    @Data
    public static class Curr {
        private int FCurrId;
        private String FName;
        private String FAmountVal;
        private String FAmountStr;
    }

    @Data
    public static class Rebate {

        @Expose(serialize =false)   private int FrtnBillId;
        @Expose     private int FgoodsID;
        @Expose(serialize =false)   private String FrtnName;
        @Expose(serialize =false)   private String FrtnAmount;
        @Expose(serialize =false)   private String FrtnAmountUnCpl;
        @Expose private String FusedAmount;//使用金额
        @Expose(serialize =false)   private String FrtnBal;  //退货单余额

    }

    @Data
    public static class RebateGoods {

        private int FItemId;
        private int FEntryId;
        private String FrowKey;
        private String FAmount;
        private String FBal;

    }

    /**
     * Reuses RebateGoods, the same type PromotionPageData keeps in FrtnSaleGoods.
     */
    @Data
    public static class RebateHandleResult {

        private List<RebateOfGoods> rtngoods; //rtn
        private List<RebateGoods> salegoods;//sale
        private String curRowRtnAmount; //rtn

    }

    @Data
    public static class RebateOfGoods {

        private int FRtnBillId;
        private int FItemId;
        private String FRowKey;
        private String FRtnAmount;

    }

    /**
     * The fields are numbered generic slots, and their meanings come only from the comments beside
     * them.
     */
    @Data
    public static class SaveOrderCheck {

        private String FValue1; //结果
        private String FValue2; //提示内容
        private String FValue3; //是否调整折扣
        private List<ValueStrVo> FValue4;//调整的折扣信息
    }
}
