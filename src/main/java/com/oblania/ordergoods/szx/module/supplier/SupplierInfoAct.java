/*
 * Shows the currently selected supplier's profile and its licence images. One request fills the
 * header fields, and another loads the images into a three-column grid. Both requests are keyed by
 * the supplier's id and service URL, so the supplier must be resolved before either runs.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;

import java.util.List;

/**
 * 供应商资料：基本信息和资质证照（当前选中的供应商）
 */
public class SupplierInfoAct extends ListAct<GoodsImgAdapter> {
    /**
     * Chosen in onCreate from the user's supplier list at the stored position; initPage reads it.
     */
    private SupplierVo supplier;

    @Override
    protected int getContentView() {
        return R.layout.act_supplier_info;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected GoodsImgAdapter initAdapter() {
        return new GoodsImgAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("供应商资料");
        // Must be set before initPage below, which uses it; the stored position has to be a valid
        // index into the supplier list.
        supplier = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        // The profile callback takes the activity, while the image request's callback takes
        // loadLayout.
        handleNet(Api.getApiCommonService().getSupplierInfo(supplier.getSupplierId(), supplier.getServiceUrl(), 0), new NetCallBack<SupplierInfoVo>(mActivity) {
            @Override
            public void doSuccess(SupplierInfoVo vo) {
                ImgLoad.loadImg(vo.getFImageUrl(), findViewById(R.id.iv_logo), R.mipmap.ic_logo_1);
                ((TextView) findViewById(R.id.tv_name)).setText(vo.getFName());
                TextViewUtils.setText(findViewById(R.id.tv_link_man), vo.getFLinkMan(), "联系人：%s");
                TextViewUtils.setText(findViewById(R.id.tv_address), vo.getFAddress(), "地址：%s");
                TextViewUtils.setText(findViewById(R.id.tv_memo), vo.getFMemo(), "%s");
                TextView tvTel = findViewById(R.id.tv_tel);
                TextViewUtils.setText(tvTel, vo.getFPhone(), "电话：%s");
                // Tapping the phone line dials the number from this same response.
                tvTel.setOnClickListener(v -> PhoneUtils.call(vo.getFPhone(), mActivity));
            }
        });
        // Called directly here once supplier is set; it fetches the image list.
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiCommonService().listSupplierImg(supplier.getSupplierId(), supplier.getServiceUrl()), new NetCallBack<List<ValueVo>>(loadLayout) {
            @Override
            public void doSuccess(List<ValueVo> vo) {
                initData(vo);
            }
        });
    }
}
