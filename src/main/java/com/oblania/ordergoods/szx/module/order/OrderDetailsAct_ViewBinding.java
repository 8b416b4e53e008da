/*
 * Connects OrderDetailsAct to its layout. After the base binding runs through super, the
 * constructor finds 24 required views by resource id and stores each in the matching activity
 * field. Four of them (fl_cancel_order, fl_edit_order, btn_pay and tv_again_order) also get
 * debouncing click listeners that all forward to target.onViewClicked. Those four views are kept
 * in private fields, which is the state unbind relies on. Build the binding once per view tree,
 * then call unbind once to undo both the fields and the listeners.
 */
package com.oblania.ordergoods.szx.module.order;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

/**
 * T is bounded by OrderDetailsAct, so a subclass of it can be bound with the same fields and click
 * handler.
 */
public class OrderDetailsAct_ViewBinding<T extends OrderDetailsAct> extends ListAct_ViewBinding<T> {
    /**
     * source must contain every id used below. findRequiredViewAsType and castView throw
     * IllegalStateException when an id is missing or a view has another class, and the quoted
     * description becomes part of that message, so a layout change fails here rather than later
     * with a null field.
     */
    public OrderDetailsAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
        target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", AppCompatTextView.class);
        target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", AppCompatTextView.class);
        target.llExpressTime = Utils.findRequiredViewAsType(source, R.id.ll_express_time, "field 'llExpressTime'", LinearLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tvOrderSum'", AppCompatTextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", AppCompatTextView.class);
        target.tvIntegralMoney = Utils.findRequiredViewAsType(source, R.id.tv_integral_money, "field 'tvIntegralMoney'", AppCompatTextView.class);
        target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvPayDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_des, "field 'tvPayDes'", AppCompatTextView.class);
        View view;
        // Clickable views are looked up untyped first, because the same View serves both the typed
        // field and the listener; castView then checks the class for the field.
        view = Utils.findRequiredView(source, R.id.fl_cancel_order, "field 'flCancelOrder' and method 'onViewClicked'");
        target.flCancelOrder = Utils.castView(view, R.id.fl_cancel_order, "field 'flCancelOrder'", FrameLayout.class);
        // Kept here because unbind nulls target.flCancelOrder before removing listeners, so it
        // needs its own reference to the view.
        flCancelOrderView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous debounced click, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; all four listeners call the same method, so
                // onViewClicked has to tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // fl_again_order gets a field but no listener; the clickable view is tv_again_order, bound
        // further down.
        target.flAgainOrder = Utils.findRequiredViewAsType(source, R.id.fl_again_order, "field 'flAgainOrder'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_edit_order, "field 'flEditOrder' and method 'onViewClicked'");
        target.flEditOrder = Utils.castView(view, R.id.fl_edit_order, "field 'flEditOrder'", FrameLayout.class);
        flEditOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
        target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        target.tvOddmentStr = Utils.findRequiredViewAsType(source, R.id.tv_oddment_str, "field 'tvOddmentStr'", AppCompatTextView.class);
        target.tvOddment = Utils.findRequiredViewAsType(source, R.id.tv_oddment, "field 'tvOddment'", AppCompatTextView.class);
        target.llDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.ll_delivery_info, "field 'llDeliveryInfo'", LinearLayout.class);
        // Bound only for its click, so the activity has no field for it and tvAgainOrderView is
        // the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.tv_again_order, "method 'onViewClicked'");
        tvAgainOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the clearing below does not depend on
        // this.target after the superclass call.
        T target = this.target;
        super.unbind();

        // Clearing each of the 24 fields set in the constructor leaves the activity holding no
        // views after unbind.
        target.tvOrderId = null;
        target.tvOrderStatus = null;
        target.tvOrderTime = null;
        target.tvExpressType = null;
        target.tvExpressTime = null;
        target.llExpressTime = null;
        target.tvMsg = null;
        target.tvOrderSum = null;
        target.tvCouponMoney = null;
        target.tvIntegralMoney = null;
        target.tvBalanceMoney = null;
        target.tvMoney = null;
        target.tvPayDes = null;
        target.flCancelOrder = null;
        target.flAgainOrder = null;
        target.flEditOrder = null;
        target.btnPay = null;
        target.llFoot = null;
        target.ivPayType = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvOddmentStr = null;
        target.tvOddment = null;
        target.llDeliveryInfo = null;

        // Each removed listener is an anonymous class capturing target, which would otherwise keep
        // the activity reachable from its views. These fields are null afterwards, so a second
        // unbind would throw NullPointerException here.
        flCancelOrderView.setOnClickListener(null);
        flCancelOrderView = null;
        flEditOrderView.setOnClickListener(null);
        flEditOrderView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        tvAgainOrderView.setOnClickListener(null);
        tvAgainOrderView = null;
    }

    /**
     * Views that received listeners in the constructor, held only so unbind can detach them.
     */
    private View flCancelOrderView;
    private View flEditOrderView;
    private View btnPayView;
    private View tvAgainOrderView;
}
