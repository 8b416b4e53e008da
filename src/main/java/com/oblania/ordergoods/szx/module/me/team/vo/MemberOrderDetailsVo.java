/*
 * The response behind MemberOrderDetailsAct. The header values go straight into its text views,
 * and each Goods entry becomes one list row with name, image, quantity, price and amount.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

import lombok.Data;

/**
 * 团队订单明细
 */
@Data
public class MemberOrderDetailsVo {
    private String FName;
    private String FBillNo;
    private String FDate;
    private String FStatus;
    private String FOrderAmount;
    private List<Goods> FData;

    @Data
    public static class Goods {
        private String FGoodsName;
        private String FImageUrl;
        private String FQty;
        private String FPrice;
        private String FAmount;
    }
}
