package com.oblania.ordergoods.szx.module.promotion.vo;

import lombok.Data;

/**
 * 满减满赠已选情况
 */
@Data
public class MultiBuyGiftVo {
    /** 已选数量 */
    private String FBuyQty;
    /** 优惠说明 */
    private String FMemo;
}
