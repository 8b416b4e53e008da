/*
 * Holds one single-item buy-and-get-gift offer: the goods bought, with its id, image and price
 * text, the rule text, and the gift's name and image.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import lombok.Data;

/**
 * 单品搭赠商品
 */
@Data
public class BuyGiftVo {
    private int FItemID;
    private String FName;
    private String FImageUrl;
    private String FPrice;
    /** 搭赠规则 */
    private String FCaption;
    private String FZpName;
    private String FZpImageUrl;
}
