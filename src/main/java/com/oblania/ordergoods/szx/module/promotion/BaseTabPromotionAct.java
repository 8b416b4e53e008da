/*
 * Base screen for tabbed promotions: a top note and picture, a row of activity groups, and a list
 * of that group's goods below. onCreate reads the group id, layout type and bill id from the
 * Intent, sets up the group adapter and asks getHead for the header. Once the header arrives, it
 * reconciles selectId with the returned groups and only then calls initPage, which subclasses use
 * to load goods for selectId. Subclasses supply the head type, the title, the adapter and the
 * loaders; initGoodsAdapter and getLayoutManager both depend on type.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.http.ResponseVo;

import java.util.List;

import io.reactivex.Flowable;
import lombok.Data;

/**
 * 促销活动页：顶部说明与图片、活动分组（selectId 为所选活动），下面是活动商品
 */
public abstract class BaseTabPromotionAct<T extends BaseQuickAdapter> extends ListLoadMoreAct<T> {
    /**
     * Not assigned in this class; onCreate uses them right after super.onCreate, so they must be
     * set by then.
     */
    AppCompatTextView tvTop;
    AppCompatImageView ivImg;
    RecyclerView rvHead;
    AppCompatTextView tvHeadTitle;
    AppCompatImageView ivMore;
    AppCompatImageView ivGradientDivider;
    ConstraintLayout clContent;
    View vMask;

    /** 所选活动id */
    protected String selectId;
    /** 促销单id */
    protected int cxBillId;
    /** 商品列表样式 */
    protected int type;
    /**
     * Renders the groups in rvHead; its own selectId is kept in step with this activity's by
     * calling select.
     */
    private TabAdapter headAdapter;

    /**
     * The cxBillId travels under the "title" extra and the flag under "flag"; onCreate reads them
     * back with the same keys.
     */
    protected static void action(Class<?> cls, String value, int flag, int cxBillId, Context context) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("value", value);
        intent.putExtra("flag", flag);
        intent.putExtra("title", cxBillId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_promotion_tab;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Types 1 to 4 give that many columns; 0 and anything above 4 give one. For example type 3
        // gives 3 columns and type 6 gives 1.
        return new GridLayoutManager(this, type == 0 || type > 4 ? 1 : type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so type is already set if base setup asks getLayoutManager
        // or initAdapter for it.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        selectId = getIntent().getStringExtra("value");
        cxBillId = getIntent().getIntExtra("title", 0);
        setTitle(getTitleStr());
        tvHeadTitle.setText(getTitleStr());
        headAdapter = new TabAdapter(R.layout.item_view_text_class_top_3);
        headAdapter.bindToRecyclerView(rvHead);
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a group makes it current, highlights it, collapses the expanded grid and
                // reloads the goods for it.
                selectId = headAdapter.getData().get(position).getFValue1();
                headAdapter.select(selectId);
                showMore(false);
                initPage();
            }
        });
        // Starts collapsed, as a horizontal row with the mask hidden.
        showMore(false);
        // The mask's visibility stands for the expanded state, so the arrow toggles between the
        // two layouts.
        ivMore.setOnClickListener(v -> showMore(vMask.getVisibility() != View.VISIBLE));
        vMask.setOnClickListener(v -> showMore(false));
        handleNet(getHead(), new NetCallBack<ValueVo>(mActivity) {
            @Override
            public void doSuccess(ValueVo vo) {
                TextViewUtils.setText(tvTop, vo.getFValue1());
                ivImg.setVisibility(TextUtils.isEmpty(vo.getFValue2()) ? View.GONE : View.VISIBLE);
                ImgLoad.loadImg(vo.getFValue2(), ivImg);
                List<ValueStrVo> groups = vo.getFValue3();
                // The whole group section is hidden when the header has no groups.
                clContent.setVisibility(groups == null || groups.isEmpty() ? View.GONE : View.VISIBLE);
                if (groups != null && !groups.isEmpty()) {
                    boolean isFound = false;
                    // Checks whether the id passed in is among the groups; for example selectId 7
                    // with groups 3 and 5 is not found, so the first group, 3, is chosen.
                    for (ValueStrVo group : groups) {
                        isFound = isFound || group.getFValue1().equals(selectId);
                    }
                    selectId = isFound ? selectId : groups.get(0).getFValue1();
                }
                headAdapter.setNewData(groups);
                // Highlights the reconciled id; with no groups, selectId keeps the value from the
                // Intent.
                headAdapter.select(selectId);
                // The first goods load happens only here, so it always uses a selectId that has
                // been checked against the groups.
                initPage();
            }
        });
    }

    /**
     * 展开（宫格）或收起（横向）全部分组
     */
    private void showMore(boolean isShow) {
        // Expanded shows all groups in a four-column grid; collapsed shows one horizontal
        // scrolling row.
        rvHead.setLayoutManager(isShow ? new GridLayoutManager(this, 4) : new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The gradient divider is shown only while collapsed, the mask only while expanded.
        ivGradientDivider.setVisibility(isShow ? View.GONE : View.VISIBLE);
        ivMore.setSelected(isShow);
    }

    /**
     * 顶部数据
     */
    protected Flowable<ResponseVo<ValueVo>> getHead() {
        // The request combines the bill id from the Intent with the subclass's promotion type.
        return Api.getApiService().getPromotionHead(cxBillId, getHeadType());
    }

    /**
     * 按列表样式创建商品适配器
     */
    protected GoodsAdapter initGoodsAdapter() {
        // The layout and page type are looked up by type clamped to 0 to 6: type 3 gives
        // item_goods_3 with page type 2, type 9 is clamped to 6 and gives the table layout with
        // page type 3, and a negative type falls back to index 0.
        int[] layouts = {R.layout.item_goods_input, R.layout.item_goods_input, R.layout.item_goods_2, R.layout.item_goods_3,
                R.layout.item_goods_4, R.layout.item_goods_input, R.layout.item_goods_table};
        int[] pageTypes = {0, 4, 2, 2, 2, 5, 3};
        int i = Math.min(Math.max(type, 0), 6);
        return new GoodsAdapter(layouts[i], pageTypes[i]);
    }

    /** 促销类型 */
    protected abstract int getHeadType();

    /**
     * Used both as the activity title and as the text above the groups.
     */
    protected abstract String getTitleStr();

    /**
     * 顶部数据：FValue1 说明，FValue2 图片，FValue3 活动分组（FValue1 id，FValue2 名称）
     */
    @Data
    public static class ValueVo {
        private String FValue1;
        private String FValue2;
        private List<ValueStrVo> FValue3;
    }

    /**
     * 分组标签，FValue1 与所选id相同时选中
     */
    public static class TabAdapter extends BaseAdapter<ValueStrVo> {
        /**
         * Separate from the activity's field; it only changes through select.
         */
        private String selectId;

        public TabAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Refreshes every row, because the tag that was selected before must be drawn unselected
         * as well.
         */
        public void select(String id) {
            selectId = id;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
            TextView tvKey = helper.getView(R.id.tv_key);
            tvKey.setText(item.getFValue2());
            // A group with a null id is never highlighted, and a null selectId matches nothing.
            tvKey.setSelected(item.getFValue1() != null && item.getFValue1().equals(selectId));
        }
    }
}
