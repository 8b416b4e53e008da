/*
 * Lombok data holder for a goods item's integer ID and its name.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import lombok.Data;

/**
 * 商品基础信息
 */
@Data
public class GoodsBaseVo {
    private int FItemID;
    private String FName;
}
