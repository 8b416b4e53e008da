/*
 * Category screen that loads the category tree once, shows the top groups in an expandable list
 * and pages the goods of the chosen category. Tapping a group stores its id in
 * Constant.classCurrentId, fills the horizontal strip with that group's children and reloads
 * goods; tapping a child in the strip reloads goods for that child. Both paths end in initAttr,
 * which sets groupId and restarts paging, and loadMorePage then continues with the same groupId.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTopAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：左侧分类树，顶部下级分类，右侧分类下的商品
 */
public class Class1Fra extends ListLoadMoreFra<GoodsAdapter> implements ExpandableListView.OnGroupClickListener {
    Toolbar toolbar;
    ExpandableListView elvClass;
    RecyclerView rvHead;//当前分类的下级分类
    protected ClassTreeAdapter classTreeAdapter;
    protected List<ClassLevelVo> classTreeVoList;
    private ClassTopAdapter headAdapter;
    /**
     * Category whose goods are being paged; initPage and loadMorePage both send it as the first
     * listGoods argument, so it is changed through initAttr.
     */
    private int groupId;

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_tree;
    }

    @Override
    protected GoodsAdapter initAdapter() {
        return new GoodsAdapter(R.layout.item_goods_input, 4);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        TextView title = toolbar.findViewById(R.id.bar_title);
        title.setText("分类");

        classTreeAdapter = new ClassTreeAdapter(getContext(), false);
        elvClass.setAdapter(classTreeAdapter);
        elvClass.setOnGroupClickListener(this);

        rvHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headAdapter = new ClassTopAdapter(R.layout.item_view_text_class_top, 0);
        headAdapter.bindToRecyclerView(rvHead);
        headAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every child is cleared and the tapped one is marked, then a
                // full notify redraws the previously highlighted item as well.
                for (ClassTreeVo vo : headAdapter.getData()) {
                    vo.setSelect(false);
                }
                ClassTreeVo vo = headAdapter.getData().get(position);
                vo.setSelect(true);
                headAdapter.setCurrentSelectPosition(position);
                headAdapter.notifyDataSetChanged();
                initAttr(vo.getTreeId());
            }
        });

        // The tree loads only after the adapters exist, because its callback hands the data to
        // classTreeAdapter.
        initTree();
    }

    /**
     * 初始化分类树（一级分类及其二级分类）
     */
    protected void initTree() {
        handleNet(Api.getApiService().listGoodsClass(), new NetCallBack<List<ClassTreeVo>>() {
            @Override
            public void doSuccess(List<ClassTreeVo> data) {
                classTreeVoList = new ArrayList<>();
                for (ClassTreeVo treeVo : data) {
                    classTreeVoList.add(new ClassLevelVo(treeVo.getTreeId(), treeVo.getTreeName(), treeVo.getFChild()));
                }
                // getPosition picks the starting group, so a group chosen earlier is selected
                // again when the tree reloads.
                classTreeAdapter.init(classTreeVoList, elvClass, getPosition());
            }
        });
    }

    /**
     * Index of the group whose id equals Constant.classCurrentId, or 0 when none does; with ids 3,
     * 7, 9 and a current id of 7 it returns 1. It reads classTreeVoList, so it only works after
     * the tree request has succeeded.
     */
    protected int getPosition() {
        for (int i = 0; i < classTreeVoList.size(); i++) {
            if (classTreeVoList.get(i).getTreeId() == Constant.classCurrentId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Positions past the adapter's group count are consumed by returning true, and nothing
        // else happens.
        if (groupPosition >= classTreeAdapter.getGroupCount()) {
            return true;
        }
        ClassLevelVo vo = classTreeAdapter.getData().get(groupPosition);
        // Stored globally so getPosition can select this group again when the tree is loaded
        // again.
        Constant.classCurrentId = vo.getTreeId();
        List<ClassTreeVo> child = vo.getFChild();
        // Old selections are cleared so the strip opens with no child highlighted; the strip is
        // hidden when the group has no children.
        if (child != null && child.size() > 0) {
            for (ClassTreeVo treeVo : child) {
                treeVo.setSelect(false);
            }
            rvHead.setVisibility(View.VISIBLE);
        } else {
            rvHead.setVisibility(View.GONE);
        }
        headAdapter.setNewData(child);
        initAttr(vo.getTreeId());
        // Returning false keeps the ExpandableListView's own expand and collapse handling.
        return false;
    }

    /**
     * 显示该分类下的商品
     */
    protected void initAttr(int groupId) {
        this.groupId = groupId;
        initPage();
    }

    @Override
    protected void initPage() {
        // Paging restarts at page 0, and pageNo advances only after a successful response, so the
        // next loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoods(groupId, "", 0, 0, pageNo, 1, 0, 0, ""), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Same query as initPage at the current pageNo, but the callback gets no loadLayout.
        handleNet(Api.getApiService().listGoods(groupId, "", 0, 0, pageNo, 1, 0, 0, ""), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
