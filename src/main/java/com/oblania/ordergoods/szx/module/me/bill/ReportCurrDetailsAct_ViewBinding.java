/*
 * Binds the report-details activity's name, description, two date and four footer text views to
 * its fields after the list base binding runs. Every view is required by resource ID, so a layout
 * missing one fails construction. Both date views share one debounced onViewClicked handler, and
 * their views are kept so unbind can detach the listeners. unbind nulls all eight fields and both
 * listeners, so it expects one call after construction.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class ReportCurrDetailsAct_ViewBinding<T extends ReportCurrDetailsAct> extends ListAct_ViewBinding<T> {

    /**
     * Held separately from the target's fields because unbind nulls those fields first but still
     * needs the views to remove their listeners.
     */
    private View tvDate1ClickView;
    private View tvDate2ClickView;


    public ReportCurrDetailsAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        View view;
        // Looked up once as a View and reused for the typed field, the stored click view and the
        // listener; castView checks it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
        target.tvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
        tvDate1ClickView = view;
        // Debounced, so a burst of taps becomes one call; tvDate1 and tvDate2 reach the same
        // method, which must branch on the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2' and method 'onViewClicked'");
        target.tvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
        tvDate2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The footer views are required like the rest, and a layout without any of them makes this
        // constructor throw.
        target.tvFoot11 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1_1, "field 'tvFoot11'", TextView.class);
        target.tvFoot12 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1_2, "field 'tvFoot12'", TextView.class);
        target.tvFoot21 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2_1, "field 'tvFoot21'", TextView.class);
        target.tvFoot22 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2_2, "field 'tvFoot22'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the field clearing below still has the target reference.
        T target = this.target;
        super.unbind();

        target.tvName = null;
        target.tvDes = null;
        target.tvDate1 = null;
        target.tvDate2 = null;
        target.tvFoot11 = null;
        target.tvFoot12 = null;
        target.tvFoot21 = null;
        target.tvFoot22 = null;

        // Clearing the listener removes the anonymous class's reference to the target, so the view
        // no longer keeps the activity alive.
        tvDate1ClickView.setOnClickListener(null);
        tvDate1ClickView = null;

        tvDate2ClickView.setOnClickListener(null);
        tvDate2ClickView = null;
    }
}
