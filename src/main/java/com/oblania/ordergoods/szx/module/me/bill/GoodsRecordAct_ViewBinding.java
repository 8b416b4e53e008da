/*
 * Attaches the restock view to GoodsRecordAct once the tab-layout binding has run. It stores the
 * view on the activity and routes its taps to onViewClicked, which opens the restock screen for
 * the current tab. unbind clears the field first and then detaches the listener.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.TabAct_ViewBinding;

public class GoodsRecordAct_ViewBinding<T extends GoodsRecordAct> extends TabAct_ViewBinding<T> {
    /**
     * Kept separately from target.tvRestock so the listener can still be removed after that field
     * is nulled.
     */
    private View tvRestockView;

    public GoodsRecordAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.tv_restock, "field 'tvRestock' and method 'onViewClicked'");
        target.tvRestock = Utils.castView(view, R.id.tv_restock, "field 'tvRestock'", TextView.class);
        tvRestockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is taken before super.unbind, and the clearing below uses it.
        T target = this.target;
        super.unbind();

        target.tvRestock = null;

        tvRestockView.setOnClickListener(null);
        tvRestockView = null;
    }
}
