/*
 * Wires a CardAct's add row after the parent binding has run: it stores the row in llAdd and sends
 * its clicks to onViewClicked. unbind later clears both.
 */
package com.oblania.ordergoods.szx.module.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CardAct_ViewBinding<T extends CardAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept so unbind can detach the click listener after the target's field has been cleared.
     */
    private View llAddClickView;

    public CardAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        llAddClickView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind so the fields below can still be cleared,
        // whatever the parent does with its own reference.
        T target = this.target;
        super.unbind();
        target.llAdd = null;
        llAddClickView.setOnClickListener(null);
        llAddClickView = null;
    }
}
