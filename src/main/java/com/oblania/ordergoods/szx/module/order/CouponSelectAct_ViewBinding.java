/*
 * Binds CouponSelectAct's tv_amount text view to tvAmount, on top of the views bound by
 * ListAct_ViewBinding, and clears that field on unbind.
 */
package com.oblania.ordergoods.szx.module.order;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CouponSelectAct_ViewBinding<T extends CouponSelectAct> extends ListAct_ViewBinding<T> {
    public CouponSelectAct_ViewBinding(T target, View source) {
        super(target, source);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'",
                AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // A local reference is kept so the field can still be nulled after super.unbind() runs.
        T target = this.target;
        super.unbind();
        target.tvAmount = null;
    }
}
