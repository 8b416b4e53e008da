/*
 * Wires the cart fragment's layout into CartFra fields and click handling. After the parent
 * binding runs, each required view is looked up in source, cast to its field type and stored on
 * the target. Ten views get a debounced click listener that forwards to target.onViewClicked, and
 * those ten are also kept here so unbind can detach them. unbind reverses all of this: it clears
 * every target field and listener, and must follow the constructor exactly once for the same
 * target.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovex.ui.countdown.CountdownView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class CartFra_ViewBinding<T extends CartFra> extends ListFra_ViewBinding<T> {
  /**
   * Views that hold click listeners, kept so unbind can remove them; the last two have no target
   * field and exist only here.
   */
  private View viewLlCurr;

  private View viewBarEdit;

  private View viewBarCount;

  private View viewBarComplete;

  private View viewBtnSubmit;

  private View viewFlFootAll;

  private View viewLlPromotion;

  private View viewLlRebate;

  private View viewTvGoClass;

  private View viewTvDel;

  /**
   * Every listed ID must be present in source: Utils.findRequiredView throws IllegalStateException
   * naming the field when one is missing, and castView throws when the view is not of the expected
   * class, so layout edits must keep IDs and view types in step with this list.
   */
  public CartFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field and also kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.ll_curr, "field 'llCurr' and method 'onViewClicked'");
    target.llCurr = Utils.castView(view, R.id.ll_curr, "field 'llCurr'", LinearLayout.class);
    viewLlCurr = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables clicking, so a rapid double tap calls onViewClicked once; every bound view shares
    // that one handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // View-only bindings use findRequiredViewAsType, which combines lookup and cast with the same
    // failure rules.
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.bar_edit, "field 'barEdit' and method 'onViewClicked'");
    target.barEdit = Utils.castView(view, R.id.bar_edit, "field 'barEdit'", AppCompatTextView.class);
    viewBarEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_count, "field 'barCount' and method 'onViewClicked'");
    target.barCount = Utils.castView(view, R.id.bar_count, "field 'barCount'", AppCompatTextView.class);
    viewBarCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_complete, "field 'barComplete' and method 'onViewClicked'");
    target.barComplete = Utils.castView(view, R.id.bar_complete, "field 'barComplete'", AppCompatTextView.class);
    viewBarComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names need not match IDs: tv_sum fills tvAmount and tv_other_1 fills tvPromotion, so
    // renaming either ID means changing these lines, not the field.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvAmount'", AppCompatTextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_other_1, "field 'tvPromotion'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    target.flFootDel = Utils.findRequiredViewAsType(source, R.id.fl_foot_del, "field 'flFootDel'", FrameLayout.class);
    target.llFootSum = Utils.findRequiredViewAsType(source, R.id.ll_foot_sum, "field 'llFootSum'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvAmountTipsUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips_unit, "field 'tvAmountTipsUnit'", AppCompatTextView.class);
    target.tvAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tvAmountTips'", AppCompatTextView.class);
    // The view under fl_foot_all is cast to AppCompatCheckBox and stored as cbFootAll, so that ID
    // must belong to a checkbox in the layout or the cast throws.
    view = Utils.findRequiredView(source, R.id.fl_foot_all, "field 'cbFootAll' and method 'onViewClicked'");
    target.cbFootAll = Utils.castView(view, R.id.fl_foot_all, "field 'cbFootAll'", AppCompatCheckBox.class);
    viewFlFootAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onViewClicked'");
    target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    viewLlPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPromotionGet = Utils.findRequiredViewAsType(source, R.id.iv_promotion_get, "field 'ivPromotionGet'", ImageView.class);
    target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_amount, "field 'tvPromotionAmount'", AppCompatTextView.class);
    target.tvOrderTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_order_time_range, "field 'tvOrderTimeRange'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rebate, "field 'llRebate' and method 'onViewClicked'");
    target.llRebate = Utils.castView(view, R.id.ll_rebate, "field 'llRebate'", LinearLayout.class);
    viewLlRebate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRebateTitle = Utils.findRequiredViewAsType(source, R.id.tv_rebate_title, "field 'tvRebateTitle'", TextView.class);
    target.tvRebateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rebate_amount, "field 'tvRebateAmount'", TextView.class);
    target.tvCurrTitle = Utils.findRequiredViewAsType(source, R.id.tv_curr_title, "field 'tvCurrTitle'", TextView.class);
    target.tvCurrAmount = Utils.findRequiredViewAsType(source, R.id.tv_curr_amount, "field 'tvCurrAmount'", TextView.class);
    // tv_go_class and tv_del are bound for clicks only; the target has no field for them, so these
    // private references are the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_go_class, "method 'onViewClicked'");
    viewTvGoClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The superclass unbind runs first, then this level's fields are cleared, then the click
   * listeners are removed.
   */
  @Override
  public void unbind() {
    // Target is read into a local before super.unbind, so the clearing below still has a reference
    // whatever the superclass does with its own.
    T target = this.target;
    super.unbind();

    // Nulling the fields stops the target from holding views of a discarded layout; target code
    // that runs after unbind sees null here.
    target.llCurr = null;
    target.cvTime = null;
    target.barTitle = null;
    target.barEdit = null;
    target.barCount = null;
    target.barComplete = null;
    target.toolbar = null;
    target.tvAmount = null;
    target.tvPromotion = null;
    target.btnSubmit = null;
    target.llContent = null;
    target.llFoot = null;
    target.flFootDel = null;
    target.llFootSum = null;
    target.llTips = null;
    target.tvAmountTipsUnit = null;
    target.tvAmountTips = null;
    target.cbFootAll = null;
    target.tvTotal = null;
    target.llPromotion = null;
    target.ivPromotionGet = null;
    target.tvPromotionAmount = null;
    target.tvOrderTimeRange = null;
    target.llRebate = null;
    target.tvRebateTitle = null;
    target.tvRebateAmount = null;
    target.tvCurrTitle = null;
    target.tvCurrAmount = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener; the view fields are nulled right after, so a second unbind would fail on the first
    // of them.
    viewLlCurr.setOnClickListener(null);
    viewLlCurr = null;
    viewBarEdit.setOnClickListener(null);
    viewBarEdit = null;
    viewBarCount.setOnClickListener(null);
    viewBarCount = null;
    viewBarComplete.setOnClickListener(null);
    viewBarComplete = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewFlFootAll.setOnClickListener(null);
    viewFlFootAll = null;
    viewLlPromotion.setOnClickListener(null);
    viewLlPromotion = null;
    viewLlRebate.setOnClickListener(null);
    viewLlRebate = null;
    viewTvGoClass.setOnClickListener(null);
    viewTvGoClass = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
  }
}
