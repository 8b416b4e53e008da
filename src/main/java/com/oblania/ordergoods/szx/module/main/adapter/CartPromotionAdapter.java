/*
 * Binds each cart promotion entry to a row with a type badge, a title, an optional discount-amount
 * block, an optional gift button and a nested list of gift goods. convert reads the promotion type
 * string to choose the badge text, background and width, and which of those sections are visible.
 * It then builds a new inner adapter for the goods list on every bind. The constructor flag is
 * applied last, so it can only hide the gift button, never show it.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;

import java.util.ArrayList;

public class CartPromotionAdapter extends BaseAdapter<CartPromotionVo> {

    /**
     * When false, the gift button is hidden in every row whatever the promotion type; when true,
     * the visibility chosen by the type branch stands.
     */
    private boolean isShowGet;

    public CartPromotionAdapter(boolean isShowGet) {
        super(R.layout.item_cart_promotion);
        this.isShowGet = isShowGet;
    }


    /**
     * Rows are recycled, so every type branch sets the badge width and the visibility of all three
     * sections (gift button, goods list, amount block); a branch that skipped one would leave a
     * previous row's state showing.
     */
    @Override
    protected void convert(BaseMyViewHolder helper, final CartPromotionVo item) {
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvPromotionDes = helper.getView(R.id.tv_promotion_des);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llPromotion = helper.getView(R.id.ll_promotion);
        TextView tvPromotion = helper.getView(R.id.tv_promotion);
        TextView tvGift = helper.getView(R.id.tv_gift);
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);

        //活动标签
        if ("满送券".equals(item.getFCxtype())) {
            tvType.setText("满送券");
            tvType.setBackgroundResource(R.drawable.img_text_bg_pink);
            // Only this type gets a 40dp badge; every other branch resets the width to 30dp on the
            // same layout params.
            tvType.getLayoutParams().width = DimenUtils.dp2px(40);

            tvGift.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            llPromotion.setVisibility(View.GONE);
        } else if ("整单满送".equals(item.getFCxtype())) {
            tvType.setText("整单满送");
            tvType.setBackgroundResource(R.drawable.img_text_bg_red_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30);

            llPromotion.setVisibility(View.GONE);
            // The gift button shows only when FAllowSelZp is exactly 1; any other value hides it.
            if (item.getFAllowSelZp() == 1) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.GONE);
            }
            rvGoods.setVisibility(View.VISIBLE);

        } else if ("混搭满减".equals(item.getFCxtype())) {
            tvType.setText("满减");
            tvType.setBackgroundResource(R.drawable.img_text_bg_blue);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30);
            // The amount is wrapped in currency text; for example, an FYhAmount of 20 displays as
            // "¥20元".
            tvPromotion.setText(String.format("¥%s元", item.getFYhAmount()));

            tvGift.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            llPromotion.setVisibility(View.VISIBLE);
        } else if ("整单满减".equals(item.getFCxtype())) {
            tvType.setText("整单满减");
            tvType.setBackgroundResource(R.drawable.img_text_bg_red_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30);
            tvPromotion.setText(String.format("¥%s元", item.getFYhAmount()));

            tvGift.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            llPromotion.setVisibility(View.VISIBLE);
        } else if ("混搭满额送".equals(item.getFCxtype()) || "混搭满量送".equals(item.getFCxtype())) {
            tvType.setText("满送");
            tvType.setBackgroundResource(R.drawable.img_text_bg_blue_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30);

            llPromotion.setVisibility(View.GONE);
            if (item.getFAllowSelZp() == 1) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.GONE);
            }
            rvGoods.setVisibility(View.VISIBLE);
        } else {
            tvType.setText(item.getFCxtype());
            tvType.setBackgroundResource(R.drawable.img_text_bg_blue_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30);

            llPromotion.setVisibility(View.GONE);
            if (item.getFAllowSelZp() == 1) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.GONE);
            }
            rvGoods.setVisibility(View.VISIBLE);
        }

        //赠品列表
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The anonymous adapter reads the outer row's item, so each bind needs its own instance to
        // format quantities for that promotion.
        BaseAdapter<CartPromotionGoodsVo> adapter = new BaseAdapter<CartPromotionGoodsVo>(R.layout.item_goods_promotion) {
            @Override
            protected void convert(BaseMyViewHolder helper, CartPromotionGoodsVo cartPromotionGoodsVo) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceStart = helper.getView(R.id.tv_price_start);
                View viewLine = helper.getView(R.id.view_line);

                ImgLoad.loadImg(cartPromotionGoodsVo.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                tvName.setText(cartPromotionGoodsVo.getFName());
                // When FAllowSelZp is 1, quantity text and unit are joined; for example, "2" and
                // "pcs" give "2pcs". Otherwise FZsQty is shown instead.
                if (item.getFAllowSelZp() == 1) {
                    tvPrice.setText(cartPromotionGoodsVo.getFQtyStr() + cartPromotionGoodsVo.getFUnit());
                } else {
                    tvPrice.setText(cartPromotionGoodsVo.getFZsQty());
                }
                // setFlags replaces all paint flags with strike-through alone, which is why
                // anti-aliasing is switched back on next.
                tvPriceStart.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvPriceStart.getPaint().setAntiAlias(true);
                tvPriceStart.setText("¥" + cartPromotionGoodsVo.getFPrice());


                // Only the last row hides its divider; with 3 goods, positions 0 and 1 show it and
                // position 2 hides it.
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.bindToRecyclerView(rvGoods);
        // A null list is replaced by an empty one stored back on the item, so setNewData always
        // gets a list and later binds reuse it.
        if (item.getFZpList() == null) {
            item.setFZpList(new ArrayList<CartPromotionGoodsVo>());
        }
        adapter.setNewData(item.getFZpList());

        tvName.setText(item.getFTitle());

        // Makes taps on tv_gift reach the outer adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_gift);
        tvGift.setVisibility(isShowGet ? tvGift.getVisibility() : View.GONE);
    }
}
