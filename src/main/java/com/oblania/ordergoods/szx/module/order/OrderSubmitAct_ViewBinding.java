/*
 * Connects OrderSubmitAct to its layout. After the base binding runs through super, the
 * constructor resolves 32 required views by resource id into the activity's fields. Eight of them
 * (ll_express, ll_delivery_info, ll_time, cl_promotion, ll_remark, btn_submit, cl_integral,
 * cl_balance) get debouncing click listeners that all call target.onViewClicked. Each wired view
 * is also kept in a private field, so unbind can detach its listener after the activity's fields
 * are cleared. Build the binding once per view tree and unbind it once; every id must be present
 * in source or construction fails.
 */
package com.oblania.ordergoods.szx.module.order;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

/**
 * Bounded by OrderSubmitAct, so a subclass of it can be bound with the same fields and click
 * handler.
 */
public class OrderSubmitAct_ViewBinding<T extends OrderSubmitAct> extends ListAct_ViewBinding<T> {
    /**
     * A missing id, or a view of the wrong class, throws IllegalStateException from Utils with the
     * quoted field and method names in the message. Nothing here is optional, so every listed view
     * must exist in the layout.
     */
    public OrderSubmitAct_ViewBinding(final T target, View source) {
        super(target, source);

        // One local is reused for each clickable lookup; each value is copied to its own private
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onViewClicked'");
        target.llExpress = Utils.castView(view, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
        llExpressView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after the previous debounced click. That guard is shared by all such listeners, so
        // tapping ll_express and then btn_submit in the same instant runs only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; with eight views sharing onViewClicked, the activity
                // must branch on the view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        // ll_delivery_info both fills a field and takes clicks, so it goes through the untyped
        // lookup plus castView rather than findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.ll_delivery_info, "field 'llDeliveryInfo' and method 'onViewClicked'");
        target.llDeliveryInfo = Utils.castView(view, R.id.ll_delivery_info, "field 'llDeliveryInfo'", LinearLayout.class);
        llDeliveryInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views fetched with findRequiredViewAsType, like this one, get no listener. Only views
        // looked up with findRequiredView and given setOnClickListener react through this binding.
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_promotion_name, "field 'tvPromotionName'", AppCompatTextView.class);
        target.tvPromotionDes = Utils.findRequiredViewAsType(source, R.id.tv_promotion_des, "field 'tvPromotionDes'", AppCompatTextView.class);
        target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_amount, "field 'tvPromotionAmount'", AppCompatTextView.class);
        target.tvPromotionMoney = Utils.findRequiredViewAsType(source, R.id.tv_promotion_money, "field 'tvPromotionMoney'", AppCompatTextView.class);
        // cl_promotion must be a ConstraintLayout in the layout; castView throws if it is, for
        // example, a LinearLayout.
        view = Utils.findRequiredView(source, R.id.cl_promotion, "field 'clPromotion' and method 'onViewClicked'");
        target.clPromotion = Utils.castView(view, R.id.cl_promotion, "field 'clPromotion'", ConstraintLayout.class);
        clPromotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_integral_name, "field 'tvIntegralName'", AppCompatTextView.class);
        target.tvIntegralDes = Utils.findRequiredViewAsType(source, R.id.tv_integral_des, "field 'tvIntegralDes'", AppCompatTextView.class);
        target.tvIntegralAmount = Utils.findRequiredViewAsType(source, R.id.tv_integral_amount, "field 'tvIntegralAmount'", AppCompatTextView.class);
        // The two check boxes are bound as fields only, so this binding routes no clicks from
        // them. The containers cl_integral and cl_balance below do get listeners.
        target.cbIntegralMoney = Utils.findRequiredViewAsType(source, R.id.cb_integral_money, "field 'cbIntegralMoney'", AppCompatCheckBox.class);
        target.tvBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_balance_name, "field 'tvBalanceName'", AppCompatTextView.class);
        target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", AppCompatTextView.class);
        target.cbBalanceMoney = Utils.findRequiredViewAsType(source, R.id.cb_balance_money, "field 'cbBalanceMoney'", AppCompatCheckBox.class);
        target.tvPayDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_des, "field 'tvPayDes'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
        target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        llRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmountLast = Utils.findRequiredViewAsType(source, R.id.tv_amount_last, "field 'tvAmountLast'", AppCompatTextView.class);
        // btn_submit goes to the same onViewClicked as the row containers, so only the view passed
        // in separates a submit tap from the others.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The order of these bindings has no effect on behaviour, since each lookup is independent
        // and each listener only forwards the clicked view.
        view = Utils.findRequiredView(source, R.id.cl_integral, "field 'clIntegral' and method 'onViewClicked'");
        target.clIntegral = Utils.castView(view, R.id.cl_integral, "field 'clIntegral'", ConstraintLayout.class);
        clIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_balance, "field 'clBalance' and method 'onViewClicked'");
        target.clBalance = Utils.castView(view, R.id.cl_balance, "field 'clBalance'", ConstraintLayout.class);
        clBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RecyclerView is only looked up here; this binding sets no adapter or layout manager
        // on it.
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), so the clearing below does not depend on what the
        // superclass does with this.target.
        T target = this.target;
        super.unbind();

        // Nulls all 32 fields set in the constructor, one for one, so the activity keeps no view
        // after unbind.
        target.llExpress = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvExpress = null;
        target.tvAddress = null;
        target.llDeliveryInfo = null;
        target.llTime = null;
        target.llAmount = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.tvPromotionName = null;
        target.tvPromotionDes = null;
        target.tvPromotionAmount = null;
        target.tvPromotionMoney = null;
        target.clPromotion = null;
        target.tvIntegralName = null;
        target.tvIntegralDes = null;
        target.tvIntegralAmount = null;
        target.cbIntegralMoney = null;
        target.tvBalanceName = null;
        target.tvBalanceAmount = null;
        target.cbBalanceMoney = null;
        target.tvPayDes = null;
        target.tvMoney = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.tvAmountLast = null;
        target.btnSubmit = null;
        target.clIntegral = null;
        target.clBalance = null;
        target.rvPromotion = null;
        target.llPromotion = null;

        // Detaching each listener drops the anonymous class that captured target, which would
        // otherwise keep the activity reachable through its views. The private field is then
        // cleared, so unbind must not be called twice.
        llExpressView.setOnClickListener(null);
        llExpressView = null;
        llDeliveryInfoView.setOnClickListener(null);
        llDeliveryInfoView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        clPromotionView.setOnClickListener(null);
        clPromotionView = null;
        llRemarkView.setOnClickListener(null);
        llRemarkView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        clIntegralView.setOnClickListener(null);
        clIntegralView = null;
        clBalanceView.setOnClickListener(null);
        clBalanceView = null;
    }

    /**
     * The eight clickable views, held apart from the activity's fields because unbind nulls those
     * first.
     */
    private View llExpressView;
    private View llDeliveryInfoView;
    private View llTimeView;
    private View clPromotionView;
    private View llRemarkView;
    private View btnSubmitView;
    private View clIntegralView;
    private View clBalanceView;
}
