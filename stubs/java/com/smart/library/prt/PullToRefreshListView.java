// Stand-in for the old helper library com.smart.library: prt.PullToRefreshListView
package com.smart.library.prt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Pull-to-refresh ListView; its loading strips are the list's header and footer (item positions start at 1). */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, View startLayout, View endLayout) {
        ListView listView = new ListView(context);
        listView.addHeaderView(startLayout, null, false);
        listView.addFooterView(endLayout, null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
