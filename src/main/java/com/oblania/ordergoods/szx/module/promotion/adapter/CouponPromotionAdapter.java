/*
 * Binds each coupon of a spend-and-get-coupon promotion into an item_coupon_2 row, showing the
 * amount and the minimum-spend rule over a fixed red coupon background.
 */
package com.oblania.ordergoods.szx.module.promotion.adapter;

import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;

/**
 * 满送券活动的优惠券
 */
public class CouponPromotionAdapter extends BaseAdapter<CouponVo> {

    public CouponPromotionAdapter() {
        super(R.layout.item_coupon_2);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, CouponVo item) {
        helper.setText(R.id.tv_money, item.getFValue())
                .setText(R.id.tv_rule, item.getFMinBuy());
        ((ImageView) helper.getView(R.id.iv_bg)).setImageResource(R.mipmap.img_coupon_red);
    }
}
