package com.oblania.ordergoods.szx.module.order.vo;

import lombok.Data;

/**
 * 可用积分抵扣
 */
@Data
public class IntegralVo {
    /** 本次使用积分 */
    private String FUseVRMoneyValue;
    /** 积分抵扣金额 */
    private String FVRMoneyExAmount;
}
