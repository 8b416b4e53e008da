/*
 * List screen that binds a subclass adapter to a RecyclerView inside a LoadLayout, with swipe
 * refresh and tap-to-retry. initPage reloads from the start. Subclasses pass the result to
 * initData for a fresh load or to refreshData for a refresh, and both set the adapter data and a
 * LoadLayout status. Pull-to-refresh is only allowed while the list is at its top.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.jalrovex.ui.LoadLayout;

import java.util.List;

/**
 * 实现加载失败重试，数据为空，加载成功，刷新（支持count<pageSize数据不足的情况）
 */
public abstract class ListAct<T extends BaseQuickAdapter> extends BaseAct {
    protected T listAdapter;
    protected LoadLayout loadLayout;
    protected RecyclerView listView;

    protected void initListView() {
        // The layout manager is set before the adapter is bound.
        listView.setLayoutManager(getLayoutManager());
        listAdapter = initAdapter();
        listAdapter.bindToRecyclerView(listView);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // listView and loadLayout must already be set when super.onCreate returns, since
        // initListView and the listeners below use them at once.
        super.onCreate(savedInstanceState);
        initListView();
        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reloads only when the LoadLayout's current status is 4. Taps in any other
                // status do nothing.
                if (loadLayout.getCurrentStatus() == 4) {
                    initPage();
                }
            }
        });
        loadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initPage();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {//列表未滚动到顶部时禁用下拉刷新
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadLayout.getRefreshable()) {
                    // canScrollVertically(-1) is false only at the top, so refresh turns on there
                    // and off after scrolling down. This is skipped when the layout is not
                    // refreshable, so that setting is left alone.
                    loadLayout.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    protected abstract T initAdapter();

    protected abstract void initPage();

    protected void refreshData(List entitys) {
        initData(entitys, true);
    }

    //#disableLoadMoreIfNotFullPage 数据不满一页时，隐藏加载更多布局
    protected void initData(List entitys) {
        initData(entitys, false);
        // Turns off load-more when the first page does not fill the screen.
        listAdapter.disableLoadMoreIfNotFullPage();
    }

    protected void initData(List entitys, boolean isRefreshData) {
        // Null and empty lists are treated the same: the adapter is cleared and status 5 is set.
        // Any item at all sets status 3.
        if (entitys != null && entitys.size() > 0) {
            listAdapter.setNewData(entitys);
            if (!isRefreshData) {
                // Only a fresh load jumps to the first row. A refresh keeps the user's scroll
                // position.
                listView.scrollToPosition(0);
            }
            loadLayout.setStatus(3);
        } else {//为空
            listAdapter.setNewData(null);
            loadLayout.setStatus(5);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_list;
    }

}
