/*
 * Binds CartCountAct's tvTotal TextView on top of the list bindings from ListAct_ViewBinding and
 * clears it on unbind.
 */
package com.oblania.ordergoods.szx.module.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CartCountAct_ViewBinding<T extends CartCountAct> extends ListAct_ViewBinding<T> {
  public CartCountAct_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout lacks tv_total or that view is not a TextView.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so tvTotal can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tvTotal = null;
  }
}
