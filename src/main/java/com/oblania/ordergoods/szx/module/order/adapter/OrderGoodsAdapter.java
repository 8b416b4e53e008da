/*
 * Binds one order line item to a row of the item_goods_order layout: it loads the product image,
 * fills the name, quantity, price, amount and both memo texts, and switches the row between a
 * priced line and a gift line. Each visibility choice is set in both branches, so a row's state
 * depends only on the item just bound, not on what the same views showed before.
 */
package com.oblania.ordergoods.szx.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.order.vo.OrderGoodsVo;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 订单商品列表适配器
 */
public class OrderGoodsAdapter extends BaseAdapter<OrderGoodsVo> {

    /**
     * Hands the row layout resource to the base adapter; every view id looked up in convert has to
     * exist in that layout.
     */
    public OrderGoodsAdapter() {
        super(R.layout.item_goods_order);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, OrderGoodsVo item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_amount = helper.getView(R.id.tv_amount);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_memo = helper.getView(R.id.tv_memo);
        LinearLayout ll_memo = helper.getView(R.id.ll_memo);
        TextView tv_user_memo = helper.getView(R.id.tv_user_memo);
        LinearLayout ll_user_memo = helper.getView(R.id.ll_user_memo);
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_gift = helper.getView(R.id.iv_gift);
        // 图片
        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
        // 备注
        if (TextUtils.isEmpty(item.getFMemo())) {
            ll_memo.setVisibility(View.GONE);
        } else {
            ll_memo.setVisibility(View.VISIBLE);
        }
        // 用户备注
        if (TextUtils.isEmpty(item.getFCheckMemo())) {
            ll_user_memo.setVisibility(View.GONE);
        } else {
            ll_user_memo.setVisibility(View.VISIBLE);
        }

        tv_name.setText(item.getFName());
        tv_amount.setText(item.getFQty());
        tv_money.setText(item.getFAmount());
        tv_price.setText(item.getFPrice());
        tv_memo.setText(item.getFMemo());
        tv_user_memo.setText(item.getFCheckMemo());
        // 是否是赠品
        if (item.getFIsPresend() == 1) {
            tv_money.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            iv_gift.setVisibility(View.VISIBLE);
        } else {
            tv_money.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            iv_gift.setVisibility(View.GONE);
        }
        // Registers the image view with the holder's child-click mechanism again on every bind.
        helper.addOnClickListener(R.id.iv_img);
    }
}
