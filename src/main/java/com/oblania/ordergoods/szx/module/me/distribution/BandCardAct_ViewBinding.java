/*
 * Binds the add button of the card list screen, after the list bindings, and forwards its taps to
 * BandCardAct.onViewClicked. unbind clears the field and detaches the listener.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BandCardAct_ViewBinding<T extends BandCardAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept separately so unbind can remove the listener even after target.btnAdd has been set to
     * null.
     */
    private View btnAddClickView;

    public BandCardAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        btnAddClickView = view;
        // Debounced, so rapid repeat taps are dropped before reaching the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.btnAdd = null;
        btnAddClickView.setOnClickListener(null);
        btnAddClickView = null;
    }
}
