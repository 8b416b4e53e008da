package com.oblania.ordergoods.szx.module.promotion.vo;

import lombok.Data;

/**
 * 促销优惠券
 */
@Data
public class CouponVo {
    /** 面额 */
    private String FValue;
    /** 使用条件 */
    private String FMinBuy;
}
