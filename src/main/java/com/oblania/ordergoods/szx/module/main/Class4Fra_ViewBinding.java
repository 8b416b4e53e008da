/*
 * Binds Class4Fra's list, toolbar, search text, scan and action icons, image and header app bar,
 * after the parent binding has run. Unlike the Class3Fra binding it sets no click listeners, so
 * unbind only nulls the seven view fields it filled.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class Class4Fra_ViewBinding<T extends Class4Fra> extends ListFra_ViewBinding<T> {
  @UiThread
  public Class4Fra_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails if its id is missing from source, so the layout must contain all seven
    // views.
    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", AppCompatImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ablHeader = Utils.findRequiredViewAsType(source, R.id.abl_header, "field 'ablHeader'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the view fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.elvClass = null;
    target.toolbar = null;
    target.tvSearch = null;
    target.ivScan = null;
    target.ivAction = null;
    target.ivImg = null;
    target.ablHeader = null;
  }
}
