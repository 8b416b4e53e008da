/*
 * Adds the toolbar, class expandable list and header list of a Class1Fra on top of the
 * list-fragment binding, and clears them after the parent's unbind.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class Class1Fra_ViewBinding<T extends Class1Fra> extends ListFra_ViewBinding<T> {
  /**
   * UiThread marks that these view lookups must run on the main thread.
   */
  @UiThread
  public Class1Fra_ViewBinding(T target, View source) {
    super(target, source);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so these three fields are cleared on the target the parent was
    // bound to.
    T target = this.target;
    super.unbind();

    target.toolbar = null;
    target.elvClass = null;
    target.rvHead = null;
  }
}
