/*
 * Binds the five header text views of MemberOrderDetailsAct after ListAct_ViewBinding has bound
 * the list views, and sets them back to null on unbind. There are no click handlers.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberOrderDetailsAct_ViewBinding<T extends MemberOrderDetailsAct> extends ListAct_ViewBinding<T> {
    public MemberOrderDetailsAct_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if any of these ids is missing from the layout or is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the five fields can still be set to null afterwards.
        T target = this.target;
        super.unbind();
        target.tvName = null;
        target.tvOrderNo = null;
        target.tvDate = null;
        target.tvStatus = null;
        target.tvAmount = null;
    }
}
