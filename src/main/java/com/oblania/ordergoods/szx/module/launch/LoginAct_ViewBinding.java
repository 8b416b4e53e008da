/*
 * Binds the login screen's views onto the LoginAct target: account and password inputs, the
 * privacy and remember checkboxes, a divider, the ivWechat image and six clickable views. All six
 * clickable views call onViewClicked, so that method has to branch on view id. Each one is also
 * kept in a field here so unbind can detach its listener. unbind clears the target's twelve bound
 * fields and then the listeners.
 */
package com.oblania.ordergoods.szx.module.launch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class LoginAct_ViewBinding<T extends LoginAct> extends BaseAct_ViewBinding<T> {
    /**
     * One field per clickable view, held only for unbind.
     */
    private View btnLoginClick;
    private View tvResetPswClick;
    private View tvRegisterClick;
    private View tvSupplierClick;
    private View ivImgClick;
    private View tvPrivacyAppNameClick;

    public LoginAct_ViewBinding(final T target, View source) {
        super(target, source);

        // The two inputs are bound as XEditText, with no click handling here.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", XEditText.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", XEditText.class);
        // tvPrivacyAppName is both a field and a click source. The description string appears in
        // the error if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_privacy_app_name, "field 'tvPrivacyAppName' and method 'onViewClicked'");
        target.tvPrivacyAppName = Utils.castView(view, R.id.tv_privacy_app_name, "field 'tvPrivacyAppName'", TextView.class);
        tvPrivacyAppNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same view variable is reused for each clickable view, and each gets its own listener
        // instance that forwards to the same handler.
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        ivImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_psw, "field 'tvResetPsw' and method 'onViewClicked'");
        target.tvResetPsw = Utils.castView(view, R.id.tv_reset_psw, "field 'tvResetPsw'", AppCompatTextView.class);
        tvResetPswClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", AppCompatTextView.class);
        tvRegisterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tvSupplier' and method 'onViewClicked'");
        target.tvSupplier = Utils.castView(view, R.id.tv_supplier, "field 'tvSupplier'", AppCompatTextView.class);
        tvSupplierClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
        btnLoginClick = view;
        // DebouncingOnClickListener drops taps that follow too soon after an accepted one, so a
        // rapid second tap on login is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two checkboxes and ivWechat get no click binding here.
        target.cbRememberPsw = Utils.findRequiredViewAsType(source, R.id.cb_remember_psw, "field 'cbRememberPsw'", AppCompatCheckBox.class);
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", AppCompatCheckBox.class);
        // vLine is bound as a plain View, so findRequiredView needs no cast.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind, which nulls this.target and throws if the bindings were
        // already cleared.
        T target = this.target;

        super.unbind();

        target.etAccount = null;
        target.etPsw = null;
        target.tvPrivacyAppName = null;
        target.ivImg = null;
        target.tvResetPsw = null;
        target.tvRegister = null;
        target.tvSupplier = null;
        target.btnLogin = null;
        target.cbRememberPsw = null;
        target.cbPrivacy = null;
        target.vLine = null;
        target.ivWechat = null;

        // Listener removal follows the field clearing. Both steps use the local target or the held
        // views rather than this.target, which is already null.
        tvPrivacyAppNameClick.setOnClickListener(null);
        tvPrivacyAppNameClick = null;

        ivImgClick.setOnClickListener(null);
        ivImgClick = null;

        tvResetPswClick.setOnClickListener(null);
        tvResetPswClick = null;

        tvRegisterClick.setOnClickListener(null);
        tvRegisterClick = null;

        tvSupplierClick.setOnClickListener(null);
        tvSupplierClick = null;

        btnLoginClick.setOnClickListener(null);
        btnLoginClick = null;
    }
}
