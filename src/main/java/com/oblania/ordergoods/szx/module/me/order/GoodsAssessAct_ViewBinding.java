/*
 * ButterKnife view binding for GoodsAssessAct. The constructor finds each required view in the
 * source layout, casts it to its widget type and stores it in the activity's fields. It routes
 * submit-button taps through a debouncing listener to onViewClicked. unbind() undoes this by
 * clearing every field and detaching the listener, after the base binding's own cleanup.
 */
package com.oblania.ordergoods.szx.module.me.order;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsAssessAct_ViewBinding<T extends GoodsAssessAct> extends BaseAct_ViewBinding<T> {
  /**
   * Kept separately from target.btnSubmit so unbind can still reach the button to detach its
   * listener after that field is nulled.
   */
  private View btnSubmitView;

  public GoodsAssessAct_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", AppCompatTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
    target.rbAssessBuy = Utils.findRequiredViewAsType(source, R.id.rb_assess_buy, "field 'rbAssessBuy'", MaterialRatingBar.class);
    target.etAssessBuy = Utils.findRequiredViewAsType(source, R.id.et_assess_buy, "field 'etAssessBuy'", XEditText.class);
    target.rbAssessExpress = Utils.findRequiredViewAsType(source, R.id.rb_assess_express, "field 'rbAssessExpress'", MaterialRatingBar.class);
    target.etAssessExpress = Utils.findRequiredViewAsType(source, R.id.et_assess_express, "field 'etAssessExpress'", XEditText.class);
    target.etAssessAdvice = Utils.findRequiredViewAsType(source, R.id.et_assess_advice, "field 'etAssessAdvice'", XEditText.class);
    View view;
    // The button is looked up untyped first because the same view both fills a field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    // The debouncing listener collapses rapid repeat taps, so onViewClicked is not run twice for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the fields below are cleared on the same
    // activity that was bound.
    GoodsAssessAct target = this.target;
    super.unbind();

    target.tvIntegral = null;
    target.tvOrderId = null;
    target.tvOrderAmount = null;
    target.tvOrderTime = null;
    target.rbAssessBuy = null;
    target.etAssessBuy = null;
    target.rbAssessExpress = null;
    target.etAssessExpress = null;
    target.etAssessAdvice = null;
    target.btnSubmit = null;

    // Removing the listener drops the anonymous class's hold on the activity, letting it be
    // collected after unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
