/*
 * Binds the settlement layout's views to SettlementAct's fields by id and sends clicks on the
 * select-all checkbox and the pay button to onViewClicked. Utils raises an error when a required
 * view is missing or has another type. unbind clears those fields and removes both listeners, so
 * the activity keeps no references to views it no longer shows.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class SettlementAct_ViewBinding<T extends SettlementAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listeners installed here.
     */
    private View cbAllClickView;
    private View btnPayClickView;

    public SettlementAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The description string is used in the error Utils raises when the view is absent.
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
        target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
        cbAllClickView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, which guards against double payment taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
        btnPayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        target.tvSumAmount = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount, "field 'tvSumAmount'", AppCompatTextView.class);
        target.tvSumPay = Utils.findRequiredViewAsType(source, R.id.tv_sum_pay, "field 'tvSumPay'", AppCompatTextView.class);
        target.tvPrepay = Utils.findRequiredViewAsType(source, R.id.tv_prepay, "field 'tvPrepay'", AppCompatTextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, because its fields are
        // cleared through it afterwards.
        SettlementAct target = this.target;
        super.unbind();

        target.cbAll = null;
        target.tvPayAmount = null;
        target.btnPay = null;
        target.tvExplain = null;
        target.tvSumAmount = null;
        target.tvSumPay = null;
        target.tvPrepay = null;
        target.tvPay = null;
        target.llPay = null;

        // Removing the listeners drops their references to the activity.
        cbAllClickView.setOnClickListener(null);
        cbAllClickView = null;

        btnPayClickView.setOnClickListener(null);
        btnPayClickView = null;
    }
}
