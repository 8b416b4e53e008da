/*
 * Response holder for flash sale goods: success and message strings plus one entry per item, with
 * price, unit and quantity text.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

import lombok.Data;

/**
 * 限时抢购商品
 */
@Data
public class BuyTimeDataBean {
    private String success;
    private String message;
    private List<BuyOnTimeData> result;

    @Data
    public static class BuyOnTimeData {
        private String FItemID;
        private String FName;
        private String FImageUrl;
        private String FCaption;
        private String FEnabled;
        /**
         * Stored as a double so the rate can be fractional, alongside the -1 value.
         */
        private double FCplRate;//已抢比例，-1不显示
        private String FMemo;
        private String FPrice;
        private String FBzkPrice;
        private String FUnit;
        private String FOrderMinQtyDesc;
        private String FOrgaLimitQtyDesc;
    }
}
