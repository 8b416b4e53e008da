/*
 * Shows a category screen with level-one classes in an expandable list and, for the chosen class,
 * its subclasses plus a trailing brand group in the parent's list. Start-up loads the level-one
 * list and gives the adapter the index matching Constant.classCurrentId, or 0. A group tap stores
 * its id there, fetches the subclasses, then the brands, and passes the merged list to initData.
 * Because that id is static, it outlasts this fragment instance. A lazily built dropdown by the
 * action icon opens the often-bought, recent, history, collection and new-item screens.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.goods.GoodsOftenAct;
import com.oblania.ordergoods.szx.module.goods.GoodsScanAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassMoreAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.List;

/**
 * 分类：左侧一级分类，右侧二级分类及其子分类、品牌
 */
public class Class3Fra extends ListFra<ClassMoreAdapter> implements ExpandableListView.OnGroupClickListener {
    /**
     * Not assigned in this class; they must be set before onViewCreated, which dereferences
     * toolbar and elvClass, and before the action icon is tapped.
     */
    ExpandableListView elvClass;
    Toolbar toolbar;
    AppCompatTextView tvSearch;
    AppCompatImageView ivScan;
    AppCompatImageView ivAction;
    private ClassTreeAdapter classTreeAdapter;
    /**
     * Level-one list from the first request; null until it arrives, which initPage checks before
     * using it.
     */
    private List<ClassLevelVo> classTreeVoList;
    private PopupWindow actionPop;

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_more;
    }

    @Override
    protected ClassMoreAdapter initAdapter() {
        return new ClassMoreAdapter(R.layout.item_goods_class_title_list);
    }

    protected ClassTreeAdapter getClassTreeAdapter() {
        return new ClassTreeAdapter(getContext(), false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);

        classTreeAdapter = getClassTreeAdapter();
        elvClass.setAdapter(classTreeAdapter);
        elvClass.setOnGroupClickListener(this);

        // A child-view tap opens the goods search list for that row's tree id, leaving the other
        // two search arguments empty.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsSearchListAct.action(listAdapter.getData().get(position).getTreeId(), "", "", getContext());
            }
        });

        //初始化一级分类
        handleNet(Api.getApiService().listClass(0), new NetCallBack<List<ClassLevelVo>>() {
            @Override
            public void doSuccess(List<ClassLevelVo> vo) {
                classTreeVoList = vo;
                if (vo.size() > 0) {
                    classTreeAdapter.init(vo, elvClass, getPosition());
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment, for example when another tab is shown, closes the dropdown so it
        // does not float over another page.
        if (actionPop != null) {
            actionPop.dismiss();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Linear search for the saved class id. For example, ids [3, 7, 9] with classCurrentId 7 give
     * 1, and an id not present gives 0, the first group. Requires classTreeVoList to be non-null.
     */
    private int getPosition() {
        for (int i = 0; i < classTreeVoList.size(); i++) {
            if (classTreeVoList.get(i).getTreeId() == Constant.classCurrentId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        final int groupId = classTreeAdapter.getData().get(groupPosition).getTreeId();
        // Saved before the request, so getPosition returns this group next time even if the
        // response never arrives.
        Constant.classCurrentId = groupId;
        handleNet(Api.getApiService().listClass(groupId, 2), new NetCallBack<ClassTreePageVo>(loadLayout) {
            @Override
            public void doSuccess(ClassTreePageVo vo) {
                initClassBand(vo.getFValue2(), groupId);
            }
        });
        // Returning false leaves the usual expand and collapse handling of ExpandableListView in
        // place.
        return false;
    }

    /**
     * 显示二级分类，并在最后追加该一级分类下的品牌
     */
    protected void initClassBand(final List<ClassTreeVo> list, final int groupId) {
        // Brands are fetched only after the subclasses arrive, and initData runs inside this
        // callback, so the right pane is filled once with both.
        handleNet(Api.getApiService().listGoodsClassBrand(groupId), new NetCallBack<List<ClassTreeVo>>() {
            @Override
            public void doSuccess(List<ClassTreeVo> brands) {
                if (brands != null && brands.size() > 0) {
                    // The added brand group reuses the level-one id as its tree id and holds the
                    // brands as children; it is appended in place to the caller's list.
                    ClassTreeVo brand = new ClassTreeVo(groupId, "品牌");
                    brand.setFChild(brands);
                    list.add(brand);
                }
                initData(list);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getContext(), GoodsSearchAct.class));
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getContext(), GoodsScanAct.class));
                break;
            case R.id.iv_action:
                // Built lazily so that ivAction has been laid out and its width is known when the
                // popup is sized.
                if (actionPop == null) {
                    initActionPop();
                }
                if (actionPop.isShowing()) {
                    actionPop.dismiss();
                } else {
                    actionPop.showAsDropDown(ivAction);
                    // Marks the icon while the dropdown is open; the dismiss listener clears the
                    // mark however the popup closes.
                    ivAction.setSelected(true);
                }
                break;
            case R.id.tv_often:
                // In this class these ids get clicks only through the listener set in
                // initActionPop, so actionPop already exists here. Each entry closes the dropdown
                // after starting its screen.
                GoodsOftenAct.action(1, ConfigModel.getGoodsArrayType(), getContext());
                actionPop.dismiss();
                break;
            case R.id.tv_last:
                GoodsOftenAct.action(0, ConfigModel.getGoodsArrayType(), getContext());
                actionPop.dismiss();
                break;
            case R.id.tv_history:
                HistoryAct.action(ConfigModel.getGoodsArrayType(), getContext());
                actionPop.dismiss();
                break;
            case R.id.tv_collect:
                CollectAct.action(ConfigModel.getGoodsArrayType(), getContext());
                actionPop.dismiss();
                break;
            case R.id.tv_new:
                startActivity(new Intent(getContext(), NewPushAct.class));
                actionPop.dismiss();
                break;
        }
    }

    /**
     * 常购、最近、历史、收藏、新品的下拉菜单
     */
    private void initActionPop() {
        View contentView = View.inflate(getContext(), R.layout.dia_goods_record_type, null);
        actionPop = new PopupWindow(contentView, ivAction.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        actionPop.setFocusable(true);
        actionPop.setOutsideTouchable(true);
        // Focusable and outside-touchable with a background set, so a touch outside or the back
        // key closes the popup; the transparent background keeps the layout's own look.
        actionPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        actionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivAction.setSelected(false);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        for (int id : new int[]{R.id.tv_often, R.id.tv_last, R.id.tv_history, R.id.tv_collect, R.id.tv_new}) {
            contentView.findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void initPage() {
        if (classTreeVoList != null && classTreeVoList.size() > 0) {
            // Simulates a tap on the saved group, which runs onGroupClick and reloads its
            // subclasses; skipped until the level-one list has entries.
            elvClass.performItemClick(null, getPosition(), 0);
        }
    }
}
