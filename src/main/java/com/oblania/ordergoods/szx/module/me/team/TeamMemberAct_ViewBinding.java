/*
 * Binds TeamMemberAct's search field, sort radio group and count text on top of the list views
 * bound by ListAct_ViewBinding. There are no click handlers, and unbind sets the three fields to
 * null.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class TeamMemberAct_ViewBinding<T extends TeamMemberAct> extends ListAct_ViewBinding<T> {
    public TeamMemberAct_ViewBinding(T target, View source) {
        super(target, source);

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.etSearch = null;
        target.rgOrder = null;
        target.tvCount = null;
    }
}
