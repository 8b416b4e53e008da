/*
 * ButterKnife-style binder that adds the clear button on top of the views bound by the ListAct
 * binder.
 */
package com.oblania.ordergoods.szx.module.me.service;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CollectAct_ViewBinding<T extends CollectAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public CollectAct_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the layout lacks bar_clear or it is not an
        // AppCompatTextView.
        target.barClear = Utils.findRequiredViewAsType(source, R.id.bar_clear, "field 'barClear'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Taken into a local before super.unbind(), so barClear can still be cleared after the
        // base unbind runs.
        T target = this.target;

        super.unbind();

        target.barClear = null;
    }
}
