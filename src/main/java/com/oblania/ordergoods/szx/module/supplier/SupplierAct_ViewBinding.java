/*
 * Connects the supplier list screen's find icon and add text to the activity's fields on top of
 * its base's list bindings. Clicks on both are sent to onViewClicked, and unbind undoes all of it.
 */
package com.oblania.ordergoods.szx.module.supplier;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class SupplierAct_ViewBinding<T extends SupplierAct> extends ListAct_ViewBinding<T> {
    private View ivFindClick;
    private View tvAddClick;

    public SupplierAct_ViewBinding(final T target, View source) {
        super(target, source);

        // Each view is both assigned to a field and given a debouncing listener, so it is also
        // kept here for unbind to detach.
        View view = Utils.findRequiredView(source, R.id.iv_find, "field 'ivFind' and method 'onViewClicked'");
        target.ivFind = Utils.castView(view, R.id.iv_find, "field 'ivFind'", AppCompatImageView.class);
        ivFindClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken into a local before the base unbind runs; the fields and listeners set here are
        // cleared after it.
        T target = this.target;

        super.unbind();

        target.ivFind = null;
        target.tvAdd = null;

        ivFindClick.setOnClickListener(null);
        ivFindClick = null;

        tvAddClick.setOnClickListener(null);
        tvAddClick = null;
    }
}
