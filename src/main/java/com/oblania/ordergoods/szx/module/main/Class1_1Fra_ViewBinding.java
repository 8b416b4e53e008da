/*
 * Binds rv_class onto Class1_1Fra after the parent binding has bound its own views, and clears
 * that field on unbind.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class Class1_1Fra_ViewBinding<T extends Class1_1Fra> extends Class1Fra_ViewBinding<T> {

  @UiThread
  public Class1_1Fra_ViewBinding(T target, View source) {
    super(target, source);

    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Taking target into a local first keeps the reference usable after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.rvClass = null;
  }
}
