/*
 * Holds one home-page row for a multi-type list: Lombok's @Data generates its accessors, and the
 * row's FRowType decides which item view type the list adapter uses.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;

/**
 * 描述： 首页商品Item（组Item）
 */
@Data
public class HomeItemVo implements MultiItemEntity {

    private int FRowID;

    private String FBackGroundImageUrl; //--背景图URL
    private String FImageRadio; //--图片比例
    private int FShowMore; //--是否显示更多
    private int FMarginLeft; //--左间距,
    private int FMarginTop; //--上间距,
    private int FMarginRight; //--右间距,
    private int FMarginMiddle; //--中间间距,
    private int FRowType; //--图片格式类型,
    private int FReadGoods; //--产品记录數,
    private int FGetNextPage;

    private List<HomeItemLinkVo> FLinkContext;

    /**
     * Any FRowType of 15 or less, or from 31 to 34, is returned unchanged. Every other value above
     * 15 becomes 0, so 20 or 35 both give 0.
     */
    @Override
    public int getItemType() {
        // 大于15且不是31~34的类型统一按0处理
        return FRowType > 15 && FRowType != 31 && FRowType != 32 && FRowType != 33 && FRowType != 34 ? 0 : getFRowType();
    }

}
