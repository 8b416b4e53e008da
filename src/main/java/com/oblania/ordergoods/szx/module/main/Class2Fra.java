/*
 * Lists the goods categories under a parent id taken from the fragment arguments. The arguments
 * also choose whether the toolbar shows a title or is hidden. initPage fetches
 * listGoodsClass(parentId) and hands the result to the inherited initData. A tapped category opens
 * Class2Act for a deeper level when it has children, otherwise GoodsSearchListAct for that group.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.List;

public class Class2Fra extends ListFra<ClassAdapter> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stays 0 when there are no arguments or the "value" key is missing.
     */
    private int parentId;
    /**
     * The default true holds only when there is no arguments bundle; a bundle without "flag" turns
     * the bar off.
     */
    private boolean isShowBar = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The immersive status bar is applied to the toolbar even when the toolbar is hidden
        // later.
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);








        Bundle bundle = getArguments();
        if (bundle != null) {
            parentId = bundle.getInt("value", 0);
            isShowBar = bundle.getBoolean("flag", false);
        }


        if (isShowBar) {
            toolbar.setNavigationIcon(R.drawable.rect_empty_17x11);
            TextView title = toolbar.findViewById(R.id.bar_title);
            title.setText("产品分类");
        } else {
            toolbar.setVisibility(View.GONE);
        }

        initPage();


        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ClassVo vo = listAdapter.getData().get(position);

                // Only the value 1 counts as having children; any other value, including 0, goes
                // straight to the goods search.
                if (vo.getFHasChild() == 1) {
                    Class2Act.action(vo.getFGroupID(), vo.getFGroupName(), getContext());
                } else {
                    // The group id is the only filter; the other two search arguments are empty
                    // strings.
                    GoodsSearchListAct.action(vo.getFGroupID(), "", "", getContext());
                }
            }
        });


    }


    @Override
    protected int getContentView() {
        return R.layout.fra_main_class;
    }

    @Override
    protected ClassAdapter initAdapter() {
        return new ClassAdapter();
    }

    @Override
    protected void initPage() {
        // loadLayout is passed to the callback along with the request, and on success the list
        // goes unchanged to initData.
        handleNet(Api.getApiService().listGoodsClass(parentId), new NetCallBack<List<ClassVo>>(loadLayout) {

            @Override
            public void doSuccess(List<ClassVo> data) {
                initData(data);
            }
        });
    }


}
