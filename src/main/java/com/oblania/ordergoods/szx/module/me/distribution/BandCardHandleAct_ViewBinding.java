/*
 * Binds the name, bank and number inputs and the save and delete buttons of the card edit screen.
 * Both buttons forward to the same onViewClicked, so the activity must tell them apart by view id.
 * unbind nulls every field first and then detaches both listeners.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class BandCardHandleAct_ViewBinding<T extends BandCardHandleAct> extends BaseAct_ViewBinding<T> {
    /**
     * These two references exist only so unbind can reach the button views after the activity's
     * fields are nulled.
     */
    private View btnSaveClickView;
    private View btnDelClickView;

    public BandCardHandleAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", XEditText.class);
        target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", XEditText.class);
        // Throws if btn_save is missing from the layout; the message names both the field and the
        // method it feeds.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused here. btnDel gets its own debounced listener instance.
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        btnDelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind(), so the fields below can still be reached.
        T target = this.target;
        super.unbind();
        target.etName = null;
        target.etBank = null;
        target.etNo = null;
        target.btnSave = null;
        target.btnDel = null;
        // Each listener is removed through its kept view, and then that reference is dropped.
        btnSaveClickView.setOnClickListener(null);
        btnSaveClickView = null;
        btnDelClickView.setOnClickListener(null);
        btnDelClickView = null;
    }
}
