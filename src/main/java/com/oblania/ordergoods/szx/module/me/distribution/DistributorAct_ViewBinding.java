/*
 * Binds DistributorAct's header, search, select and footer views to the activity's fields, after
 * ListAct_ViewBinding has bound the fields it declares. Taps on the search and select views go to
 * target.onViewClicked through debouncing listeners. The constructor sets every field. unbind
 * clears those fields and detaches the two listeners, so it expects to be called once, after
 * construction.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DrawableView.DrawableTextView;

public class DistributorAct_ViewBinding<T extends DistributorAct> extends ListAct_ViewBinding<T> {
  /**
   * Kept so unbind can detach the search view's click listener. view2131231825 does the same for
   * the select view.
   */
  private View view2131231822;

  private View view2131231825;

  public DistributorAct_ViewBinding(final T target, View source) {
    // The base binding runs first, so fields inherited from ListAct are set before this subclass's
    // own fields.
    super(target, source);

    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    View view;
    // If the id is not found, findRequiredView throws an error that quotes this description
    // string. The same view is then cast and also given the click handler.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", DrawableTextView.class);
    view2131231822 = view;
    // The debouncing listener suppresses repeated taps in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view2131231825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
    target.tvFoot3 = Utils.findRequiredViewAsType(source, R.id.tv_foot_3, "field 'tvFoot3'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the subclass fields below are
    // cleared without relying on the inherited field after the base class has unbound.
    T target = this.target;

    super.unbind();
    target.tvHead = null;
    target.tvSearch = null;
    target.tvSelect = null;
    target.llHead = null;
    target.tvFoot1 = null;
    target.tvFoot3 = null;

    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
  }
}
