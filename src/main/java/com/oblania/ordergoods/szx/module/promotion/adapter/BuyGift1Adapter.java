/*
 * Binds each buy-and-gift row: the bought item's image, name, price and caption shown beside the
 * gift's image and name.
 */
package com.oblania.ordergoods.szx.module.promotion.adapter;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 单品搭赠：购买商品与赠品
 */
public class BuyGift1Adapter extends BaseAdapter<BuyGiftVo> {

    public BuyGift1Adapter() {
        super(R.layout.item_promotion_buy_gift);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, BuyGiftVo item) {
        // Both images pass the same default goods picture as their fallback.
        ImgLoad.loadImg(item.getFImageUrl(), helper.getView(R.id.iv_img), R.mipmap.img_goods_default_1);
        ImgLoad.loadImg(item.getFZpImageUrl(), helper.getView(R.id.iv_img_gift), R.mipmap.img_goods_default_1);
        // When prices are hidden for the user the price text is empty; otherwise it is the raw
        // price after a yuan sign, e.g. 12.5 becomes ¥12.5.
        helper.setText(R.id.tv_name, item.getFName())
                .setText(R.id.tv_price, UserModel.isHidePrice() ? "" : "¥" + item.getFPrice())
                .setText(R.id.tv_des, item.getFCaption())
                .setText(R.id.tv_gift, item.getFZpName());
    }
}
