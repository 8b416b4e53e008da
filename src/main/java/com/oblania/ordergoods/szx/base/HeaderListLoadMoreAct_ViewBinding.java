/*
 * Binds the header views of a HeaderListLoadMoreAct on top of the list views bound by
 * ListAct_ViewBinding, and sends taps on the header text view to the activity's onViewClicked. The
 * constructor looks up each view and keeps the clickable one, so unbind can detach its listener
 * after clearing the parent's fields and then its own.
 */
package com.oblania.ordergoods.szx.base;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.jalrovex.ui.radio.AutoRadioGroup;

public class HeaderListLoadMoreAct_ViewBinding<T extends HeaderListLoadMoreAct> extends ListAct_ViewBinding<T> {
    @UiThread
    public HeaderListLoadMoreAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.rgHeader = Utils.findRequiredViewAsType(source, R.id.rg_header, "field 'rgHeader'", AutoRadioGroup.class);
        // One lookup serves both the field and the click handler, so the error text names both
        // uses.
        View view = Utils.findRequiredView(source, R.id.tv_header, "field 'tvHeader' and method 'onViewClicked'");
        target.tvHeader = Utils.castView(view, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
        // Kept so unbind can remove the listener from this same view.
        tvHeaderView = view;
        // The debounced listener passes the tapped view on to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ablHeader = Utils.findRequiredViewAsType(source, R.id.abl_header, "field 'ablHeader'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.rgHeader = null;
        target.tvHeader = null;
        target.ablHeader = null;

        // Removing the listener drops the anonymous class's hold on target.
        tvHeaderView.setOnClickListener(null);
        tvHeaderView = null;
    }

    private View tvHeaderView;
}
