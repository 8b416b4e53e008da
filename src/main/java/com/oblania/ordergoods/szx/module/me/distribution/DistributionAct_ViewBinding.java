/*
 * Connects the distribution dashboard layout to DistributionAct. Plain text views and two header
 * layouts are only assigned; 13 rows or texts also get a debounced click listener that passes the
 * tapped view to the activity's single onViewClicked. The binding keeps its own reference to each
 * clickable view. unbind first nulls all 31 activity fields, then removes every listener through
 * those references.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class DistributionAct_ViewBinding<T extends DistributionAct> extends BaseAct_ViewBinding<T> {
    /**
     * One reference per clickable view, 13 in all. Each holds exactly the view whose listener
     * unbind must remove, and stays set from construction until unbind.
     */
    private View llMemberOrderClickView;
    private View llDistributionOrderClickView;
    private View llMyMemberClickView;
    private View llMyMemberProfitClickView;
    private View llCardClickView;
    private View tvWithdrawClickView;
    private View llDrawCashOrderClickView;
    private View llMemberOrderCountClickView;
    private View tvMemberOrderCountMonthlyClickView;
    private View llMemberClickView;
    private View llDistributorClickView;
    private View llMemberProfitClickView;
    private View llDistributorProfitClickView;

    /**
     * super binds the base views first. After that, each clickable block does the same four steps:
     * find the view, cast it, remember it, attach the listener.
     */
    public DistributionAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Display-only text views for income, integral, withdrawal, member and distributor
        // figures. They get no listener and are only nulled on unbind.
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvIncomeUnit = Utils.findRequiredViewAsType(source, R.id.tv_income_unit, "field 'tvIncomeUnit'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvIntegralUnit = Utils.findRequiredViewAsType(source, R.id.tv_integral_unit, "field 'tvIntegralUnit'", TextView.class);
        target.tvDrawCash = Utils.findRequiredViewAsType(source, R.id.tv_draw_cash, "field 'tvDrawCash'", TextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
        target.tvMemberProfit = Utils.findRequiredViewAsType(source, R.id.tv_member_profit, "field 'tvMemberProfit'", TextView.class);
        target.tvMemberProfitIntegral = Utils.findRequiredViewAsType(source, R.id.tv_member_profit_integral, "field 'tvMemberProfitIntegral'", TextView.class);
        target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
        target.tvDistributorProfit = Utils.findRequiredViewAsType(source, R.id.tv_distributor_profit, "field 'tvDistributorProfit'", TextView.class);
        target.tvDistributorProfitIntegral = Utils.findRequiredViewAsType(source, R.id.tv_distributor_profit_integral, "field 'tvDistributorProfitIntegral'", TextView.class);
        target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
        // The member and order counts are also plain text with no listener.
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        // Member orders row. Construction throws if ll_member_order is missing, and castView
        // throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_member_order, "field 'llMemberOrder' and method 'onViewClicked'");
        target.llMemberOrder = Utils.castView(view, R.id.ll_member_order, "field 'llMemberOrder'", LinearLayout.class);
        llMemberOrderClickView = view;
        // Each listener is a separate debounced instance that hands the clicked view to
        // onViewClicked, where the activity branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Distribution orders row, bound and forwarded the same way.
        view = Utils.findRequiredView(source, R.id.ll_distribution_order, "field 'llDistributionOrder' and method 'onViewClicked'");
        target.llDistributionOrder = Utils.castView(view, R.id.ll_distribution_order, "field 'llDistributionOrder'", LinearLayout.class);
        llDistributionOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // My-members row; its taps reach onViewClicked with the ll_my_member view.
        view = Utils.findRequiredView(source, R.id.ll_my_member, "field 'llMyMember' and method 'onViewClicked'");
        target.llMyMember = Utils.castView(view, R.id.ll_my_member, "field 'llMyMember'", LinearLayout.class);
        llMyMemberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // My-member-profit row, forwarded the same way.
        view = Utils.findRequiredView(source, R.id.ll_my_member_profit, "field 'llMyMemberProfit' and method 'onViewClicked'");
        target.llMyMemberProfit = Utils.castView(view, R.id.ll_my_member_profit, "field 'llMyMemberProfit'", LinearLayout.class);
        llMyMemberProfitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llHead is bound without a listener, even though it sits between clickable rows in this
        // sequence.
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        // Card row; it has its own kept reference and listener.
        view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
        target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        llCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llHeadDrawCash is another header layout bound without a listener.
        target.llHeadDrawCash = Utils.findRequiredViewAsType(source, R.id.ll_head_draw_cash, "field 'llHeadDrawCash'", LinearLayout.class);
        // tvWithdraw is a TextView, unlike the surrounding LinearLayout rows, so castView checks
        // it against TextView.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Withdrawal orders row.
        view = Utils.findRequiredView(source, R.id.ll_draw_cash_order, "field 'llDrawCashOrder' and method 'onViewClicked'");
        target.llDrawCashOrder = Utils.castView(view, R.id.ll_draw_cash_order, "field 'llDrawCashOrder'", LinearLayout.class);
        llDrawCashOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Member order count row; its listener is separate from the monthly text below, so both
        // ids can reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_member_order_count, "field 'llMemberOrderCount' and method 'onViewClicked'");
        target.llMemberOrderCount = Utils.castView(view, R.id.ll_member_order_count, "field 'llMemberOrderCount'", LinearLayout.class);
        llMemberOrderCountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The monthly count text is itself clickable, apart from the row above.
        view = Utils.findRequiredView(source, R.id.tv_member_order_count_monthly, "field 'tvMemberOrderCountMonthly' and method 'onViewClicked'");
        target.tvMemberOrderCountMonthly = Utils.castView(view, R.id.tv_member_order_count_monthly, "field 'tvMemberOrderCountMonthly'", TextView.class);
        tvMemberOrderCountMonthlyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Member row.
        view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
        target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
        llMemberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvMember1 is looked up with the same R.id.tv_member as tvMember above, so both fields
        // hold the view that this lookup returns.
        target.tvMember1 = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember1'", TextView.class);
        // Distributor row.
        view = Utils.findRequiredView(source, R.id.ll_distributor, "field 'llDistributor' and method 'onViewClicked'");
        target.llDistributor = Utils.castView(view, R.id.ll_distributor, "field 'llDistributor'", LinearLayout.class);
        llDistributorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Member profit row.
        view = Utils.findRequiredView(source, R.id.ll_member_profit, "field 'llMemberProfit' and method 'onViewClicked'");
        target.llMemberProfit = Utils.castView(view, R.id.ll_member_profit, "field 'llMemberProfit'", LinearLayout.class);
        llMemberProfitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Distributor profit row, the last of the 13 clickable views.
        view = Utils.findRequiredView(source, R.id.ll_distributor_profit, "field 'llDistributorProfit' and method 'onViewClicked'");
        target.llDistributorProfit = Utils.castView(view, R.id.ll_distributor_profit, "field 'llDistributorProfit'", LinearLayout.class);
        llDistributorProfitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last plain text view. It is bound after the clickable rows but cleared together with
        // the other fields in unbind.
        target.tvMemberOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_member_order_count, "field 'tvMemberOrderCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind(), so the fields below can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();
        // Phase one nulls all 31 view fields on the activity, so it no longer holds the layout's
        // views.
        target.tvIncome = null;
        target.tvIncomeUnit = null;
        target.tvIntegral = null;
        target.tvIntegralUnit = null;
        target.tvDrawCash = null;
        target.tvMember = null;
        target.tvMemberProfit = null;
        target.tvMemberProfitIntegral = null;
        target.tvDistributor = null;
        target.tvDistributorProfit = null;
        target.tvDistributorProfitIntegral = null;
        target.tvSymbol = null;
        target.tvMemberCount = null;
        target.tvOrderCount = null;
        target.llMemberOrder = null;
        target.llDistributionOrder = null;
        target.llMyMember = null;
        target.llMyMemberProfit = null;
        target.llHead = null;
        target.llCard = null;
        target.llHeadDrawCash = null;
        target.tvWithdraw = null;
        target.llDrawCashOrder = null;
        target.llMemberOrderCount = null;
        target.tvMemberOrderCountMonthly = null;
        target.llMember = null;
        target.tvMember1 = null;
        target.llDistributor = null;
        target.llMemberProfit = null;
        target.llDistributorProfit = null;
        target.tvMemberOrderCount = null;
        // Phase two detaches each of the 13 listeners through the kept references and then drops
        // them. The activity's fields are already null here, which is why the binding keeps its
        // own copies.
        llMemberOrderClickView.setOnClickListener(null);
        llMemberOrderClickView = null;
        llDistributionOrderClickView.setOnClickListener(null);
        llDistributionOrderClickView = null;
        llMyMemberClickView.setOnClickListener(null);
        llMyMemberClickView = null;
        llMyMemberProfitClickView.setOnClickListener(null);
        llMyMemberProfitClickView = null;
        llCardClickView.setOnClickListener(null);
        llCardClickView = null;
        tvWithdrawClickView.setOnClickListener(null);
        tvWithdrawClickView = null;
        llDrawCashOrderClickView.setOnClickListener(null);
        llDrawCashOrderClickView = null;
        llMemberOrderCountClickView.setOnClickListener(null);
        llMemberOrderCountClickView = null;
        tvMemberOrderCountMonthlyClickView.setOnClickListener(null);
        tvMemberOrderCountMonthlyClickView = null;
        llMemberClickView.setOnClickListener(null);
        llMemberClickView = null;
        llDistributorClickView.setOnClickListener(null);
        llDistributorClickView = null;
        llMemberProfitClickView.setOnClickListener(null);
        llMemberProfitClickView = null;
        llDistributorProfitClickView.setOnClickListener(null);
        llDistributorProfitClickView = null;
    }
}
