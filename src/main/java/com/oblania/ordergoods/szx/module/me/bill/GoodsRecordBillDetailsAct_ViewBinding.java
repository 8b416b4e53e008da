/*
 * Extends the restock-screen binding: the parent constructor binds the inherited views first, then
 * this adds the logistics text, the image list and the copy button, whose debounced click goes to
 * onViewClicked. unbind lets the parent clear its part before clearing these three fields and the
 * copy listener.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class GoodsRecordBillDetailsAct_ViewBinding<T extends GoodsRecordBillDetailsAct> extends GoodsRecordBillRestockAct_ViewBinding<T> {
    private View tvCopyClickView;

    public GoodsRecordBillDetailsAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        // tv_copy must exist and be a TextView, or the lookup or cast throws
        // IllegalStateException.
        View view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Same order as the parent: capture the target, unbind the parent, then clear this level.
        T target = this.target;
        super.unbind();
        target.tvLogistics = null;
        target.rvImg = null;
        target.tvCopy = null;
        tvCopyClickView.setOnClickListener(null);
        tvCopyClickView = null;
    }
}
