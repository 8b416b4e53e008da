/*
 * Shows one class-tree node per row: a title with the node name, and under it a three-column grid
 * of the node's children, each with a name and an image. Tapping a child opens the goods search
 * list. A title tap only fires this adapter's child-click callback. Each convert call builds a
 * fresh inner adapter for that row's children.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassMoreAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.jalrovex.common.component.img.ImgLoad;

public class ClassMore1Adapter extends ClassMoreAdapter {


    public ClassMore1Adapter() {
        super(R.layout.item_goods_class_title_list_1);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, final ClassTreeVo item) {


        LinearLayout llHead = helper.getView(R.id.ll_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        RecyclerView rvClass = helper.getView(R.id.rv_class);


        tvTitle.setText(item.getTreeName());
        // The title tap goes to the item child click listener set on this outer adapter, so
        // whatever the hosting code registers there decides what it does.
        helper.addOnClickListener(R.id.tv_title);
        // A null or empty tree name hides the title instead of leaving a blank line.
        if (TextUtils.isEmpty(item.getTreeName())) tvTitle.setVisibility(View.GONE);
        else tvTitle.setVisibility(View.VISIBLE);
        // A new layout manager and inner adapter are made for each bound row, so a recycled row
        // never shows the children of the row it last held.
        rvClass.setLayoutManager(new GridLayoutManager(mContext, 3));
        final BaseAdapter<ClassTreeVo> adapter = new BaseAdapter<ClassTreeVo>(R.layout.item_goods_class_v) {

            @Override
            protected void convert(BaseMyViewHolder helper, ClassTreeVo item) {

                TextView tvName = helper.getView(R.id.tv_name);
                ImageView ivImg = helper.getView(R.id.iv_img);


                tvName.setText(item.getTreeName());


                ivImg.setVisibility(View.VISIBLE);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);

            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes the inner adapter's data, which is item.getFChild() set below.
                // Tapping the third cell gives position 2, so the third child.
                ClassTreeVo treeVo = adapter.getData().get(position);


                // Children without an id search in the parent class by their value instead
                if (treeVo.getTreeId() != 0)
                    GoodsSearchListAct.action(treeVo.getTreeId(), "", "", mContext);
                else
                    GoodsSearchListAct.action(item.getTreeId(), "", treeVo.getFValue1(), mContext);

            }
        });
        // The adapter is attached to rvClass first, then filled with the node's children.
        adapter.bindToRecyclerView(rvClass);
        adapter.setNewData(item.getFChild());

        // The grid's parent container is hidden, not just the grid, so an empty section takes up
        // no space.
        View rvContent = (View) rvClass.getParent();

        // For a node with no children the size is 0, so the whole grid area goes GONE while the
        // title can still show.
        if (adapter.getData().size() == 0)
            rvContent.setVisibility(View.GONE);
        else
            rvContent.setVisibility(View.VISIBLE);


    }
}
