/*
 * Binds the load layout and RecyclerView of a ListAct after the base activity views are bound, and
 * sets both fields back to null on unbind.
 */
package com.oblania.ordergoods.szx.base;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.jalrovex.ui.LoadLayout;

public class ListAct_ViewBinding<T extends ListAct> extends BaseAct_ViewBinding<T> {
    @UiThread
    public ListAct_ViewBinding(T target, View source) {
        super(target, source);

        // These are required lookups, so a layout without these ids fails here instead of leaving
        // the fields null.
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.loadLayout = null;
        target.listView = null;
    }
}
