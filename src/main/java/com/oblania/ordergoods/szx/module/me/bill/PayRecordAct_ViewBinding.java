/*
 * Binds the pay-record activity's text views to its fields after the list base binding runs, and
 * reverses that on unbind. Each view is found by resource ID, and construction fails if the layout
 * lacks one. Both date views get debounced listeners that forward to onViewClicked. unbind nulls
 * every field and detaches both listeners, so it expects one call after construction.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class PayRecordAct_ViewBinding<T extends PayRecordAct> extends ListAct_ViewBinding<T> {

    private View tvDate1ClickView;
    private View tvDate2ClickView;


    public PayRecordAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        View view;
        // Fetched as a plain View because the same reference feeds the typed field, the stored
        // click view and the listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
        target.tvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
        tvDate1ClickView = view;
        // Debounced, so repeated quick taps reach onViewClicked once; both date views share that
        // handler, which must tell them apart by the view passed in.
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
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the clearing below still holds the target reference.
        T target = this.target;
        super.unbind();

        target.tvExplain = null;
        target.tvDes = null;
        target.tvAmount = null;
        target.tvSum = null;
        target.tvDate1 = null;
        target.tvDate2 = null;

        // Detaching drops the anonymous listener's hold on the target, so the view stops keeping
        // the activity reachable.
        tvDate1ClickView.setOnClickListener(null);
        tvDate1ClickView = null;

        tvDate2ClickView.setOnClickListener(null);
        tvDate2ClickView = null;
    }
}
