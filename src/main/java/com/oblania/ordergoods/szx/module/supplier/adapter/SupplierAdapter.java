/*
 * Binds each of the user's suppliers into a row with logo, an account line, name and a marker for
 * the current supplier. Taps on the row body, the logo and the delete area are registered as child
 * clicks, so the hosting page must tell them apart by view id.
 */
package com.oblania.ordergoods.szx.module.supplier.adapter;

import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 我的供应商：点击进入，点击logo看资料，删除
 */
public class SupplierAdapter extends BaseAdapter<SupplierVo> {

    public SupplierAdapter() {
        super(R.layout.item_supplier);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, SupplierVo item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // The third argument is the image resource handed to the loader alongside the logo URL.
        ImgLoad.loadImg(item.getImgUrl(), ivLogo, R.mipmap.ic_logo_1);
        helper.setTextAndGone(R.id.tv_account, item.getFUserName(), "账号：%s");
        helper.setText(R.id.tv_name, item.getFName())
                .setVisible(R.id.tv_current, helper.getAdapterPosition() == UserModel.getSupplierPosition());
        helper.addOnClickListener(R.id.ll_content)
                .addOnClickListener(R.id.iv_logo)
                .addOnClickListener(R.id.ll_del);
    }
}
