/*
 * Adds one click binding for AchieveAct's search button on top of the bindings from
 * MemberGoodsRecordAct_ViewBinding, and removes it again in unbind.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class AchieveAct_ViewBinding<T extends AchieveAct> extends MemberGoodsRecordAct_ViewBinding<T> {
    private View btnSearchClickView;

    public AchieveAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Only the click is bound here; the button is not stored in any field of the target.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        btnSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // No target fields are set by this class, so unlike its siblings it needs no local target
        // copy before calling super.unbind.
        super.unbind();
        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
    }
}
