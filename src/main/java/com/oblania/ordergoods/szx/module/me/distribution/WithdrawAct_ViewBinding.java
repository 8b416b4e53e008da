/*
 * Connects WithdrawAct's fields to views in its layout and routes taps on the "submit all" button,
 * the submit button and the card row to the activity's single onViewClicked. Each required lookup
 * fails at bind time if the id is missing or the view has another type. The three clickable views
 * are also kept in this binding's own fields so unbind can remove their listeners. Unbind nulls
 * the activity's view fields and these references, after which the activity must not use the
 * views.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class WithdrawAct_ViewBinding<T extends WithdrawAct> extends BaseAct_ViewBinding<T> {
    /**
     * These are kept here, not only on the target, so unbind can still detach the listeners after
     * the target's fields are cleared.
     */
    private View btnSubmitAllClickView;
    private View btnSubmitClickView;
    private View llCardClickView;

    public WithdrawAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money_1, "field 'tvMoney1'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'tvMoney2'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", XEditText.class);
        // The view is found once, cast for the field and reused for the listener, so the field and
        // the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_submit_all, "field 'btnSubmitAll' and method 'onViewClicked'");
        target.btnSubmitAll = Utils.castView(view, R.id.btn_submit_all, "field 'btnSubmitAll'", Button.class);
        btnSubmitAllClickView = view;
        // The debouncing listener ignores repeated taps that come in quick succession, which
        // guards the submit buttons against double taps. All three listeners pass the tapped view
        // on, so onViewClicked must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
        target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        llCardClickView = view;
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
        target.tvBalance = null;
        target.tvMoney1 = null;
        target.tvMoney2 = null;
        target.etAmount = null;
        target.btnSubmitAll = null;
        target.tvRule = null;
        target.btnSubmit = null;
        target.tvCard = null;
        target.tvDes = null;
        target.llCard = null;
        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the unbound activity.
        btnSubmitAllClickView.setOnClickListener(null);
        btnSubmitAllClickView = null;
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
        llCardClickView.setOnClickListener(null);
        llCardClickView = null;
    }
}
