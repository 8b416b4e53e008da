/*
 * Looks up four required TextViews for MemberProfitDetailsAct, on top of what ListAct_ViewBinding
 * binds, and nulls them again on unbind. Each lookup fails at bind time if the id is missing or
 * the view has another type.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberProfitDetailsAct_ViewBinding<T extends MemberProfitDetailsAct> extends ListAct_ViewBinding<T> {
    public MemberProfitDetailsAct_ViewBinding(T target, View source) {
        super(target, source);

        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is saved in a local first, so its fields can still be nulled after
        // super.unbind() has run.
        super.unbind();
        target.tvAmount = null;
        target.tvDate = null;
        target.tvProfit = null;
        target.tvRemark = null;
    }
}
