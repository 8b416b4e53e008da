/*
 * Binds only the toolbar of a Class2Fra beyond what the list-fragment binding covers, and nulls it
 * after the parent unbinds.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class Class2Fra_ViewBinding<T extends Class2Fra> extends ListFra_ViewBinding<T> {
  public Class2Fra_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws when the layout has no toolbar or that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.toolbar = null;
  }
}
