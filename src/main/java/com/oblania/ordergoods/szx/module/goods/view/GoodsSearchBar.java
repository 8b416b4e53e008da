/*
 * Search bar that keeps the sort order, a price range and the checked attribute values, and calls
 * OnSearchListener.onSearch whenever they change; the listener reads them back through the
 * getters. init points it at a group and a search text and clears the filter state, so it must run
 * before any tap reaches the listener. Attribute options are fetched on the first filter tap and
 * cached until the next init.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.view.FlowLayout;
import com.jalrovex.common.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 商品搜索条件栏：排序（综合、销量、价格）与筛选（价格区间、商品属性）
 */
public class GoodsSearchBar extends LinearLayout implements View.OnClickListener {
    private final TextView[] sortViews;
    private int groupId;
    private String searchValue;
    private OnSearchListener listener;
    private List<ValueVo1> attrs;
    /**
     * Holds field:value tags of the checked boxes, kept between dialog openings.
     */
    private final List<String> checkedAttrs = new ArrayList<>();
    /** 0 综合，1 销量，2 价格升序，3 价格降序 */
    private int orderBy;
    /**
     * 0 means no bound, and showFilter shows 0 as an empty box.
     */
    private int minPrice;
    private int maxPrice;

    public GoodsSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_goods_search_bar, this);
        sortViews = new TextView[]{findViewById(R.id.tv_sort_0), findViewById(R.id.tv_sort_1), findViewById(R.id.tv_sort_2)};
        for (TextView view : sortViews) {
            view.setOnClickListener(this);
        }
        // Matches orderBy's initial value of 0.
        sortViews[0].setSelected(true);
        findViewById(R.id.tv_filter).setOnClickListener(this);
    }

    public void init(int groupId, String searchValue, OnSearchListener listener) {
        this.groupId = groupId;
        this.searchValue = searchValue;
        this.listener = listener;
        // Dropping attrs makes the next filter tap fetch options for the new group and search
        // text. orderBy and the highlighted sort tab are kept across init.
        attrs = null;
        checkedAttrs.clear();//新的搜索不带上次的筛选
        minPrice = 0;
        maxPrice = 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_filter) {
            if (attrs != null) {
                showFilter();
                return;
            }
            Helper.handleNet(Api.getApiService().listGoodsAttr(groupId, searchValue), new NetCallBack<List<ValueVo1>>(getContext()) {
                @Override
                public void doSuccess(List<ValueVo1> vo) {
                    // A null reply becomes an empty list, so the result is still cached and the
                    // dialog opens with only the price inputs.
                    attrs = vo == null ? new ArrayList<ValueVo1>() : vo;
                    showFilter();
                }
            });
            return;
        }
        // Only the three sort views and the filter view use this listener, so any id here other
        // than the first two is the price tab.
        int index = v.getId() == R.id.tv_sort_0 ? 0 : v.getId() == R.id.tv_sort_1 ? 1 : 2;
        // Price alternates on repeat taps: from 0, price gives 2, price again gives 3, and again
        // gives 2, since only 2 turns into 3. Taps on the other tabs set their index directly.
        orderBy = index == 2 && orderBy == 2 ? 3 : index;
        for (TextView view : sortViews) {
            view.setSelected(view == v);
        }
        // Every sort tap triggers a search, even a tap on the tab already chosen.
        listener.onSearch();
    }

    private void showFilter() {
        // The dialog is built fresh on each opening from attrs and the saved state.
        View view = inflate(getContext(), R.layout.dia_goods_filter, null);
        final EditText etMin = view.findViewById(R.id.et_min_price);
        final EditText etMax = view.findViewById(R.id.et_max_price);
        etMin.setText(minPrice == 0 ? "" : String.valueOf(minPrice));
        etMax.setText(maxPrice == 0 ? "" : String.valueOf(maxPrice));
        LinearLayout llAttr = view.findViewById(R.id.ll_attr);
        final List<CheckBox> checkBoxes = new ArrayList<>();
        for (ValueVo1 attr : attrs) {
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(attr.getFValue1());
            llAttr.addView(tvTitle);
            FlowLayout flowLayout = new FlowLayout(getContext());
            for (ValueVo value : attr.getFValue3()) {
                CheckBox cb = new CheckBox(getContext());
                cb.setText(value.getFValue());
                // The tag joins the field name and the value, so field color and value red give
                // color:red. The same text is stored in checkedAttrs and matched here to restore
                // the checks.
                cb.setTag(attr.getFValue2() + ":" + value.getFValue());
                cb.setChecked(checkedAttrs.contains(cb.getTag().toString()));
                checkBoxes.add(cb);
                flowLayout.addView(cb);
            }
            llAttr.addView(flowLayout);
        }
        new AlertDialog.Builder(getContext()).setTitle("筛选").setView(view).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // intValue drops any fraction, so 12.9 becomes 12.
                    minPrice = BigDecimalUtils.string2BigDecimal0(etMin.getText().toString()).intValue();
                    maxPrice = BigDecimalUtils.string2BigDecimal0(etMax.getText().toString()).intValue();
                    // On confirm the list is rebuilt from every box; cancelling changes nothing.
                    checkedAttrs.clear();
                    for (CheckBox cb : checkBoxes) {
                        if (cb.isChecked()) {
                            checkedAttrs.add(cb.getTag().toString());
                        }
                    }
                    listener.onSearch();
                }).show();
    }

    public int getOrderBy() {
        return orderBy;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    /**
     * 所选属性，“字段:值”以逗号分隔
     */
    public String getCondition() {
        StringBuilder builder = new StringBuilder();
        for (String attr : checkedAttrs) {
            // Example: color:red and size:L give color:red,size:L, and no checked boxes give an
            // empty string.
            builder.append(builder.length() == 0 ? "" : ",").append(attr);
        }
        return builder.toString();
    }

    public interface OnSearchListener {
        void onSearch();
    }

    /**
     * 筛选属性：FValue1 名称，FValue2 字段名，FValue3 可选值
     */
    @Data
    public static class ValueVo1 {
        private String FValue1;
        private String FValue2;
        private List<ValueVo> FValue3;
    }
}
