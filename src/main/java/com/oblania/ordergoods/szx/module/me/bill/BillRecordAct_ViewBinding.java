/*
 * Binds the bill-record screen's text views from the inflated layout onto the activity's fields
 * and sends taps on the two date views to the activity's onViewClicked. The constructor runs the
 * base list binding first, then looks up each view by id, casting it to the declared widget type.
 * The two date views are also kept on this object so that unbind can detach their listeners.
 * unbind clears every field it set on the activity and then removes both listeners.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BillRecordAct_ViewBinding<T extends BillRecordAct> extends ListAct_ViewBinding<T> {
    /**
     * Holds the same view as the activity's tvDate1, so unbind can still remove the listener after
     * that field is cleared.
     */
    private View date1View;
    private View date2View;

    public BillRecordAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        target.tvAmountZeor = Utils.findRequiredViewAsType(source, R.id.tv_amount_zero, "field 'tvAmountZeor'", AppCompatTextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        // The description string is what the lookup reports if no view with this id exists in the
        // layout.
        View date1 = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
        target.tvDate1 = Utils.castView(date1, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
        date1View = date1;
        // The debouncing listener drops rapid repeat taps, so both date views share one
        // onViewClicked that tells them apart by view id.
        date1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View date2 = Utils.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2' and method 'onViewClicked'");
        target.tvDate2 = Utils.castView(date2, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
        date2View = date2;
        date2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy of target is taken before super.unbind runs and is then used to clear the
        // fields.
        T target = this.target;
        super.unbind();

        target.tvDes = null;
        target.tvAmount = null;
        target.tvSum = null;
        target.tvAmountZeor = null;
        target.tvTop = null;
        target.tvExplain = null;
        target.tvDate1 = null;
        target.tvDate2 = null;

        // Detaching the listener stops the anonymous listener, which captures target, from keeping
        // the activity reachable through the view.
        date1View.setOnClickListener(null);
        date1View = null;
        date2View.setOnClickListener(null);
        date2View = null;
    }
}
