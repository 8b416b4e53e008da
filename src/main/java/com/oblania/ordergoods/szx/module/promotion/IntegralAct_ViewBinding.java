/*
 * Binds IntegralAct's views on top of the list bindings from ListAct_ViewBinding. The category
 * list, the three totals labels, the submit label, the footer and the search box are looked up in
 * the source view and stored in the target's fields. Clicks on the submit label reach
 * onViewClicked through a debouncing listener. unbind lets the parent release its bindings, then
 * nulls these fields and removes the click listener.
 */
package com.oblania.ordergoods.szx.module.promotion;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class IntegralAct_ViewBinding<T extends IntegralAct> extends ListAct_ViewBinding<T> {
  private View tvSubmitView;

  public IntegralAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvCurrentUse = Utils.findRequiredViewAsType(source, R.id.tv_current_use, "field 'tvCurrentUse'", AppCompatTextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    // Kept separately so unbind can detach the listener after target.tvSubmit has been nulled.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.clFoot = Utils.findRequiredViewAsType(source, R.id.cl_foot, "field 'clFoot'", ConstraintLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the target stays reachable for the field clearing after
    // super.unbind runs.
    T target = this.target;
    super.unbind();
    target.elvClass = null;
    target.tvTotal = null;
    target.tvCurrentUse = null;
    target.tvBalance = null;
    target.tvSubmit = null;
    target.clFoot = null;
    target.etSearch = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
