/*
 * Binds the new-password screen's two password fields, their clear icons, a checkbox and the
 * confirm button onto the InputNewPswAct target. The two clear icons and the button share
 * onViewClicked, which must tell them apart by view id. Each clickable view is also kept here so
 * unbind can detach its listener after clearing the target's fields.
 */
package com.oblania.ordergoods.szx.module.launch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class InputNewPswAct_ViewBinding<T extends InputNewPswAct> extends BaseAct_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View ivClose1Click;
    private View ivClose2Click;
    private View btnConfirmClick;

    public InputNewPswAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", AppCompatEditText.class);
        // findRequiredView throws if the id is missing, and this text names the field and method
        // in that error.
        View view = Utils.findRequiredView(source, R.id.iv_close_1, "field 'ivClose1' and method 'onViewClicked'");
        target.ivClose1 = Utils.castView(view, R.id.iv_close_1, "field 'ivClose1'", AppCompatImageView.class);
        ivClose1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPswRe = Utils.findRequiredViewAsType(source, R.id.et_psw_re, "field 'etPswRe'", AppCompatEditText.class);
        // view is reused for each clickable view in turn.
        view = Utils.findRequiredView(source, R.id.iv_close_2, "field 'ivClose2' and method 'onViewClicked'");
        target.ivClose2 = Utils.castView(view, R.id.iv_close_2, "field 'ivClose2'", AppCompatImageView.class);
        ivClose2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbPsw = Utils.findRequiredViewAsType(source, R.id.cb_psw, "field 'cbPsw'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
        btnConfirmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind, which nulls this.target and throws on a second unbind, so the
        // fields below are cleared only once.
        T target = this.target;

        super.unbind();

        target.etPsw = null;
        target.ivClose1 = null;
        target.etPswRe = null;
        target.ivClose2 = null;
        target.cbPsw = null;
        target.btnConfirm = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listener classes.
        ivClose1Click.setOnClickListener(null);
        ivClose1Click = null;

        ivClose2Click.setOnClickListener(null);
        ivClose2Click = null;

        btnConfirmClick.setOnClickListener(null);
        btnConfirmClick = null;
    }
}
