/*
 * Binds a MemberAct's search and select triggers, a range radio group and three footer text views,
 * on top of the list binding from the parent class. Both triggers share one onViewClicked handler,
 * which must tell them apart by the view it receives. unbind nulls every field and removes both
 * click listeners.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberAct_ViewBinding<T extends MemberAct> extends ListAct_ViewBinding<T> {
    /**
     * One saved view per clickable control, so unbind can detach each listener separately.
     */
    private View tvSearchClickView;
    private View tvSelectClickView;

    public MemberAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchClickView = view;
        // Search and select both call the same onViewClicked; the clicked view is passed through
        // so the target can branch on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for the second control; tvSearchClickView already
        // holds the first.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only assigned, with no listeners, so unbind just nulls them.
        target.rgRange = Utils.findRequiredViewAsType(source, R.id.rg_range, "field 'rgRange'", RadioGroup.class);
        target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
        target.tvFoot2 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2, "field 'tvFoot2'", TextView.class);
        // The footer ids jump from 2 to 4; only these three footer views are bound.
        target.tvFoot4 = Utils.findRequiredViewAsType(source, R.id.tv_foot_4, "field 'tvFoot4'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so clearing the target's fields does not rely on the
        // parent's reference.
        T target = this.target;
        super.unbind();
        target.tvSearch = null;
        target.tvSelect = null;
        target.rgRange = null;
        target.tvFoot1 = null;
        target.tvFoot2 = null;
        target.tvFoot4 = null;
        // Each listener is removed before its saved view is dropped, in the same order the views
        // were bound.
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
        tvSelectClickView.setOnClickListener(null);
        tvSelectClickView = null;
    }
}
