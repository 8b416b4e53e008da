/*
 * Shows distribution income detail records filtered by the search text and by the date range in
 * tvTime1 and tvTime2, on top of MemberProfitAct's layout and list. initPage starts at page 0,
 * replaces the list and fills four footers with deal counts and income. loadMorePage sends the
 * same query with the current pageNo and appends the results. pageNo increments only after a
 * successful response, so a failed page is requested again.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 分销收益明细
 */
public class DistributorProfitAct extends MemberProfitAct {

    /**
     * Launch helper that passes id as the "value" extra.
     */
    public static void action(String id, Context mContext) {
        Intent intent = new Intent(mContext, DistributorProfitAct.class);
        intent.putExtra("value", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分销收益明细");
    }

    @Override
    protected void loadMorePage() {
        // The date range is read from the two text views on every call, so later pages match the
        // first only while those views stay unchanged.
        handleNet(Api.getApiService().getMyGroupBuyDetail(searchStr, tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo),
                new NetCallBack<MemberProfitVo>() {
                    @Override
                    public void doSuccess(MemberProfitVo vo) {
                        pageNo++;
                        addData(vo.getFValue2());
                    }
                });
    }

    @Override
    protected void initPage() {
        // Starts from page 0; after success pageNo is 1, the page loadMorePage requests next.
        pageNo = 0;
        handleNet(Api.getApiService().getMyGroupBuyDetail(searchStr, tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo),
                new NetCallBack<MemberProfitVo>() {
                    @Override
                    public void doSuccess(MemberProfitVo vo) {
                        pageNo++;
                        initData(vo.getFValue2());
                        // Per their labels, the first and third footers show the counts and income
                        // for the query, the second and fourth the cumulative ones.
                        tvFoot1.setText(String.format("成交%s次", vo.getFValue1().getFTimesPeriod()));
                        tvFoot2.setText(String.format("累计成交%s次", vo.getFValue1().getFTimesSum()));

                        tvFoot3.setText(String.format("收益：%s", vo.getFValue1().getFInComePeriod()));
                        tvFoot4.setText(String.format("收益：%s", vo.getFValue1().getFInComeSum()));
                    }
                });
    }
}
