/*
 * Binds CouponAct's tab layout and description text. The constructor lets ListAct_ViewBinding bind
 * its own views first, then finds tl_head and tv_des in the source view and assigns them to the
 * target.
 */
package com.oblania.ordergoods.szx.module.me;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CouponAct_ViewBinding<T extends CouponAct> extends ListAct_ViewBinding<T> {
    public CouponAct_ViewBinding(T target, View source) {
        super(target, source);

        target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", CommonTabLayout.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is saved before super.unbind, which releases the binding's own reference, so
        // the two fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();

        target.tlHead = null;
        target.tvDes = null;
    }
}
