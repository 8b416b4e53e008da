/*
 * Specialises Class3Fra by overriding three hooks. The tree adapter uses the
 * item_goods_class_group_1 layout, band setup passes the list straight to initData, and the more
 * adapter becomes a ClassMore1Adapter.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.Class3Fra;
import com.oblania.ordergoods.szx.module.main.ClassMore1Adapter;
import com.oblania.ordergoods.szx.module.main.adapter.ClassMoreAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;

import java.util.List;

public class Class5Fra extends Class3Fra {

    @Override
    protected ClassTreeAdapter getClassTreeAdapter() {
        return new ClassTreeAdapter(getContext(), false, R.layout.item_goods_class_group_1);
    }

    @Override
    protected void initClassBand(List<ClassTreeVo> list, int groupId) {
        initData(list);
    }

    @Override
    protected ClassMoreAdapter initAdapter() {
        return new ClassMore1Adapter();
    }
}
