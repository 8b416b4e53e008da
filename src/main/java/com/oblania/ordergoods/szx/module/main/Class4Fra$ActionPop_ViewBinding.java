/*
 * Binds the ActionPop popup's content view to its fields and click handling. The constructor looks
 * up five text entries and the parent layout in the source view and stores each in the popup's
 * matching field. Each text entry's clicks go through a debouncing listener to onViewClicked. Each
 * clickable view is also kept in its own field so unbind can detach its listener. unbind may run
 * only once, because a second call finds target already cleared and throws.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class Class4Fra$ActionPop_ViewBinding<T extends Class4Fra.ActionPop> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_often view so unbind can remove its listener; the four fields below do the same
   * for tv_last, tv_history, tv_collect and tv_new.
   */
  private View view2131231761;

  private View view2131231723;

  private View view2131231682;

  private View view2131231582;

  private View view2131231754;

  public Class4Fra$ActionPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent from source; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_often, "field 'tv_often' and method 'onViewClicked'");
    target.tv_often = Utils.castView(view, R.id.tv_often, "field 'tv_often'", AppCompatTextView.class);
    view2131231761 = view;
    // The debouncing listener keeps a burst of rapid taps from each reaching onViewClicked; the
    // handler passes the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tv_last' and method 'onViewClicked'");
    target.tv_last = Utils.castView(view, R.id.tv_last, "field 'tv_last'", AppCompatTextView.class);
    view2131231723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'onViewClicked'");
    target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", AppCompatTextView.class);
    view2131231682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", AppCompatTextView.class);
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", AppCompatTextView.class);
    view2131231754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llParent is only looked up, with no listener, so it needs no separate view field.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_often = null;
    target.tv_last = null;
    target.tv_history = null;
    target.tv_collect = null;
    target.tvNew = null;
    target.llParent = null;

    // Removing each listener drops the anonymous handlers' reference to target, so the popup is
    // not kept alive by its views.
    view2131231761.setOnClickListener(null);
    view2131231761 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;
    view2131231754.setOnClickListener(null);
    view2131231754 = null;

    this.target = null;
  }
}
