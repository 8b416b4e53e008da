/*
 * Binds the et_search view into the fragment's etSearch field after the base list bindings, and
 * clears that field again once the base unbind has run.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.XEditText;

public class GoodsRecordBillFra_ViewBinding<T extends GoodsRecordBillFra> extends ListFra_ViewBinding<T> {

    public GoodsRecordBillFra_ViewBinding(T target, View source) {
        super(target, source);

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.etSearch = null;
    }
}
