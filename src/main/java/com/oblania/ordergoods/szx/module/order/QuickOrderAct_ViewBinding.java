/*
 * Connects QuickOrderAct to its layout. After super binds the base views, the constructor resolves
 * 16 required views by id into the activity's fields. Seven of them (fl_often, fl_collect,
 * fl_class, tv_search, tv_settle, tv_cart, v_mask) get debouncing click listeners that call
 * target.onViewClicked. The clickable views are also kept in private fields, which unbind uses to
 * detach their listeners after clearing the activity's fields. Build the binding once per view
 * tree and unbind it once.
 */
package com.oblania.ordergoods.szx.module.order;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DrawableView.DrawableTextView;

/**
 * T is bounded by QuickOrderAct, letting a subclass reuse these fields and its onViewClicked.
 */
public class QuickOrderAct_ViewBinding<T extends QuickOrderAct> extends ListAct_ViewBinding<T> {
    /**
     * Every id below must exist under source with a compatible class, or Utils throws
     * IllegalStateException naming the field from the description string.
     */
    public QuickOrderAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvOften = Utils.findRequiredViewAsType(source, R.id.tv_often, "field 'tvOften'", AppCompatTextView.class);
        View view;
        // fl_often, fl_collect and fl_class are each looked up untyped, so one View serves both
        // the typed field and the listener. The text views bound just before each of them get
        // fields only.
        view = Utils.findRequiredView(source, R.id.fl_often, "field 'flOften' and method 'onViewClicked'");
        target.flOften = Utils.castView(view, R.id.fl_often, "field 'flOften'", FrameLayout.class);
        flOftenView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the click being handled. That guard is shared with every other debounced listener,
        // so a double tap on fl_often reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; all seven listeners share onViewClicked, which must
                // branch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_collect, "field 'flCollect' and method 'onViewClicked'");
        target.flCollect = Utils.castView(view, R.id.fl_collect, "field 'flCollect'", FrameLayout.class);
        flCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_class, "field 'flClass' and method 'onViewClicked'");
        target.flClass = Utils.castView(view, R.id.fl_class, "field 'flClass'", FrameLayout.class);
        flClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        // tv_search has to be a DrawableTextView from com.jalrovex.ui; any other class makes
        // castView throw.
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", DrawableTextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onViewClicked'");
        target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", AppCompatTextView.class);
        tvSettleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        tvCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask' and method 'onViewClicked'");
        // No cast is made for vMask, so v_mask may be any View subclass; it still gets a click
        // listener like the others.
        target.vMask = view;
        vMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last three views are fields only and take no clicks through this binding.
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        target.tvAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tvAmountTips'", AppCompatTextView.class);
        target.tvAmountTipsUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips_unit, "field 'tvAmountTipsUnit'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), so clearing the fields below does not depend on
        // this.target after the superclass call.
        T target = this.target;
        super.unbind();

        // Clears each of the 16 fields set in the constructor.
        target.tvOften = null;
        target.flOften = null;
        target.tvCollect = null;
        target.flCollect = null;
        target.tvClass = null;
        target.flClass = null;
        target.tvSearch = null;
        target.tvAmount = null;
        target.tvMoney = null;
        target.tvSettle = null;
        target.llParent = null;
        target.tvCart = null;
        target.vMask = null;
        target.llTips = null;
        target.tvAmountTips = null;
        target.tvAmountTipsUnit = null;

        // Removing each listener releases the anonymous class that holds target. The fields are
        // nulled right after, so a second unbind would throw NullPointerException.
        flOftenView.setOnClickListener(null);
        flOftenView = null;
        flCollectView.setOnClickListener(null);
        flCollectView = null;
        flClassView.setOnClickListener(null);
        flClassView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvSettleView.setOnClickListener(null);
        tvSettleView = null;
        tvCartView.setOnClickListener(null);
        tvCartView = null;
        vMaskView.setOnClickListener(null);
        vMaskView = null;
    }

    /**
     * Clickable views kept for unbind, since the activity's fields are already null when the
     * listeners are removed.
     */
    private View flOftenView;
    private View flCollectView;
    private View flClassView;
    private View tvSearchView;
    private View tvSettleView;
    private View tvCartView;
    private View vMaskView;
}
