/*
 * Shows a monthly list of distribution-member results with a footer of overall totals. Both come
 * from one getMyChildBuyMonthTotal response: FValue2 fills the rows and FValue1 fills the four
 * footer lines. The base ListAct builds the adapter through initAdapter and supplies listView,
 * listAdapter, loadLayout, handleNet and initData. onCreate sets up the list and its tap handler,
 * then calls initPage to load. Tapping a month opens MemberCount for that month's date range.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import butterknife.BindView;

/**
 * 功能：分销成员月累计
 */

public class MemberCountMonthly extends ListAct<BaseAdapter<MemberProfitVo.Data>> {
    @BindView(R.id.tv_foot_1)
    TextView tvFoot1;
    @BindView(R.id.tv_foot_2)
    TextView tvFoot2;
    @BindView(R.id.tv_foot_3)
    TextView tvFoot3;
    @BindView(R.id.tv_foot_4)
    TextView tvFoot4;

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        // Each row is one month: its label, income, purchase amount, purchase count and two rate
        // values, written straight from the item's strings with no formatting.
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_member_count_monthly) {

            @Override
            protected void convert(BaseMyViewHolder helper, MemberProfitVo.Data item) {
                helper.setText(R.id.tv_date, item.getFMonth())
                        .setText(R.id.tv_1, item.getFInCome())
                        .setText(R.id.tv_2, item.getFBuyAmount())
                        .setText(R.id.tv_3, item.getFBuyTimes())
                        .setText(R.id.tv_4, item.getFBuyRate())
                        .setText(R.id.tv_5, item.getFBuyRateNew());
            }

        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员业绩月报");
        listView.addItemDecoration(new SpacingItemDecoration(5.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by adapter position in the current data, so it reads
                // whatever list the last initData call installed.
                MemberProfitVo.Data data = listAdapter.getData().get(position);
                // Only the month's FFromDate and FToDate are passed on, so MemberCount gets the
                // range rather than the row itself.
                MemberCount.action(data.getFFromDate(), data.getFToDate(), mActivity);
            }
        });
        // Called last, so the spacing and tap listener are in place before any data arrives.
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getMyChildBuyMonthTotal(), new NetCallBack<MemberProfitVo>(loadLayout) {
            @Override
            public void doSuccess(MemberProfitVo vo) {
                // Rows come from FValue2 and the footer from FValue1. For example, a response with
                // FCount "12" renders the first footer line as "成交总数：12人".
                initData(vo.getFValue2());
                tvFoot1.setText(String.format("成交总数：%s人", vo.getFValue1().getFCount()));
                tvFoot2.setText(String.format("成交金额：%s", vo.getFValue1().getFBuyAmount()));
                tvFoot3.setText(String.format("成交次数：%s", vo.getFValue1().getFTimes()));
                tvFoot4.setText(String.format("收益：%s", vo.getFValue1().getFInCome()));
            }
        });
    }
}
