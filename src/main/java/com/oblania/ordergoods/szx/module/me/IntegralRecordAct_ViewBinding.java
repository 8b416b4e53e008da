/*
 * Binds IntegralRecordAct's three summary text views to their layout ids on top of the list
 * bindings from ListAct_ViewBinding, and clears them again on unbind.
 */
package com.oblania.ordergoods.szx.module.me;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class IntegralRecordAct_ViewBinding<T extends IntegralRecordAct> extends ListAct_ViewBinding<T> {
    public IntegralRecordAct_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType looks up each id in source and casts the view to
        // AppCompatTextView.
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The fields are nulled after super.unbind() so the activity stops referencing these
        // views.
        target.tvPay = null;
        target.tvIncome = null;
        target.tvTop = null;
    }
}
