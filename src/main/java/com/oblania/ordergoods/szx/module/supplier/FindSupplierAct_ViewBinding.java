/*
 * Binds FindSupplierAct's search bar and mask from the inflated layout after the ListAct bindings,
 * failing with the field name if either id is missing. unbind clears both references after the
 * parent class has run its own unbind.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.oblania.ordergoods.szx.module.supplier.view.SupplierSearchBar;

public class FindSupplierAct_ViewBinding<T extends FindSupplierAct> extends ListAct_ViewBinding<T> {
    public FindSupplierAct_ViewBinding(T target, View source) {
        super(target, source);

        target.ssbHeader = Utils.findRequiredViewAsType(source, R.id.ssb_header, "field 'ssbHeader'", SupplierSearchBar.class);
        target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.ssbHeader = null;
        target.vMask = null;
    }
}
