/*
 * Binds the register screen's privacy-name text, privacy checkbox and submit button onto a
 * RegisterAct, after the parent binding's constructor has run. Both clickable views send taps to
 * the same target.onViewClicked, which has to tell them apart by view id. unbind runs the parent's
 * unbind first, then clears the fields and listeners set here.
 */
package com.oblania.ordergoods.szx.module.launch;

import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class RegisterAct_ViewBinding<T extends RegisterAct> extends ListAct_ViewBinding<T> {
    private View tvPrivacyAppNameClick;
    /**
     * Clicked views are kept so unbind can remove their listeners; the target fields alone would
     * not cover btn_submit, which has no field.
     */
    private View btnSubmitClick;

    public RegisterAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.tv_privacy_app_name, "field 'tvPrivacyAppName' and method 'onViewClicked'");
        target.tvPrivacyAppName = Utils.castView(view, R.id.tv_privacy_app_name, "field 'tvPrivacyAppName'", TextView.class);
        tvPrivacyAppNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Held in a local before super.unbind() so the fields below are cleared on the same target
        // the parent just released.
        T target = this.target;

        super.unbind();

        target.tvPrivacyAppName = null;
        target.cbPrivacy = null;

        tvPrivacyAppNameClick.setOnClickListener(null);
        tvPrivacyAppNameClick = null;

        btnSubmitClick.setOnClickListener(null);
        btnSubmitClick = null;
    }
}
