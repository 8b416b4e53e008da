/*
 * Shows a list screen with a fixed title, filled locally with thirteen default-constructed
 * MemberProfitVo rows and no network request. onCreate sets the title and then calls initPage,
 * which hands the rows to ListAct's initData. convert binds nothing, so each row shows only what
 * its item layout contains.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销管理-成员收益明细
 */
public class DistributorMemberProfitAct extends ListAct<BaseAdapter<MemberProfitVo>> {

    @Override
    protected BaseAdapter<MemberProfitVo> initAdapter() {
        // Each row inflates item_distribution_or_member_profit. The empty convert leaves the
        // MemberProfitVo item's values unused.
        return new BaseAdapter<MemberProfitVo>(R.layout.item_distribution_or_member_profit) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberProfitVo item) {

            }
        };
    }

    @Override
    protected void initPage() {
        // The thirteen items are plain new instances, so every row holds default field values.
        List<MemberProfitVo> list = new ArrayList<>();
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        initData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("示例成员");
        // initPage runs after super.onCreate and setTitle, so the list is filled only once the
        // base screen has been created.
        initPage();
    }
}
