/*
 * Adds paging to the fragment list base. When the adapter asks for more rows, loadMorePage runs,
 * and addData either appends the returned page or tells the adapter that nothing is left. pageNo
 * is neither read nor changed in this class.
 */
package com.oblania.ordergoods.szx.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 列表基类
 */
public abstract class ListLoadMoreFra<T extends BaseQuickAdapter> extends ListFra<T> {

    /** 页码 */
    protected int pageNo;

    @Override
    protected void initListView() {
        super.initListView();
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePage();
            }
        }, listView);
    }

    /**
     * 追加列表数据
     */
    protected void addData(List data) {
        if (data != null && data.size() > 0) {
            // The loading state is closed before appending. Null or an empty list instead calls
            // loadMoreEnd, so the adapter stops requesting pages.
            listAdapter.loadMoreComplete();
            listAdapter.addData(data);
        } else {
            listAdapter.loadMoreEnd();
        }
    }

    /**
     * 加载更多
     */
    protected abstract void loadMorePage();
}
