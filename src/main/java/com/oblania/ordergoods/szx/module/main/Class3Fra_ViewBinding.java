/*
 * Binds Class3Fra's views from its layout through the parent binding and sends taps on the search
 * text, the scan icon and the action icon to the one onViewClicked method. The constructor keeps
 * the three clickable views in fields so that unbind can later detach their listeners. unbind
 * undoes the binding by nulling the target's view fields and dropping those listeners, so it
 * relies on the constructor having run first.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class Class3Fra_ViewBinding<T extends Class3Fra> extends ListFra_ViewBinding<T> {
  /**
   * Holds the search text view so unbind can remove its click listener.
   */
  private View view2131231822;

  private View view2131231107;

  private View view2131231044;

  @UiThread
  public Class3Fra_ViewBinding(final T target, View source) {
    super(target, source);

    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    view2131231822 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
    target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", AppCompatImageView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so its fields can still be nulled after the parent
    // has unbound.
    T target = this.target;
    super.unbind();

    target.elvClass = null;
    target.toolbar = null;
    target.tvSearch = null;
    target.ivScan = null;
    target.ivAction = null;

    // Clearing the listeners drops the anonymous classes, which each hold the target fragment.
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
