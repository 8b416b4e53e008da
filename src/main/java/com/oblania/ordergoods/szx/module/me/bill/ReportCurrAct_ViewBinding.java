/*
 * Binds the date text, the empty-filter checkbox, the amount text and the search field onto
 * ReportCurrAct, after the list bindings. Taps on the date text go to the activity's
 * onViewClicked. unbind releases each field and the listener.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class ReportCurrAct_ViewBinding<T extends ReportCurrAct> extends ListAct_ViewBinding<T> {
    /**
     * A separate reference to the clickable view, so unbind can still remove its listener after
     * target.tvDate has been nulled.
     */
    private View tvDateClickView;

    public ReportCurrAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateClickView = view;
        // The debouncing listener drops rapid repeat taps before passing the view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbFilterEmpty = Utils.findRequiredViewAsType(source, R.id.cb_filter_empty, "field 'cbFilterEmpty'", CheckBox.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below can be
        // cleared whatever the superclass does with this.target.
        T target = this.target;
        super.unbind();
        target.tvDate = null;
        target.cbFilterEmpty = null;
        target.tvAmount = null;
        target.etSearch = null;
        // The listener is detached through the kept reference, because target.tvDate is already
        // null at this point.
        tvDateClickView.setOnClickListener(null);
        tvDateClickView = null;
    }
}
