/*
 * A paged list fragment of DistributorOrderVo rows, filled locally. newInstance stores an int
 * under "value". onViewCreated reads it into type, adds row spacing, registers item and child
 * click listeners whose bodies are empty, and finally calls initPage to load thirteen default
 * rows. loadMorePage ends paging at once, so no further page is ever appended. A tap on tv_search
 * reaches onViewClicked and reruns initPage, which does not read etSearch, so the same thirteen
 * rows come back.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorOrderVo;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DistributorOrderFra extends ListLoadMoreFra<BaseAdapter<DistributorOrderVo>> {
    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private int type;

    /**
     * Build the fragment through this factory. onViewCreated calls getArguments().getInt, and
     * without an arguments Bundle that call fails. The "value" key must match the one read there.
     */
    public static DistributorOrderFra newInstance(int value) {
        DistributorOrderFra fra = new DistributorOrderFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SpacingItemDecoration receives 5 as its spacing argument, applied between the list rows.
        listView.addItemDecoration(new SpacingItemDecoration(5));

        // getInt returns 0 if the Bundle lacks "value". For example, newInstance(2) gives type 2.
        type = getArguments().getInt("value");
        // Both listeners have empty bodies, so tapping a row or a child view does nothing.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // initPage is called last, after the decoration and listeners are attached to the list and
        // adapter.
        initPage();
    }

    @Override
    protected BaseAdapter<DistributorOrderVo> initAdapter() {
        return new BaseAdapter<DistributorOrderVo>(R.layout.item_distribution_or_order) {
            @Override
            protected void convert(BaseMyViewHolder helper, DistributorOrderVo item) {

            }
        };
    }

    @Override
    protected void loadMorePage() {
        // loadMoreEnd tells the adapter that no pages remain, so the load-more footer switches to
        // its end state instead of requesting again.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected void initPage() {
        List<DistributorOrderVo> list = new ArrayList<>();
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        initData(list);
    }

    @Override
    public void onViewClicked(View view) {
        // Only tv_search is handled. Clicks on any other id fall through without action.
        switch (view.getId()) {
            case R.id.tv_search:
                initPage();
                break;
        }
    }

    @Override
    protected int getContentView() {
        // This layout must contain et_search and tv_search for the @BindView fields above.
        return R.layout.fra_distribution_member_order;
    }
}
