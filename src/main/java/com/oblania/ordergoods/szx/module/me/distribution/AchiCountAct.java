/*
 * Screen that keeps the inherited count-screen behaviour but supplies its own title, page layout
 * and a list adapter over MemberProfitVo.Data rows drawn with the achievement item layout.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;

/**
 * 业绩统计
 */
public class AchiCountAct extends DistributorCountAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setTitle, so this title replaces any title the parent setup sets.
        super.onCreate(savedInstanceState);
        setTitle("业绩统计");
    }

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_achi_count) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberProfitVo.Data item) {

            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_achi_count;
    }
}
