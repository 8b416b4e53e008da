/*
 * Binds WithdrawResultAct's amount and description views and routes taps on the record and finish
 * buttons to onViewClicked, then undoes all of it on unbind.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class WithdrawResultAct_ViewBinding<T extends WithdrawResultAct> extends BaseAct_ViewBinding<T> {
    private View btnRecordClickView;
    private View btnFinishClickView;

    public WithdrawResultAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        // One debouncing listener serves both buttons. It passes the tapped view on, and
        // onViewClicked picks the action by the view's id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // The buttons are not stored on the activity. They are kept only here, so that unbind can
        // take their listeners off.
        btnRecordClickView = Utils.findRequiredView(source, R.id.btn_record, "method 'onViewClicked'");
        btnRecordClickView.setOnClickListener(listener);
        btnFinishClickView = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        btnFinishClickView.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.tvAmount = null;
        target.tvDes = null;
        // Detaching the listeners stops the buttons from calling the activity after it is unbound;
        // the references are then dropped.
        btnRecordClickView.setOnClickListener(null);
        btnRecordClickView = null;
        btnFinishClickView.setOnClickListener(null);
        btnFinishClickView = null;
    }
}
