/*
 * Binds the driver header of OrderTraceAct on top of the list base binding. The phone text and the
 * phone icon both send their clicks to target.onViewClicked through debounced listeners. The two
 * clicked views are also kept in fields so that unbind can detach their listeners after nulling
 * the target's view fields.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.imageview.CircleImageView;

public class OrderTraceAct_ViewBinding<T extends OrderTraceAct> extends ListAct_ViewBinding<T> {
    /**
     * These references exist only so unbind can remove the click listeners; they are not exposed
     * to the target.
     */
    private View tvDriverPhoneClickView;
    private View ivDriverPhoneClickView;

    public OrderTraceAct_ViewBinding(final T target, View source) {
        super(target, source);
        target.ivDriverPortrait = Utils.findRequiredViewAsType(source, R.id.iv_driver_portrait, "field 'ivDriverPortrait'", CircleImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone' and method 'onViewClicked'");
        target.tvDriverPhone = Utils.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
        tvDriverPhoneClickView = view;
        // The debouncing listener filters rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both phone views call the same method, so onViewClicked has to tell them apart
                // by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver_phone, "field 'ivDriverPhone' and method 'onViewClicked'");
        target.ivDriverPhone = Utils.castView(view, R.id.iv_driver_phone, "field 'ivDriverPhone'", ImageView.class);
        ivDriverPhoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.ivDriverPortrait = null;
        target.tvDriverName = null;
        target.tvDriverPhone = null;
        target.ivDriverPhone = null;
        target.llHead = null;
        // Detaching the listeners drops their captured reference to the target, so the views no
        // longer hold the activity after unbind.
        tvDriverPhoneClickView.setOnClickListener(null);
        tvDriverPhoneClickView = null;
        ivDriverPhoneClickView.setOnClickListener(null);
        ivDriverPhoneClickView = null;
    }
}
