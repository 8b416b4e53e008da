/*
 * Base fragment for a single RecyclerView list inside a LoadLayout, which shows load states and
 * offers pull-to-refresh. onViewCreated wires the list through initListView, which builds the
 * adapter from the subclass's initAdapter, and then hooks up retry-on-click, swipe refresh and a
 * scroll listener. Both retry and refresh end in the subclass's initPage. Subclasses load data in
 * initPage and hand it to initData or refreshData, which fill the adapter and set the LoadLayout
 * status.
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
 * 列表基类
 */
public abstract class ListFra<T extends BaseQuickAdapter> extends BaseFra {
    //页面布局
    protected LoadLayout loadLayout;
    //列表
    protected RecyclerView listView;
    //列表适配器
    protected T listAdapter;

    @Override
    protected int getContentView() {
        return R.layout.view_load_layout;
    }

    /**
     * 初始化适配器
     */
    protected abstract T initAdapter();

    /**
     * 获取layout manager
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 初始化列表
     */
    protected void initListView() {
        // The layout manager is set before the adapter is bound. listAdapter is only assigned
        // here, so any code that uses listAdapter must run after initListView.
        listView.setLayoutManager(getLayoutManager());
        listAdapter = initAdapter();
        listAdapter.bindToRecyclerView(listView);
    }

    /**
     * Runs on swipe refresh. By default it reloads the same way as the first load; subclasses can
     * override it to do more before reloading.
     */
    protected void onRefreshPage() {
        initPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListView dereferences listView, and the listeners below use loadLayout, so the view
        // binding must have filled both fields before this point.
        initListView();
        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4: 加载失败状态，点击重新加载
                if (loadLayout.getCurrentStatus() == 4) {
                    initPage();
                }
            }
        });
        loadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshPage();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh stays enabled only while the list cannot scroll further up, so a
                // downward drag in mid-list scrolls instead of refreshing. Layouts that are not
                // refreshable are left untouched.
                if(loadLayout.getRefreshable()){
                    loadLayout.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 刷新列表数据
     */
    protected void refreshData(List data) {
        initData(data, true);
    }

    /**
     * 初始化列表数据
     */
    protected void initData(List data) {
        initData(data, false);
        // After a first load, load-more is turned off if the rows do not fill a full page.
        listAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 初始化列表数据
     */
    protected void initData(List data, boolean isRefreshData) {
        // Non-empty data replaces the adapter list and sets status 3. Null or empty data clears
        // the list and sets status 5. A first load jumps back to the top, while a refresh
        // (isRefreshData true) keeps the current scroll position.
        if (data != null && data.size() > 0) {
            listAdapter.setNewData(data);
            if (!isRefreshData) {
                listView.scrollToPosition(0);
            }
            loadLayout.setStatus(3);
        } else {
            listAdapter.setNewData(null);
            loadLayout.setStatus(5);
        }
    }

    /**
     * 初始化页面数据
     */
    protected abstract void initPage();
}
