/*
 * Binds the required search field (an XEditText) onto the restock bill activity, after the list
 * views that ListAct_ViewBinding binds. unbind sets the field back to null.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class GoodsRecordBillRestockAct_ViewBinding<T extends GoodsRecordBillRestockAct> extends ListAct_ViewBinding<T> {
    public GoodsRecordBillRestockAct_ViewBinding(T target, View source) {
        super(target, source);

        // Throws an exception naming etSearch if the layout has no et_search view.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.etSearch = null;
    }
}
