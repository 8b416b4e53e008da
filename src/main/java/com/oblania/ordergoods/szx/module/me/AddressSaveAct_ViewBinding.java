/*
 * Binds AddressSaveAct's views. The constructor looks up each required view by id in source and
 * stores it in the matching field of the target. Clicks on the save button and the contacts icon
 * go to target.onViewClicked through debouncing listeners. The binding keeps those two clicked
 * views in its own fields so unbind can null the target's fields and detach both listeners. unbind
 * relies on the constructor having run, because it dereferences barSaveView and ivContactsView.
 */
package com.oblania.ordergoods.szx.module.me;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class AddressSaveAct_ViewBinding<T extends AddressSaveAct> extends BaseAct_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener. The target's barSave field is cleared
     * separately.
     */
    private View barSaveView;
    private View ivContactsView;

    public AddressSaveAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The description names both the field and the click method. It is used in the error
        // raised when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.bar_save, "field 'barSave' and method 'onViewClicked'");
        target.barSave = Utils.castView(view, R.id.bar_save, "field 'barSave'", AppCompatTextView.class);
        barSaveView = view;
        // The debouncing listener helps stop a quick double tap from reaching onViewClicked twice,
        // which would send saveAddress twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'onViewClicked'");
        target.ivContacts = Utils.castView(view, R.id.iv_contacts, "field 'ivContacts'", AppCompatImageView.class);
        ivContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() runs, so the nulling below does not depend on
        // what the base class leaves in this.target.
        T target = this.target;
        super.unbind();

        target.barSave = null;
        target.etName = null;
        target.ivContacts = null;
        target.etTel = null;
        target.etAddress = null;
        target.cbDefault = null;

        // Removing the listeners drops their references to the target, so these views no longer
        // hold the activity.
        barSaveView.setOnClickListener(null);
        barSaveView = null;
        ivContactsView.setOnClickListener(null);
        ivContactsView = null;
    }
}
