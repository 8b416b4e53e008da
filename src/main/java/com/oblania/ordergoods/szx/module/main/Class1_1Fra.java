/*
 * Shows a horizontal strip of top-level categories and, beside it, the inherited tree for
 * whichever top category is selected. initTree sets up the strip and requests listClass(0). On
 * success the first category is marked selected and its id goes to initLeft. Tapping another
 * category calls initLeft with that category's id and moves the highlight to it. initLeft asks for
 * the next level under a parent id and passes the result to the inherited tree adapter; when that
 * level is empty it calls initAttr(parentId) and hides rvHead.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.ArrayList;
import java.util.List;

public class Class1_1Fra extends Class1Fra {


    /**
     * Holds the top-level categories; each item's select flag is the only source of its highlight.
     */
    private BaseAdapter<ClassTreeVo> classTopAdapter;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_tree_1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initTree() {

        // Horizontal and not reversed, so the first fetched category appears at the start of the
        // strip.
        rvClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        classTopAdapter = new BaseAdapter<ClassTreeVo>(R.layout.item_view_text_class_top_33) {
            @Override
            protected void convert(BaseMyViewHolder helper, ClassTreeVo item) {

                // The selected state of v_line is read from the item on every bind, so changing
                // the flags and notifying the adapter is enough to move the highlight.
                helper.getView(R.id.v_line).setSelected(item.isSelect());
                helper.<TextView>getView(R.id.tv_key).setText(item.getTreeName());

            }
        };
        classTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                ClassTreeVo classTreeVo = classTopAdapter.getData().get(position);

                // The request is asynchronous, so the highlight below updates at once while the
                // side tree changes only when the response arrives.
                initLeft(classTreeVo.getTreeId());

                // All flags are cleared before the tapped one is set, so exactly one item stays
                // selected; a full refresh redraws both the old and the new row.
                for (ClassTreeVo tree : classTopAdapter.getData()) {
                    tree.setSelect(false);
                }
                classTreeVo.setSelect(true);
                classTopAdapter.notifyDataSetChanged();


            }
        });
        classTopAdapter.bindToRecyclerView(rvClass);

        handleNet(Api.getApiService().listClass(0), new NetCallBack<List<ClassLevelVo>>() {

            @Override
            public void doSuccess(List<ClassLevelVo> data) {

                List<ClassTreeVo> treeVos = new ArrayList<>();

                for (ClassLevelVo levelVo : data) {
                    treeVos.add(new ClassTreeVo(levelVo.getTreeId(), levelVo.getTreeName()));
                }

                // An empty list returns before setNewData, so the strip keeps its earlier data and
                // no side tree is requested.
                if (treeVos.isEmpty()) {
                    return;
                }
                // With top categories [A, B, C], A is flagged selected before the data is set, so
                // it shows highlighted on first draw, and A's id is then passed to initLeft.
                ClassTreeVo treeVo = treeVos.get(0);
                treeVo.setSelect(true);
                classTopAdapter.setNewData(treeVos);


                initLeft(treeVo.getTreeId());


            }
        });


    }

    /**
     * parentId is final so the anonymous callback can pass it on to initAttr.
     */
    private void initLeft(final int parentId) {
        handleNet(Api.getApiService().listClass(parentId, 2), new NetCallBack<ClassTreePageVo>() {
            @Override
            public void doSuccess(ClassTreePageVo data1) {

                // A new list replaces the old one on each response, so a later tap never appends
                // to the previous category's entries.
                classTreeVoList = new ArrayList<>();

                for (ClassTreeVo treeVo : data1.getFValue2()) {
                    // Each entry keeps its id, its name and its children from getFChild().
                    classTreeVoList.add(new ClassLevelVo(treeVo.getTreeId(), treeVo.getTreeName(), treeVo.getFChild()));
                }
                classTreeAdapter.init(classTreeVoList, elvClass, getPosition());
                // The check runs after the adapter has been initialised, so an empty level still
                // resets the tree before initAttr(parentId) runs and rvHead is hidden.
                if (data1.getFValue2().size() == 0) {
                    initAttr(parentId);
                    rvHead.setVisibility(View.GONE);
                }


            }
        });
    }


}
