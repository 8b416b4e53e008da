/*
 * Lists the user's coupons under three tabs: unused, expired and used. The shared type field holds
 * the current tab as 1, 2 or 3. Selecting a tab sets type and calls initPage, which requests
 * getCouponPageData(type). On success it shows the summary text, replaces the list through
 * initData, scrolls to the top and rebuilds the tab titles with the counts from the response. The
 * adapter reads the same type field when binding rows to pick colours, background and status icon,
 * so type must be set before the reload.
 */
package com.oblania.ordergoods.szx.module.me;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.module.me.vo.CouponPageVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.ArrayList;

/**
 * 优惠券
 */

public class CouponAct extends ListAct<BaseAdapter<CouponVo.Item>> implements OnTabSelectListener {
    CommonTabLayout tlHead;
    AppCompatTextView tvDes;
    /**
     * Coupon category that is requested and drawn: 1 for the first tab, 2 and 3 for the next two.
     * It starts at 1 and is set to 1 again in onCreate.
     */
    private int type = 1;

    @Override
    protected int getContentView() {
        return R.layout.act_coupon;
    }

    @Override
    protected BaseAdapter<CouponVo.Item> initAdapter() {
        return new BaseAdapter<CouponVo.Item>(R.layout.item_coupon_4) {
            @Override
            protected void convert(BaseMyViewHolder helper, CouponVo.Item item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvAmountSymbol = helper.getView(R.id.tv_amount_symbol);
                TextView tvDes = helper.getView(R.id.tv_des);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvQty = helper.getView(R.id.tv_qty);
                ImageView ivStatus = helper.getView(R.id.iv_status);
                ImageView ivBackground = helper.getView(R.id.iv_background);

                // The quantity shows as, for example, "x3" only when it is above 1. A count of 1
                // or less clears the text.
                tvQty.setText(item.getFQty() > 1 ? "x" + item.getFQty() : null);
                tvTitle.setText(item.getFOwner());
                tvAmount.setText(item.getFValue());
                tvDes.setText(item.getFCouponText());
                tvTime.setText(item.getFLimitDate());

                // Every branch sets all six text colours, the background, the status image and its
                // visibility, because a recycled row view would otherwise keep the previous row's
                // look. For type 1 the icon shows only when FInUse is 1, and FCheck chooses
                // between two warm colour sets.
                if (type == 1) {
                    ivStatus.setVisibility(item.getFInUse() == 1 ? View.VISIBLE : View.GONE);
                    if (item.getFCheck() == 1) {
                        tvTitle.setTextColor(Color.parseColor("#d81622"));
                        tvAmount.setTextColor(Color.parseColor("#F0503C"));
                        tvAmountSymbol.setTextColor(Color.parseColor("#F0503C"));
                        tvDes.setTextColor(Color.parseColor("#EE2F06"));
                        tvQty.setTextColor(Color.parseColor("#EE2F06"));
                        tvTime.setTextColor(Color.parseColor("#D81622"));
                        ivBackground.setImageResource(R.mipmap.img_bg_coupon_2);
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_1);
                    } else {
                        tvTitle.setTextColor(Color.parseColor("#CE5402"));
                        tvAmount.setTextColor(Color.parseColor("#EF7625"));
                        tvAmountSymbol.setTextColor(Color.parseColor("#EF7625"));
                        tvDes.setTextColor(Color.parseColor("#F0843C"));
                        tvQty.setTextColor(Color.parseColor("#F0843C"));
                        tvTime.setTextColor(Color.parseColor("#CE5402"));
                        ivBackground.setImageResource(R.mipmap.img_bg_coupon_1);
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_2);
                    }
                } else {
                    // Types 2 and 3 share one grey scheme and always show the status icon. Only
                    // the icon differs: status_3 for type 2 and status_4 otherwise.
                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    tvAmount.setTextColor(Color.parseColor("#999999"));
                    tvAmountSymbol.setTextColor(Color.parseColor("#999999"));
                    tvQty.setTextColor(Color.parseColor("#999999"));
                    tvDes.setTextColor(Color.parseColor("#999999"));
                    tvTime.setTextColor(Color.parseColor("#999999"));
                    ivBackground.setImageResource(R.mipmap.img_bg_coupon_3);
                    ivStatus.setVisibility(View.VISIBLE);
                    if (type == 2) {
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_3);
                    } else {
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_4);
                    }
                }
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getCouponPageData(type), new NetCallBack<CouponPageVo>(loadLayout) {
            @Override
            public void doSuccess(CouponPageVo vo) {
                // The summary colour follows type when the response arrives, matching the
                // adapter's scheme: the assistant colour for type 1, grey otherwise.
                if (type == 1) {
                    tvDes.setTextColor(getResources().getColor(R.color.colorAssistantDeep));
                } else {
                    tvDes.setTextColor(Color.parseColor("#999999"));
                }
                tvDes.setText(vo.getFTotal());
                initData(vo.getFData());
                // Returns to the first row so the new list is not shown at the old list's scroll
                // offset.
                listView.scrollToPosition(0);
                // Tab titles are rebuilt on every load so the bracketed counts stay current. For
                // example, FInUseCount 3 gives "未使用（3）".
                ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                tabEntities.add(new TabVo(String.format("未使用（%s）", vo.getFInUseCount()), 0));
                tabEntities.add(new TabVo(String.format("已过期（%s）", vo.getFOvertimeCount()), 0));
                tabEntities.add(new TabVo(String.format("已使用（%s）", vo.getFUsedCount()), 0));
                tlHead.setTabData(tabEntities);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        // Tab positions 0, 1 and 2 map to types 1, 2 and 3. Tapping the expired tab at position 1
        // requests type 2.
        this.type = position + 1;
        initPage();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券");
        // The listener is set before the first initPage, so taps on tabs built from the first
        // response already reach onTabSelect.
        tlHead.setOnTabSelectListener(this);
        this.type = 1;
        listView.setBackgroundResource(R.color.white);
        initPage();
    }
}
