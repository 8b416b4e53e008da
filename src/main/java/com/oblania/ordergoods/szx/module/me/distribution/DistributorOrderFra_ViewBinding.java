/*
 * Binds a DistributorOrderFra's search field and its text-view search trigger on top of the parent
 * fragment list binding. Taps on the trigger reach onViewClicked. unbind reverses each assignment
 * and detaches the listener.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.XEditText;

public class DistributorOrderFra_ViewBinding<T extends DistributorOrderFra> extends ListFra_ViewBinding<T> {
    private View tvSearchClickView;

    public DistributorOrderFra_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // A required lookup, so a layout without et_search fails here instead of leaving etSearch
        // null.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        // The same view is both stored in tvSearch and wired for clicks, which is why the
        // description names the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Held locally before super.unbind, so the target's fields can still be nulled afterwards.
        T target = this.target;
        super.unbind();
        target.etSearch = null;
        target.tvSearch = null;
        // Listener removed before the reference is dropped; clearing only the field would leave
        // the target reachable from the view.
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
    }
}
