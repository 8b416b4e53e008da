/*
 * Shows the distribution orders that are not yet complete as one list. onCreate sets the title and
 * row spacing and wires row taps to MemberProfitDetailsAct with the order's FInterID and
 * FTrantype. It then calls initPage itself, which fetches listMyGroupOrderDsh with no arguments
 * and replaces the list with the result. Each DistributorOrderVo row shows buyer, parent, amount,
 * date, order number, status and income, plus a payment icon and a portrait.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 经销管理-未完成订单
 */
public class DistributorOrderUnCompleteAct extends ListAct<BaseAdapter<DistributorOrderVo>> {

    @Override
    protected BaseAdapter<DistributorOrderVo> initAdapter() {
        return new BaseAdapter<DistributorOrderVo>(R.layout.item_distribution_or_order) {
            @Override
            protected void convert(BaseMyViewHolder helper, DistributorOrderVo item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_name_parent, item.getFParentName())
                        .setText(R.id.tv_amount, item.getFOrderAmount())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_order_id, item.getFOrderNo())
                        .setText(R.id.tv_status, item.getFStatus())
                        .setText(R.id.tv_profit, item.getFInCome());

                ImageView imageView = helper.getView(R.id.iv_pay_type);
                // A result of 0 is not a drawable resource, so the icon is hidden; visibility is
                // set on both branches because recycled rows would otherwise keep the previous
                // row's state.
                int resId = PayHelper.getPayImg(item.getFPaymentID());
                if (resId != 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(resId);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                ImageView ivPortrait = helper.getView(R.id.iv_portrait);
                // The portrait falls back to ic_setting_portrait_1 here, a different default from
                // the member list.
                ImgLoad.loadImg(item.getFPhotoUrl(), ivPortrait, R.mipmap.ic_setting_portrait_1);
            }
        };
    }

    @Override
    protected void initPage() {
        // No page number is sent; the single response replaces the whole list through initData.
        handleNet(Api.getApiService().listMyGroupOrderDsh(), new NetCallBack<List<DistributorOrderVo>>(loadLayout) {
            @Override
            public void doSuccess(List<DistributorOrderVo> value) {
                initData(value);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分销未完成订单");

        listView.addItemDecoration(new SpacingItemDecoration(5));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped order from the adapter's current data by position, then opens
                // its profit details by internal id and transaction type.
                DistributorOrderVo vo = listAdapter.getData().get(position);
                MemberProfitDetailsAct.action(vo.getFInterID(), vo.getFTrantype(), mActivity);
            }
        });
        // Loads the list only after the adapter and click listener are in place; within this
        // class, this is the only call to initPage.
        initPage();
    }
}
