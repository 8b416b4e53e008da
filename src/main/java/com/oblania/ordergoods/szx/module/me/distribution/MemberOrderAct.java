/*
 * Builds a two-tab screen of member orders: initTabFragment adds two MemberOrderFra pages created
 * with 1 and 2, and initTabTitles returns the unfinished and finished titles in that same order.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;
import com.oblania.ordergoods.szx.module.me.team.MemberOrderFra;

/**
 * 功能：成员订单
 */

public class MemberOrderAct extends TabAct {
    @Override
    public void initTabFragment() {
        // Type 1 is added first, in the same position as the unfinished-orders title.
        fragments.add(MemberOrderFra.newInstance(1));
        fragments.add(MemberOrderFra.newInstance(2));
    }

    @Override
    public String[] initTabTitles() {
        return new String[]{"未完成订单", "已完成订单"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员订单");
    }
}
