/*
 * Shows the user's distribution summary, filled once in onCreate from a single getMyDistribute
 * response. Empty strings, zero counts, the level and the visibility flags in that response decide
 * which views appear, and several views follow the same value so they toggle together. Clicks on
 * the listed rows and buttons only open the related detail screens and never change this screen's
 * own views.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributionVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的分销
 */
public class DistributionAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的分销");
        // The callback below is the only place in this class that fills these views, so they keep
        // their layout defaults until it succeeds.
        handleNet(Api.getApiService().getMyDistribute(), new NetCallBack<DistributionVo>() {
            @Override
            public void doSuccess(DistributionVo vo) {
                // TextUtils.isEmpty is true for null or "", so a missing total hides both the
                // value and its unit.
                if (TextUtils.isEmpty(vo.getFSumInCome())) {
                    tvIncome.setVisibility(View.GONE);
                    tvIncomeUnit.setVisibility(View.GONE);
                } else {
                    tvIncome.setVisibility(View.VISIBLE);
                    tvIncomeUnit.setVisibility(View.VISIBLE);
                    tvIncome.setText(vo.getFSumInCome());
                }
                if (TextUtils.isEmpty(vo.getFSumJf())) {
                    tvIntegral.setVisibility(View.GONE);
                    tvIntegralUnit.setVisibility(View.GONE);
                } else {
                    tvIntegral.setVisibility(View.VISIBLE);
                    tvIntegralUnit.setVisibility(View.VISIBLE);
                    tvIntegral.setText(vo.getFSumJf());
                }
                // The separator shows only when both totals are present; for income "12.5" and
                // integral "" the income and its unit show, but the separator and integral stay
                // hidden.
                if (TextUtils.isEmpty(vo.getFSumInCome()) || TextUtils.isEmpty(vo.getFSumJf())) {
                    tvSymbol.setVisibility(View.GONE);
                } else {
                    tvSymbol.setVisibility(View.VISIBLE);
                }
                // These texts are set without an emptiness check; a TextView shows null as empty
                // text.
                tvDrawCash.setText(vo.getFEnGetMoney());
                tvMember.setText(vo.getFMyChildCount());
                // String concatenation turns a null profit into the word null after the yen sign,
                // unlike the plain setText calls.
                tvMemberProfit.setText("\u00a5"+vo.getFMyChildInCome());
                tvMemberProfitIntegral.setText(vo.getFMyChildJfInCome());
                // The group values mirror the member ones above: count as given, profit with the
                // yen prefix, integral as given.
                tvDistributor.setText(vo.getFMyGroupCount());
                tvDistributorProfit.setText("\u00a5"+vo.getFMyGroupInCome());
                tvDistributorProfitIntegral.setText(vo.getFMyGroupJfInCome());

                // Hides the whole parent group of the integral text rather than the text alone;
                // the cast requires that parent to be a ViewGroup.
                if (TextUtils.isEmpty(vo.getFMyChildJfInCome())) {
                    ViewUtils.setVisibility((ViewGroup) tvMemberProfitIntegral.getParent(), View.GONE);
                } else {
                    ViewUtils.setVisibility((ViewGroup) tvMemberProfitIntegral.getParent(), View.VISIBLE);
                }
                if (TextUtils.isEmpty(vo.getFMyGroupJfInCome())) {
                    ViewUtils.setVisibility((ViewGroup) tvDistributorProfitIntegral.getParent(), View.GONE);
                } else {
                    ViewUtils.setVisibility((ViewGroup) tvDistributorProfitIntegral.getParent(), View.VISIBLE);
                }

                // Counts are ints: 0 hides the badge, and any other value such as 3 shows as the
                // text "3".
                if (vo.getFMyChildNewOrderCount() == 0) {
                    tvMemberCount.setVisibility(View.GONE);
                } else {
                    tvMemberCount.setVisibility(View.VISIBLE);
                    tvMemberCount.setText(vo.getFMyChildNewOrderCount() + "");
                }
                if (vo.getFMyGroupNewOrderCount() == 0) {
                    tvOrderCount.setVisibility(View.GONE);
                } else {
                    tvOrderCount.setVisibility(View.VISIBLE);
                    tvOrderCount.setText(vo.getFMyGroupNewOrderCount() + "");
                }
                // Any nonzero value shows the card entry; only 0 hides it.
                if (vo.getFBlankVisible() == 0) {
                    llCard.setVisibility(View.GONE);
                } else {
                    llCard.setVisibility(View.VISIBLE);
                }
                // Exactly level 1 shows the two my-member rows and hides the head and
                // distribution-order rows; every other level, 0 included, swaps that.
                if (vo.getFLevel() == 1) {
                    llHead.setVisibility(View.GONE);
                    llDistributionOrder.setVisibility(View.GONE);
                    llMyMember.setVisibility(View.VISIBLE);
                    llMyMemberProfit.setVisibility(View.VISIBLE);
                } else {
                    llHead.setVisibility(View.VISIBLE);
                    llDistributionOrder.setVisibility(View.VISIBLE);
                    llMyMember.setVisibility(View.GONE);
                    llMyMemberProfit.setVisibility(View.GONE);
                }

                // 提现版块的显示和隐藏
                if (vo.getFGetCashVisible() == 1) {
                    llHeadDrawCash.setVisibility(View.VISIBLE);
                    llDrawCashOrder.setVisibility(View.VISIBLE);
                } else {
                    llHeadDrawCash.setVisibility(View.GONE);
                    llDrawCashOrder.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Each listed id has a case below; the member and my-member rows share destinations, as do the
     * two member-profit rows.
     */
    @OnClick({R.id.tv_member_order_count_monthly, R.id.ll_member_order_count, R.id.ll_distributor_profit, R.id.ll_member_profit, R.id.ll_member, R.id.ll_distributor, R.id.ll_my_member, R.id.ll_my_member_profit, R.id.ll_member_order, R.id.ll_distribution_order, R.id.ll_draw_cash_order,R.id.ll_card, R.id.tv_withdraw})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_member:
            case R.id.ll_my_member:
                startActivity(new Intent(this, MemberAct.class));
                break;
            case R.id.ll_card:
                BandCardAct.action(false, mActivity, 1000);
                break;
            case R.id.ll_distributor:
                startActivity(new Intent(this, DistributorAct.class));
                break;
            case R.id.ll_member_profit:
            case R.id.ll_my_member_profit:
                MemberProfitAct.action("", mActivity);
                break;
            case R.id.ll_distributor_profit:
                DistributorProfitAct.action("", mActivity);
                break;
            case R.id.ll_member_order:
                startActivity(new Intent(this, MemberOrderUnCompleteAct.class));
                break;
            case R.id.ll_distribution_order:
                startActivity(new Intent(this, DistributorOrderUnCompleteAct.class));
                break;
            case R.id.ll_member_order_count:
                MemberCount.action("", "", mActivity);
                break;
            case R.id.tv_member_order_count_monthly:
                startActivity(new Intent(this, MemberCountMonthly.class));
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(this,WithdrawAct.class));
                break;
            case R.id.ll_draw_cash_order:
                startActivity(new Intent(this,WithdrawOrderAct.class));
                break;
            default:
                break;

        }
    }

    /**
     * The layout must contain every id bound below, otherwise ButterKnife fails when binding those
     * fields.
     */
    @Override
    protected int getContentView() {
        return R.layout.act_distribution;
    }

    /**
     * The views below are injected from the layout by ButterKnife and are only usable once binding
     * has run.
     */
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_income_unit)
    TextView tvIncomeUnit;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_integral_unit)
    TextView tvIntegralUnit;
    @BindView(R.id.tv_draw_cash)
    TextView tvDrawCash;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_member_profit)
    TextView tvMemberProfit;
    @BindView(R.id.tv_member_profit_integral)
    TextView tvMemberProfitIntegral;
    @BindView(R.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R.id.tv_distributor_profit)
    TextView tvDistributorProfit;
    @BindView(R.id.tv_distributor_profit_integral)
    TextView tvDistributorProfitIntegral;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.ll_member_order)
    LinearLayout llMemberOrder;
    @BindView(R.id.ll_distribution_order)
    LinearLayout llDistributionOrder;
    @BindView(R.id.ll_my_member)
    LinearLayout llMyMember;
    @BindView(R.id.ll_my_member_profit)
    LinearLayout llMyMemberProfit;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_head_draw_cash)
    LinearLayout llHeadDrawCash;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ll_draw_cash_order)
    LinearLayout llDrawCashOrder;
    @BindView(R.id.ll_member_order_count)
    LinearLayout llMemberOrderCount;
    @BindView(R.id.tv_member_order_count_monthly)
    TextView tvMemberOrderCountMonthly;

    @BindView(R.id.ll_member)
    LinearLayout llMember;
    /**
     * tvMember1 binds the same id as tvMember, so both fields point at one view.
     */
    @BindView(R.id.tv_member)
    TextView tvMember1;
    @BindView(R.id.ll_distributor)
    LinearLayout llDistributor;
    @BindView(R.id.ll_member_profit)
    LinearLayout llMemberProfit;
    @BindView(R.id.ll_distributor_profit)
    LinearLayout llDistributorProfit;
    @BindView(R.id.tv_member_order_count)
    TextView tvMemberOrderCount;
}
