/*
 * Binds the radio group of a CartFra.UnitPop and clears it on unbind; a second unbind throws
 * IllegalStateException because target is nulled the first time.
 */
package com.oblania.ordergoods.szx.module.main;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class CartFra$UnitPop_ViewBinding<T extends CartFra.UnitPop> implements Unbinder {
  protected T target;

  public CartFra$UnitPop_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the source has no rg or that view is not a RadioGroup.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg = null;

    this.target = null;
  }
}
