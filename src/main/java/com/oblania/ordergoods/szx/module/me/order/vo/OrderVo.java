/*
 * Plain data holders for the order screens: a row in an order list (Item), a delivery trace
 * (Trace) that holds GPS points (TraceItem) and status entries, and an ordered-goods line
 * (OrderGoods) that builds on GoodsVo. Lombok generates the accessors. Amounts, quantities and
 * dates are kept as strings, so any arithmetic or date handling must parse them first.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

public class OrderVo {

    @Getter
    @Setter
    public static class Item {
        private int FInterID;

        private String FOrderNo;

        private String FDate; //Date

        private String FOrderAmount;

        private String FDes;

        private int FPaymentID;

        //图片
        private String FGoodsImageUrl;

        //标题
        private String FGoodsName;
        private String FGoodsQty;
        private String FGoodsAmount;
        private int FEditVisible;
        private int FCancelVisible;
        private int FPayVisible;
    }

    @Getter
    @Setter
    public static class Trace {
        private String FDriverName;

        private String FDriverIcon;

        private String FDriverPhone;

        /**
         * Route points in list order, each a GPS coordinate pair with an int status.
         */
        private List<TraceItem> FLogisticsInfoList;

        private List<ValueStrVo> FOrderStatusList;

        // 装卸货到货时长
        private int FLoadingUseTime;
    }

    @Getter
    @Setter
    public static class TraceItem {
        private double FGpsX;

        private double FGpsY;

        private int FStatus;

    }

    /**
     * Because callSuper is true, equals and hashCode also compare the inherited GoodsVo fields.
     * Two lines with the same order fields but different goods are therefore unequal.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class OrderGoods extends GoodsVo {
        private String FOrderDate;
        private String FOrderQty;
        private String FOrderCplQty;
        private String FOrderUnCplQty;
        private String FOrderUnCplQtyV;
    }
}
