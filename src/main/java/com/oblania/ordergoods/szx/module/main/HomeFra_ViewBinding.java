/*
 * Binds home-screen views from a source view into a HomeFra target, then releases them in unbind.
 * The constructor looks up each required view by id and casts it into a target field. The scan
 * icon and both search texts are also kept here, with click listeners that forward to
 * target.onViewClicked. unbind, called after construction, clears the fields and detaches those
 * listeners.
 */
package com.oblania.ordergoods.szx.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class HomeFra_ViewBinding<T extends HomeFra> extends ListFra_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener attached to this view.
   */
  private View view2131231107;

  private View view2131231822;

  private View view2131231823;

  public HomeFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131231107 = view;
    // The debouncing listener ignores rapid repeat taps; all three clickable views share
    // onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_1, "field 'tvSearch1' and method 'onViewClicked'");
    target.tvSearch1 = Utils.castView(view, R.id.tv_search_1, "field 'tvSearch1'", TextView.class);
    view2131231823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its fields can still be cleared
    // afterward.
    T target = this.target;
    super.unbind();

    target.ivBg = null;
    target.ivScan = null;
    target.tvSearch = null;
    target.tvSearch1 = null;
    target.flSearch = null;

    // Removing listeners drops the anonymous listeners' hold on the target.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
  }
}
