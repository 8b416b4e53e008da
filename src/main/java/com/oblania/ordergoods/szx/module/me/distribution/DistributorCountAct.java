/*
 * Shows distribution deal statistics as a variant of MemberProfitAct. It keeps whatever list
 * loading the parent defines and swaps in its own screen layout and row layout. It also adds a
 * spacing decoration of 1 between rows.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 经销成交统计
 */
public class DistributorCountAct extends MemberProfitAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below use listView and listAdapter, so they rely on this call having set them
        // up first.
        super.onCreate(savedInstanceState);
        setTitle("经销成交统计");

        listView.addItemDecoration(new SpacingItemDecoration(1));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Supplies the adapter the parent lists with, inflating each MemberProfitVo.Data row from the
     * count item layout.
     */
    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_or_count) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberProfitVo.Data item) {

            }
        };
    }

    /**
     * Replaces the parent's screen layout with the count layout and leaves the rest of the
     * parent's behaviour in place.
     */
    @Override
    protected int getContentView() {
        return R.layout.act_distribution_or_count;
    }
}
