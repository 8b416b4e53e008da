/*
 * Binds the reset-password screen's phone and code inputs and its send and next buttons onto a
 * ResetPswAct, after the parent binding has done its part. Both buttons are stored as target
 * fields and are also wired to the single onViewClicked callback. The wiring goes through
 * ButterKnife's debouncing listener, so rapid repeat taps collapse into one call.
 */
package com.oblania.ordergoods.szx.module.launch;

import androidx.appcompat.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class ResetPswAct_ViewBinding<T extends ResetPswAct> extends BaseAct_ViewBinding<T> {
    private View btnSendClick;
    private View btnNextClick;

    public ResetPswAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
        // One lookup serves as both the field and the click source; a missing btn_send makes
        // findRequiredView throw, with the quoted description in its message.
        View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
        btnSendClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AppCompatButton.class);
        btnNextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the clearing uses the same target the parent just
        // released.
        T target = this.target;

        super.unbind();

        target.etTel = null;
        target.etCode = null;
        target.btnSend = null;
        target.btnNext = null;

        // unbind expects a single call: after it these stored views are null.
        btnSendClick.setOnClickListener(null);
        btnSendClick = null;

        btnNextClick.setOnClickListener(null);
        btnNextClick = null;
    }
}
