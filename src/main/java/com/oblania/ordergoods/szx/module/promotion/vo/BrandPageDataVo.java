/*
 * Holds the brand zone page reply: a banner image URL and a tree of goods groups, where each group
 * lists its subgroups in FValue3.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import java.util.List;

import lombok.Data;

/**
 * 品牌专区页面数据
 */
@Data
public class BrandPageDataVo {
    private String FImageUrl;
    private List<BrandVo> FGoodsGroup;

    /** 分类：FValue1 分类id，FValue2 名称，FValue3 子分类 */
    @Data
    public static class BrandVo {
        private int FValue1;
        private String FValue2;
        private List<BrandVo> FValue3;
        private boolean isSelect;
    }
}
