/*
 * Binds the add button of the delivery address list as both a field and a click source, extending
 * the list screen's bindings.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class DeliveryAct_ViewBinding<T extends DeliveryAct> extends ListAct_ViewBinding<T> {
  private View tvAddView;

  public DeliveryAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    // castView checks that the view found under tv_add is a TextView and fails with the given
    // field text if it is not.
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvAdd = null;

    // Clearing the listener removes its hold on target.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
