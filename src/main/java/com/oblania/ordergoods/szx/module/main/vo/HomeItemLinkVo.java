/*
 * Gson data model for one home-page item: an image, a link type, a title, a limit-buy goods list,
 * and a goods list whose entries carry layout and promotion fields. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and several fields accept more than one JSON key name.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.SerializedName;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsLimitBuyVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 首页item列表数据模型实体
 */
@Data
public class HomeItemLinkVo {

    private int FDetailID;

    /**
     * Gson fills this field from either "FImageUrl" or "ImageUrl" and writes it back out as
     * "FImageUrl".
     */
    @SerializedName(value = "FImageUrl", alternate = "ImageUrl")
    private String FImageUrl;

    private int FLinkType;

    //显示区间活动标题
    private String FPageTitle;

    //限时抢购商品
    private List<GoodsLimitBuyVo> FLimitBuyGoodsList;
    private String FMemo;
    /**
     * Any of the three key spellings is read into this field.
     */
    @SerializedName(value = "FGoodsListMode", alternate = {"goodsListMode", "goodslistmodel"})
    private int FGoodsListMode;
    //商品列表
    @SerializedName(value = "FLinkContext", alternate = {"cxlist", "goodslist"})
    private List<HomeItemLinkGoodsVo> FLinkContext;

    /**
     * With callSuper = true, equality and hash code also take the inherited GoodsVo fields into
     * account.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class HomeItemLinkGoodsVo extends GoodsVo {

        private int goodsPerCol;//每行显示几个商品
        private int order;//显示顺序
        private int interId;
        private int showmore;//是否显示查看更多
        private String imageurl;
        private String caption;
        private String fromDateTime;
        private String toDateTime;
        private String cxtype;
        private String goodsimageurl;
        private String goodscount;
        private int goodsid;
        private List<GoodsVo> goodslist;

        private String buygoodsimageurl;//抱走
        private String zsgoodsimageurl;//中奖
        private int buygoodsid;//抱走
        private int zsgoodsid;//中奖

    }
}
