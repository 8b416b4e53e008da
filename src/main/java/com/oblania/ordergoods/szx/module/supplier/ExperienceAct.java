/*
 * Shows a two-column grid of sample suppliers fetched from listTestSupplier and switches the app
 * to the one the user taps. initPage loads the list and pads it to an even length before passing
 * it to the ListAct base through initData, and the adapter draws each item's image and name.
 * Tapping an item that has an FYdhID builds a SupplierVo and a UserVo from it and stores both in
 * UserModel. It then opens MainAct and closes this screen.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierTestVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

public class ExperienceAct extends ListAct<BaseAdapter<SupplierTestVo>> {

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_experience;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("选择行业");
        listView.setBackgroundResource(R.color.white);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupplierTestVo vo = (SupplierTestVo) adapter.getItem(position);
                // The blank padding item added in initPage has no FYdhID, so tapping it returns
                // here and nothing happens.
                if (TextUtils.isEmpty(vo.getFYdhID())) {
                    return;
                }
                SupplierVo supplierVo = new SupplierVo();
                supplierVo.setSupplierId(vo.getFYdhID());
                supplierVo.setServiceUrl(vo.getFServerUrl());
                supplierVo.setFName(vo.getFName());
                supplierVo.setFPhone(vo.getFPhone());
                // Appending and pointing the position at size - 1 makes the sample the selected
                // supplier; after three existing entries it becomes index 3.
                UserModel.getSuppliers().add(supplierVo);

                UserModel.setSupplierPosition(UserModel.getSuppliers().size() - 1);

                // The user record takes its ID and name from the sample's organisation fields and
                // copies its FTempUser flag.
                UserVo userVo = new UserVo();
                userVo.setServiceUrl(vo.getFServerUrl());
                userVo.setId(vo.getFOrgaID());
                userVo.setUserName(vo.getFOrgaName());
                userVo.setSupplierId(vo.getFYdhID());
                userVo.setIsTempUser(vo.getFTempUser());
                userVo.setFGroupType(vo.getFGroupType());
                userVo.setFLogoImageUrl(vo.getFLogoImageUrl());
                userVo.setFXcxProgID(vo.getFXcxProgID());

                UserModel.setUser(userVo);
                MainAct.action(mActivity);
                // Finishing removes this picker, so pressing back from MainAct does not land here.
                finish();
            }
        });
        // The first load starts only after the click listener is attached.
        initPage();
    }

    @Override
    protected BaseAdapter<SupplierTestVo> initAdapter() {
        return new BaseAdapter<SupplierTestVo>(R.layout.item_img_text_h) {
            @Override
            protected void convert(BaseMyViewHolder helper, SupplierTestVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvText = helper.getView(R.id.tv_text);
                // The padding item also passes through here, with its fields unset.
                ImgLoad.loadImg(item.getFImageUrl(), ivImg);
                tvText.setText(item.getFName());
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiCommonService().listTestSupplier(), new NetCallBack<List<SupplierTestVo>>(this) {
            @Override
            public void doSuccess(List<SupplierTestVo> vo) {
                // pad to an even count so the two-column grid stays filled
                if (vo.size() % 2 != 0) {
                    // For example, five results become six, and the blank sixth cell fills the
                    // last row; the click handler ignores it.
                    vo.add(new SupplierTestVo());
                }
                initData(vo);
            }
        });
    }
}
