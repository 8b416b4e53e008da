/*
 * Screen opened with a detail id and a parent group id. It fetches the page header, fills a
 * horizontal group strip and a four-column drop-down grid from the same group list, then loads
 * goods for the selected group page by page. groupId is the shared selection: both adapters
 * highlight the item whose id equals it, and selectGroup changes it, refreshes both, closes the
 * drop-down and restarts paging. The list style comes from the server and replaces the inherited
 * type before the first page is requested.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.DragFloatActionButton;

import java.util.List;

import lombok.Data;

/**
 * 首页分组的商品列表：顶部图片、分组切换、商品
 */
public class GoodsListAct extends GoodsAct {
    RecyclerView rvHead;
    AppCompatTextView tvAll1;
    FrameLayout flAll1;
    AppCompatImageView ivMore;
    LinearLayout llClass;
    AppCompatImageView ivImg;
    View vMaskAll;
    View vLineAll;
    DragFloatActionButton fb;

    private int detailId;
    private int parentId;
    private int groupId;
    private BaseAdapter<ValueStrVo> headAdapter;
    private BaseAdapter<ValueStrVo> classAdapter;

    /**
     * The ids go into the extras value and id, which onCreate reads back as 0 when absent.
     */
    public static void action(int detailId, int parentId, Context context) {
        Intent intent = new Intent(context, GoodsListAct.class);
        intent.putExtra("value", detailId);
        intent.putExtra("id", parentId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailId = getIntent().getIntExtra("value", 0);
        parentId = getIntent().getIntExtra("id", 0);
        // Starts on the parent group, so tvAll1 counts as selected until a subgroup is picked.
        groupId = parentId;
        headAdapter = initClassAdapter(rvHead, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classAdapter = initClassAdapter(findViewById(R.id.rv_class), new GridLayoutManager(this, 4));
        handleNet(Api.getApiService().getGoodsHead(detailId, parentId), new NetCallBack<PageData>(mActivity) {
            @Override
            public void doSuccess(PageData vo) {
                setTitle(vo.getFCaption());
                ivImg.setVisibility(TextUtils.isEmpty(vo.getFImageUrl()) ? View.GONE : View.VISIBLE);
                ImgLoad.loadImg(vo.getFImageUrl(), ivImg);
                headAdapter.setNewData(vo.getFGroupList());
                classAdapter.setNewData(vo.getFGroupList());
                // The list view is rebuilt only when the server's mode differs from the current
                // type. It happens before selectGroup, so the first page request already sends the
                // new type.
                if (vo.getFGoodsListMode() != type) {
                    type = vo.getFGoodsListMode();
                    initListView();
                }
                // Goods are requested from here, after the header data has set the list type and
                // the group list.
                selectGroup(parentId);
            }
        });
    }

    private BaseAdapter<ValueStrVo> initClassAdapter(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // The same item layout and selection rule serve both the strip and the grid.
        final BaseAdapter<ValueStrVo> adapter = new BaseAdapter<ValueStrVo>(R.layout.item_view_text_class_top_2) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                TextView tvKey = helper.getView(R.id.tv_key);
                tvKey.setText(item.getFValue2());
                // Ids are compared as text: groupId 12 matches FValue1 "12" but not "012".
                tvKey.setSelected(String.valueOf(groupId).equals(item.getFValue1()));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // FValue1 must be a decimal integer; anything else makes parseInt throw
                // NumberFormatException.
                selectGroup(Integer.parseInt(adapter.getData().get(position).getFValue1()));
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    private void selectGroup(int id) {
        groupId = id;
        tvAll1.setSelected(groupId == parentId);
        // INVISIBLE keeps the underline's space, so the tab row does not shift when a subgroup is
        // picked.
        vLineAll.setVisibility(groupId == parentId ? View.VISIBLE : View.INVISIBLE);
        headAdapter.notifyDataSetChanged();
        classAdapter.notifyDataSetChanged();
        // A pick closes the drop-down, and the list then reloads from the first page.
        showClass(false);
        initPage();
    }

    private void showClass(boolean isShow) {
        llClass.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The mask always follows the panel's visibility, so the two appear and disappear
        // together.
        vMaskAll.setVisibility(llClass.getVisibility());
        ivMore.setSelected(isShow);
    }

    @Override
    protected void initPage() {
        // Paging restarts at 0. Each successful response advances pageNo, so after this load
        // loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoods(pageNo, groupId, type), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Uses the pageNo left by the last success. A failed load leaves it unchanged, so the same
        // page is asked for again next time.
        handleNet(Api.getApiService().listGoods(pageNo, groupId, type), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_all_1:
                selectGroup(parentId);
                break;
            case R.id.iv_more:
                // Toggles the drop-down: it opens when hidden and closes when visible.
                showClass(llClass.getVisibility() != View.VISIBLE);
                break;
            case R.id.iv_img:
                // Tapping the header image returns the goods list to its top.
                listView.scrollToPosition(0);
                break;
            case R.id.fb:
                MainAct.actionCart(mActivity);
                break;
        }
    }

    /**
     * 顶部数据：标题、图片、分组（FValue1 分组id，FValue2 名称）、列表样式
     */
    @Data
    public static class PageData {
        private String FCaption;
        private String FImageUrl;
        private int FGoodsListMode;
        private List<ValueStrVo> FGroupList;
    }
}
