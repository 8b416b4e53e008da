/*
 * Connects the add-supplier screen's layout to its activity. It looks up the supplier input and
 * two buttons and assigns them to the activity's fields. Clicks on both buttons and on the scan
 * text are routed to the activity's onViewClicked. The clicked views are kept in fields so that
 * unbind can detach their listeners and drop every reference set here.
 */
package com.oblania.ordergoods.szx.module.supplier;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class AddSupplierAct_ViewBinding<T extends AddSupplierAct> extends BaseAct_ViewBinding<T> {
    /**
     * Views held only so unbind can remove the click listeners placed on them.
     */
    private View btnAddClick;
    private View btnTrialClick;
    private View tvScanClick;

    public AddSupplierAct_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup fails with the quoted description if the id is not in the layout,
        // so the layout must contain all three views.
        target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", XEditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", AppCompatButton.class);
        btnAddClick = view;
        // The debouncing listener drops rapid repeat clicks; all three listeners call the same
        // onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trial, "field 'btnTrial' and method 'onViewClicked'");
        target.btnTrial = Utils.castView(view, R.id.btn_trial, "field 'btnTrial'", AppCompatTextView.class);
        btnTrialClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scan text gets no field on the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
        tvScanClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and the lines below use that
        // local rather than the field.
        T target = this.target;

        super.unbind();

        target.etSupplier = null;
        target.btnAdd = null;
        target.btnTrial = null;

        btnAddClick.setOnClickListener(null);
        btnAddClick = null;

        btnTrialClick.setOnClickListener(null);
        btnTrialClick = null;

        tvScanClick.setOnClickListener(null);
        tvScanClick = null;
    }
}
