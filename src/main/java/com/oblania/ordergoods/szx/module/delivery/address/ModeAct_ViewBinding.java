/*
 * Binds the views of an address screen to fields on its target activity and routes clicks from
 * three of them to the target's onViewClicked. The constructor looks up each view by resource id
 * in the source view, assigns it to a target field and attaches a debouncing listener where a
 * click handler is needed. It keeps those clickable views in its own fields so that unbind can
 * later clear every target field and detach the listeners. The base binding is constructed first
 * and unbound first.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class ModeAct_ViewBinding<T extends ModeAct> extends BaseAct_ViewBinding<T> {
  /**
   * Clickable views are kept here only so unbind can detach their listeners; views without a click
   * handler need no such field.
   */
  private View tvAddressTakeView;

  private View tvAddressDeliveryView;

  private View btnConfirmView;

  /**
   * Must run on the main thread with a source view that contains every id below; Utils throws if a
   * required view is missing or has the wrong type, naming the field in its message.
   */
  @UiThread
  public ModeAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.cbTake = Utils.findRequiredViewAsType(source, R.id.cb_take, "field 'cbTake'", CheckBox.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_address_take, "field 'tvAddressTake' and method 'onViewClicked'");
    target.tvAddressTake = Utils.castView(view, R.id.tv_address_take, "field 'tvAddressTake'", TextView.class);
    tvAddressTakeView = view;
    // All three clickable views call the same target.onViewClicked, which has to tell them apart
    // by the View it receives; the debouncing listener ignores repeat clicks that arrive before it
    // is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDelivery = Utils.findRequiredViewAsType(source, R.id.cb_delivery, "field 'cbDelivery'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_address_delivery, "field 'tvAddressDelivery' and method 'onViewClicked'");
    target.tvAddressDelivery = Utils.castView(view, R.id.tv_address_delivery, "field 'tvAddressDelivery'", TextView.class);
    tvAddressDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressTakeDelivery = Utils.findRequiredViewAsType(source, R.id.tv_address_take_delivery, "field 'tvAddressTakeDelivery'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", XEditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so this local reference stays usable for clearing
    // fields, whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.cbTake = null;
    target.viewLine = null;
    target.tvAddressTake = null;
    target.cbDelivery = null;
    target.tvAddressDelivery = null;
    target.tvAddressTakeDelivery = null;
    target.etAddress = null;
    target.etContacts = null;
    target.etTel = null;
    target.btnConfirm = null;

    // Detaching the listeners stops the views from holding the target through their anonymous
    // listeners; because these fields are then set to null, unbind can run only once.
    tvAddressTakeView.setOnClickListener(null);
    tvAddressTakeView = null;
    tvAddressDeliveryView.setOnClickListener(null);
    tvAddressDeliveryView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
