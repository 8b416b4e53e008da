/*
 * Holds the new-user gift page reply as banner items, coupons and an int flag for whether the user
 * already joined.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

import lombok.Data;

/**
 * 新人有礼页面：FValue1 轮播图，FValue2 优惠券，FValue3 是否已参与
 */
@Data
public class GiftPageVo {
    private List<ValueVo> FValue1;
    private List<CouponVo> FValue2;
    private int FValue3;
}
