/*
 * Holds one image URL; Lombok @Data supplies its accessors.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import lombok.Data;

/**
 * 商品介绍图片
 */
@Data
public class GoodsImageVo {
    private String FImageUrl;
}
