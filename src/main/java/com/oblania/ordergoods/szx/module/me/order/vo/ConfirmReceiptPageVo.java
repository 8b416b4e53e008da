/*
 * Models the receipt-confirmation page. It holds the order number, date and amount, plus an FData
 * list of Goods lines, and each line has an int entry id, an int status flag, a name, an image
 * URL, a quantity and a memo.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import java.util.List;

import lombok.Data;

/**
 * 回单确认
 */
@Data
public class ConfirmReceiptPageVo {
    private String FOrderNo;
    private String FDate;
    private String FOrderAmount;
    private List<Goods> FData;

    /**
     * One line of the order. FEntryID and FStatus are ints, and the quantity is kept as text.
     */
    @Data
    public static class Goods {
        private int FEntryID;
        private int FStatus; //1有问题
        private String FGoodsName;
        private String FImageUrl;
        private String FQty;
        private String FMemo;
    }
}
