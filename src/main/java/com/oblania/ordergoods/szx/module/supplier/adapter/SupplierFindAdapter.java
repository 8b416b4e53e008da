/*
 * Binds each supplier found in a search into a row showing logo, phone line and name. The join
 * button's tap is registered as a child click for the page to handle.
 */
package com.oblania.ordergoods.szx.module.supplier.adapter;

import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 发现供应商：列表项带“加入”
 */
public class SupplierFindAdapter extends BaseAdapter<SupplierVo> {

    public SupplierFindAdapter() {
        super(R.layout.item_supplier_find);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, SupplierVo item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImgLoad.loadImg(item.getImgUrl(), ivLogo, R.mipmap.ic_logo_1);
        // The phone goes through the format string 电话：%s, the same helper SupplierAdapter uses for
        // its account line.
        helper.setTextAndGone(R.id.tv_tel, item.getFPhone(), "电话：%s");
        helper.setText(R.id.tv_name, item.getFName())
                .addOnClickListener(R.id.tv_join);
    }
}
