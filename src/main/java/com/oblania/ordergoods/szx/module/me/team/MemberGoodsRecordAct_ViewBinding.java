/*
 * Binds the search row, search field and footer text of MemberGoodsRecordAct on top of
 * ListAct_ViewBinding. No click handlers are wired here, so unbind only sets the three fields to
 * null.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class MemberGoodsRecordAct_ViewBinding<T extends MemberGoodsRecordAct> extends ListAct_ViewBinding<T> {
    public MemberGoodsRecordAct_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws when the id is missing or has the wrong view type, so all three views
        // must exist in the activity's layout.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        target.tvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tvFoot'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.llSearch = null;
        target.etSearch = null;
        target.tvFoot = null;
    }
}
