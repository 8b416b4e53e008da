/*
 * Holds one new-user gift item; quantity and unit arrive as strings.
 */
package com.oblania.ordergoods.szx.vo;

import lombok.Data;

/**
 * 新用户赠品
 */
@Data
public class NewUserPreSendListVo {
    private int FItemID;
    private String FName;
    private String FImageUrl;
    private String FQty;
    private String FUnit;
}
