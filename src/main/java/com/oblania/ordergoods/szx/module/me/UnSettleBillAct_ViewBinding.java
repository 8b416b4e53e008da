/*
 * Binds an UnSettleBillAct's table and its two text views to views found in the source layout,
 * after the base binding has bound its own views. unbind later sets these three fields back to
 * null, so the activity no longer refers to the layout's views.
 */
package com.oblania.ordergoods.szx.module.me;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class UnSettleBillAct_ViewBinding<T extends UnSettleBillAct> extends BaseAct_ViewBinding<T> {
    public UnSettleBillAct_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup is required: a layout without one of these ids raises an exception naming
        // the field instead of leaving it null.
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.table = null;
        target.tvDes = null;
        target.tvSum = null;
    }
}
