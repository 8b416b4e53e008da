/*
 * Binds the delivery text view and routes taps on the delivery row to onViewClicked, on top of the
 * bindings from HomeFra_ViewBinding.
 */
package com.oblania.ordergoods.szx.module.delivery;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.HomeFra_ViewBinding;

public class HomeDeliveryFra_ViewBinding<T extends HomeDeliveryFra> extends HomeFra_ViewBinding<T> {
  private View llDeliveryView;

  public HomeDeliveryFra_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_delivery, "method 'onViewClicked'");
    llDeliveryView = view;
    // The debouncing listener drops taps that come too soon after an accepted one, so
    // onViewClicked does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, which sets this.target to null and throws if unbinding
    // already happened.
    T target = this.target;
    super.unbind();

    target.tvDelivery = null;

    llDeliveryView.setOnClickListener(null);
    llDeliveryView = null;
  }
}
