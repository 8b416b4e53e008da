/*
 * Binds the address screen's city text and address input from the layout into the activity's
 * fields, and routes city taps to onViewClicked through a debouncing listener. unbind reverses
 * this by clearing the fields and the listener. A required view missing from the layout makes the
 * lookup throw.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class AddAddressAct_ViewBinding<T extends AddAddressAct> extends ListAct_ViewBinding<T> {
  private View tvCityView;

  public AddAddressAct_ViewBinding(final T target, View source) {
    super(target, source);

    // The view is also kept in tvCityView so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener drops repeat clicks until the next main-thread pass, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so it stays usable for clearing the fields below.
    T target = this.target;
    super.unbind();

    target.tvCity = null;
    target.etAddress = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
