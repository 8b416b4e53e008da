/*
 * Binds WithdrawOrderAct's tvDes, on top of what ListAct_ViewBinding binds, and nulls it on
 * unbind. The lookup fails at bind time if the layout has no tv_des.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class WithdrawOrderAct_ViewBinding<T extends WithdrawOrderAct> extends ListAct_ViewBinding<T> {
    public WithdrawOrderAct_ViewBinding(T target, View source) {
        super(target, source);

        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.tvDes = null;
    }
}
