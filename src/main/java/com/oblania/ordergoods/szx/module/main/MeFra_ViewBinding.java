/*
 * Binds the views of a fragment layout into fields of the target fragment and sends taps on ten of
 * them to its single onViewClicked method. The constructor runs after the parent binding. It looks
 * each view up by id in the source view and casts it to the field's declared type. For clickable
 * views it also keeps the view in a private field and installs a debouncing listener. unbind
 * undoes this: it lets the parent release its own bindings, then clears every field it set on the
 * target and removes each listener it installed.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.imageview.CircleImageView;
import com.jalrovex.ui.tablayout.CustCommonTabLayout;

public class MeFra_ViewBinding<T extends MeFra> extends ListFra_ViewBinding<T> {
  /**
   * These clickable views are kept only so unbind can detach their listeners; each is set once in
   * the constructor and nulled in unbind.
   */
  private View portraitClickView;
  private View nameClickView;
  private View authClickView;
  private View balanceClickView;
  private View couponClickView;
  private View integralClickView;
  private View incomeClickView;
  private View onlinePayClickView;
  private View msgClickView;
  private View settingsClickView;

  /**
   * Source must be the inflated root, and the super call binds the inherited fields first. Every
   * lookup is required, so a layout missing any of these ids makes ButterKnife throw with the
   * quoted description naming the field or method, and binding stops at that view.
   */
  public MeFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Views that are both a field and a click target go through findRequiredView and then
    // castView, so the same View instance is stored on the target and kept here for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    portraitClickView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the one it is handling
    // has finished dispatching, so a quick double tap reaches onViewClicked once. Every handler
    // calls the same method, which must tell the ten sources apart by the id of the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one call and get no listener.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", AppCompatTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", AppCompatTextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", AppCompatTextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tvIntegralTitle'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", AppCompatTextView.class);
    // These fields use the library's tab layout class, so a view of any other class under these
    // ids fails the cast with an exception naming the field.
    target.tlTeam = Utils.findRequiredViewAsType(source, R.id.tl_team, "field 'tlTeam'", CustCommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", AppCompatTextView.class);
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", CustCommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", AppCompatTextView.class);
    authClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlAccount = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'tlAccount'", CustCommonTabLayout.class);
    target.tlCurr = Utils.findRequiredViewAsType(source, R.id.tl_curr, "field 'tlCurr'", CustCommonTabLayout.class);
    target.tlService1 = Utils.findRequiredViewAsType(source, R.id.tl_service_1, "field 'tlService1'", CustCommonTabLayout.class);
    target.tlService2 = Utils.findRequiredViewAsType(source, R.id.tl_service_2, "field 'tlService2'", CustCommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    balanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    integralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onViewClicked'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    incomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_online_pay, "field 'ivOnlinePay' and method 'onViewClicked'");
    target.ivOnlinePay = Utils.castView(view, R.id.iv_online_pay, "field 'ivOnlinePay'", AppCompatImageView.class);
    onlinePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The message and settings icons are bound only for clicks, since the target has no field for
    // them, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_msg_1, "method 'onViewClicked'");
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the clearing below does not
    // depend on the inherited reference after the parent has unbound.
    T target = this.target;
    super.unbind();

    // Nulling each field lets the fragment outlive its view hierarchy without holding on to the
    // views.
    target.ivPortrait = null;
    target.tvBalance = null;
    target.tvBalanceTitle = null;
    target.tvCoupon = null;
    target.tvCouponTitle = null;
    target.tvIntegral = null;
    target.tvIntegralTitle = null;
    target.tvIncome = null;
    target.tvIncomeTitle = null;
    target.tlTeam = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tlOrder = null;
    target.tvAuth = null;
    target.tlAccount = null;
    target.tlCurr = null;
    target.tlService1 = null;
    target.tlService2 = null;
    target.llBalance = null;
    target.llCoupon = null;
    target.llIntegral = null;
    target.llIncome = null;
    target.ivBg = null;
    target.llTeam = null;
    target.llAccount = null;
    target.svContent = null;
    target.ivOnlinePay = null;
    target.tvCompany = null;

    // Each listener is removed before its reference is dropped. Because the references are null
    // afterwards, unbind must run at most once; a second call throws NullPointerException at the
    // first setOnClickListener.
    portraitClickView.setOnClickListener(null);
    portraitClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    authClickView.setOnClickListener(null);
    authClickView = null;
    balanceClickView.setOnClickListener(null);
    balanceClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    integralClickView.setOnClickListener(null);
    integralClickView = null;
    incomeClickView.setOnClickListener(null);
    incomeClickView = null;
    onlinePayClickView.setOnClickListener(null);
    onlinePayClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;
  }
}
