/*
 * Checkout screen that takes cart totals from intent extras, loads checkout settings from the
 * server, and lets the user adjust delivery, date, coupons, points, balance and a remark before
 * submitting. Coupon and points deductions are kept as strings and combined in
 * getAmountBeforeBalance, and refreshAmount derives the balance share and the final payable amount
 * from them. Points are cleared whenever coupons change, because the points deduction was
 * requested for the earlier amount. Submitting creates the order, hands payment to PayHelper and
 * records orderId, which makes each later onResume query the payment result.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.delivery.DeliveryModel;
import com.oblania.ordergoods.szx.module.delivery.address.ModeAct;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.CartPromotionAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.vo.IntegralVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 结算订单：配送、优惠券、积分、余额、备注，提交后支付
 */
public class OrderSubmitAct extends ListAct<GoodsImgAdapter> {
    LinearLayout llExpress;
    AppCompatTextView tvName;
    AppCompatTextView tvTel;
    AppCompatTextView tvExpress;
    AppCompatTextView tvAddress;
    LinearLayout llDeliveryInfo;
    LinearLayout llTime;
    LinearLayout llAmount;
    AppCompatTextView tvTime;
    AppCompatTextView tvAmount;
    AppCompatTextView tvPromotionName;
    AppCompatTextView tvPromotionDes;
    AppCompatTextView tvPromotionAmount;
    AppCompatTextView tvPromotionMoney;
    ConstraintLayout clPromotion;
    AppCompatTextView tvIntegralName;
    AppCompatTextView tvIntegralDes;
    AppCompatTextView tvIntegralAmount;
    AppCompatCheckBox cbIntegralMoney;
    AppCompatTextView tvBalanceName;
    AppCompatTextView tvBalanceAmount;
    AppCompatCheckBox cbBalanceMoney;
    AppCompatTextView tvPayDes;
    AppCompatTextView tvMoney;
    AppCompatTextView tvRemark;
    LinearLayout llRemark;
    AppCompatTextView tvAmountLast;
    AppCompatButton btnSubmit;
    ConstraintLayout clIntegral;
    ConstraintLayout clBalance;
    RecyclerView rvPromotion;
    LinearLayout llPromotion;

    /**
     * Null until the first initPage response arrives; onViewClicked ignores taps until then, and
     * refreshAmount reads the balance from it.
     */
    private OrderSubmitVo submitVo;
    /**
     * Order total and rounding-off amount as strings from the intent, parsed with
     * BigDecimalUtils.string2BigDecimal0 whenever amounts are computed.
     */
    private String sumAmount;
    private String oddment;
    private String preSendList;
    private String zsCouponList;
    private int mustPay;
    private int currId;
    private String rtnData;
    /**
     * These option fields start as empty strings and are sent unchanged to submitOrder when the
     * user never sets them.
     */
    private String remark = "";
    private String deliveryTime = "";
    private String deliveryStyle = "";
    private String couponIds = "";
    /**
     * Coupon deduction returned by the coupon picker; it is subtracted before points and balance.
     */
    private String couponAmount = "";
    /**
     * Money deducted by points and the points value used, both taken from the getIntegral
     * response; clearIntegral empties both.
     */
    private String vrMoneyExAmount = "";
    private String useVrMoneyValue = "";
    /**
     * Formatted balance portion written by refreshAmount, or empty while the balance box is
     * unchecked.
     */
    private String balPayment = "";
    /** 已提交的订单 */
    private String orderId;

    /**
     * Payment outcomes from PayHelper: success opens OrderAct with 1, failure opens the details of
     * the submitted order. Both paths close checkout. The failure path expects orderId to hold an
     * integer string, because Integer.parseInt throws otherwise.
     */
    private final PayHelper.CallBack payCallBack = new PayHelper.CallBack() {
        @Override
        public void doOrderComplete() {
            OrderAct.action(1, mActivity);
            finish();
        }

        @Override
        public void doOrderFail() {
            OrderDetailsAct.action(Integer.parseInt(orderId), mActivity);
            finish();
        }
    };

    /**
     * @param sumAmountStr   显示的订单金额
     * @param sumAmount      订单金额
     * @param preSendList    所选赠品
     * @param zsCouponList   赠送的优惠券
     * @param type           来源（1 购物车）
     * @param oddment        抹零金额
     * @param oddmentStr     抹零说明
     * @param promotionList  促销活动
     * @param mustPay        是否必须在线支付
     * @param currId         专款id
     * @param rtnData        退货数据
     */
    public static void action(String sumAmountStr, String sumAmount, String preSendList, String zsCouponList, int type,
                              String oddment, String oddmentStr, List<CartPromotionVo> promotionList, int mustPay,
                              int currId, String rtnData, Context context) {
        // The promotion list travels as a Serializable extra, so the list object passed in must be
        // serializable at runtime.
        Intent intent = new Intent(context, OrderSubmitAct.class);
        intent.putExtra("sumAmountStr", sumAmountStr);
        intent.putExtra("sumAmount", sumAmount);
        intent.putExtra("preSendList", preSendList);
        intent.putExtra("zsCouponList", zsCouponList);
        intent.putExtra("type", type);
        intent.putExtra("oddment", oddment);
        intent.putExtra("oddmentStr", oddmentStr);
        intent.putExtra("promotionList", (Serializable) promotionList);
        intent.putExtra("mustPay", mustPay);
        intent.putExtra("currId", currId);
        intent.putExtra("rtnData", rtnData);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_order_submit;
    }

    @Override
    protected GoodsImgAdapter initAdapter() {
        return new GoodsImgAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Goods images scroll in one horizontal row.
        return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认订单");
        Intent intent = getIntent();
        sumAmount = intent.getStringExtra("sumAmount");
        oddment = intent.getStringExtra("oddment");
        preSendList = intent.getStringExtra("preSendList");
        zsCouponList = intent.getStringExtra("zsCouponList");
        mustPay = intent.getIntExtra("mustPay", 0);
        currId = intent.getIntExtra("currId", 0);
        rtnData = intent.getStringExtra("rtnData");
        String oddmentStr = intent.getStringExtra("oddmentStr");
        // The rounding-off note is appended in full-width brackets only when it is non-empty; for
        // example "100.00" with note X shows "¥100.00（X）".
        tvAmount.setText("¥" + intent.getStringExtra("sumAmountStr") + (TextUtils.isEmpty(oddmentStr) ? "" : "（" + oddmentStr + "）"));
        List<CartPromotionVo> promotionList = (List<CartPromotionVo>) intent.getSerializableExtra("promotionList");
        // The promotion section is hidden for both a null list and an empty list.
        llPromotion.setVisibility(promotionList == null || promotionList.isEmpty() ? View.GONE : View.VISIBLE);
        CartPromotionAdapter promotionAdapter = new CartPromotionAdapter(false);
        rvPromotion.setLayoutManager(new LinearLayoutManager(this));
        promotionAdapter.bindToRecyclerView(rvPromotion);
        promotionAdapter.setNewData(promotionList);
        initPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orderId is null until submit succeeds, so resuming before then triggers no payment
        // query.
        if (orderId != null) {//支付返回后查询支付结果
            PayHelper.doOrderPaying(orderId, mActivity, payCallBack);
        }
    }

    @Override
    protected void initPage() {
        // Loads checkout settings; this also runs again after the delivery-mode screen returns,
        // which refreshes address, contact and mode but keeps a date the user already picked.
        handleNet(Api.getApiService().getOrderSubmitData(), new NetCallBack<OrderSubmitVo>(mActivity) {
            @Override
            public void doSuccess(OrderSubmitVo vo) {
                submitVo = vo;
                listAdapter.setNewData(vo.getFbuyGoodsList());
                deliveryStyle = vo.getFDeliveryMode();
                tvExpress.setText(deliveryStyle);
                tvName.setText(vo.getFDeliverAttacher());
                tvTel.setText(vo.getFDeliverPhone());
                tvAddress.setText(vo.getFDeliverAddress());
                // Each section is shown only when its server flag equals 1.
                llExpress.setVisibility(vo.getFUseDelivery() == 1 ? View.VISIBLE : View.GONE);
                llDeliveryInfo.setVisibility(vo.getFUseAdd() == 1 ? View.VISIBLE : View.GONE);
                llTime.setVisibility(vo.getFUseDeliveryTime() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(deliveryTime)) {
                    // The server date is used only while no date is set, so a later reload does
                    // not overwrite the user's choice.
                    deliveryTime = vo.getFDeliveryTime() == null ? "" : vo.getFDeliveryTime();
                    tvTime.setText(deliveryTime);
                }
                clPromotion.setVisibility(vo.getFUseCoupon() == 1 ? View.VISIBLE : View.GONE);
                tvPromotionDes.setText(vo.getFCouponBal());
                clIntegral.setVisibility(vo.getFUseVRMoney() == 1 ? View.VISIBLE : View.GONE);
                tvIntegralDes.setText(String.format("可用积分%s", vo.getFVRMoneyBal()));
                clBalance.setVisibility(vo.getFUseBal() == 1 ? View.VISIBLE : View.GONE);
                TextViewUtils.setText(tvPayDes, vo.getFDerateRate());
                // Called last because refreshAmount needs submitVo and the balance it carries.
                refreshAmount();
            }
        });
    }

    /**
     * 订单金额 - 抹零 - 优惠券 - 积分抵扣
     */
    private BigDecimal getAmountBeforeBalance() {
        // Can go negative when deductions exceed the total; for example 100 − 0.5 rounding-off −
        // 20 coupon − 10 points gives 69.5.
        return BigDecimalUtils.string2BigDecimal0(sumAmount).subtract(BigDecimalUtils.string2BigDecimal0(oddment))
                .subtract(BigDecimalUtils.string2BigDecimal0(couponAmount)).subtract(BigDecimalUtils.string2BigDecimal0(vrMoneyExAmount));
    }

    private void refreshAmount() {
        // Negative remainders are clamped to zero before the balance is applied.
        BigDecimal left = getAmountBeforeBalance().max(BigDecimal.ZERO);
        // The balance is capped at the remainder: with 69.5 left, a balance of 50 uses 50 and
        // leaves 19.5 to pay, while a balance of 80 uses 69.5 and leaves 0.
        BigDecimal bal = cbBalanceMoney.isChecked() ? BigDecimalUtils.string2BigDecimal0(submitVo.getFBal()).min(left) : BigDecimal.ZERO;
        balPayment = cbBalanceMoney.isChecked() ? BigDecimalUtils.getFormat(bal) : "";
        // When unchecked, the row shows the whole available balance instead of the deduction.
        tvBalanceAmount.setText(cbBalanceMoney.isChecked() ? "-¥" + balPayment : "¥" + submitVo.getFBal());
        String money = "¥" + BigDecimalUtils.getFormat(left.subtract(bal));
        tvMoney.setText(money);
        tvAmountLast.setText(money);
    }

    /**
     * Unchecks points and empties both points values, so the next tap requests a fresh deduction.
     */
    private void clearIntegral() {
        cbIntegralMoney.setChecked(false);
        vrMoneyExAmount = "";
        useVrMoneyValue = "";
        tvIntegralAmount.setText(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, so a cancelled delivery-mode screen still triggers a
        // refresh.
        if (requestCode == 1002) {//配送方式已保存，重新获取
            initPage();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The coupon picker returns ids in "list", the amount in "value" and the chosen count
            // in "flag"; data must be non-null here.
            couponIds = data.getStringExtra("list");
            couponAmount = data.getStringExtra("value");
            tvPromotionAmount.setText(String.format("已选%s张", data.getIntExtra("flag", 0)));
            tvPromotionMoney.setText("-¥" + couponAmount);
            // Points are reset because their deduction was calculated from the amount before this
            // coupon change.
            clearIntegral();
            refreshAmount();
        }
    }

    @Override
    public void onViewClicked(View view) {
        // Ignores every tap until checkout settings have loaded.
        if (submitVo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_express:
                final List<ValueVo> list = submitVo.getFDeliveryList();
                // A null delivery list produces an empty dialog.
                String[] items = new String[list == null ? 0 : list.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = list.get(i).getFValue();
                }
                // The chosen mode is only stored locally and goes to the server with submitOrder.
                new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
                    deliveryStyle = items[which];
                    tvExpress.setText(deliveryStyle);
                }).show();
                break;
            case R.id.ll_delivery_info:
                // Delivery data is fetched first, and the mode screen opens only after that
                // request succeeds; the returned vo is not used here.
                DeliveryModel.getDeliveryVo(mActivity, new NetCallBack<DeliveryVo>() {
                    @Override
                    public void doSuccess(DeliveryVo vo) {
                        startActivityForResult(new Intent(mActivity, ModeAct.class), 1002);
                    }
                });
                break;
            case R.id.ll_time:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    // DatePicker months are zero-based, hence month + 1; month and day are
                    // zero-padded to two digits.
                    deliveryTime = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
                    tvTime.setText(deliveryTime);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.cl_promotion:
                // The coupon picker receives the current coupon ids and the total minus
                // rounding-off, without points or balance deductions.
                CouponSelectAct.action(couponIds, BigDecimalUtils.getFormat(BigDecimalUtils.string2BigDecimal0(sumAmount)
                        .subtract(BigDecimalUtils.string2BigDecimal0(oddment))), mActivity, 1001);
                break;
            case R.id.cl_integral:
                // A tap on checked points unchecks them locally without any request.
                if (cbIntegralMoney.isChecked()) {
                    clearIntegral();
                    refreshAmount();
                    break;
                }
                // The amount sent already excludes coupons, and points are empty at this point;
                // the box is checked only after the server returns a deduction.
                handleNet(Api.getApiService().getIntegral(BigDecimalUtils.getFormat(getAmountBeforeBalance())), new NetCallBack<IntegralVo>(mActivity) {
                    @Override
                    public void doSuccess(IntegralVo vo) {
                        cbIntegralMoney.setChecked(true);
                        useVrMoneyValue = vo.getFUseVRMoneyValue();
                        vrMoneyExAmount = vo.getFVRMoneyExAmount();
                        tvIntegralAmount.setText("-¥" + vrMoneyExAmount);
                        refreshAmount();
                    }
                });
                break;
            case R.id.cl_balance:
                // The balance toggle is purely local; refreshAmount recomputes the split.
                cbBalanceMoney.setChecked(!cbBalanceMoney.isChecked());
                refreshAmount();
                break;
            case R.id.ll_remark:
                ViewHelper.showInputDialog("订单备注", remark, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View view) {
                        // The input dialog returns the entered text through the view's tag.
                        remark = view.getTag().toString();
                        tvRemark.setText(remark);
                    }
                }, mActivity);
                break;
            case R.id.btn_submit:
                // Name, phone and address are read from the text views, so they reflect the most
                // recent load. On success the new order id is stored and event 1004 is posted on
                // RxBus; orderId then drives the payment check in onResume.
                PayHelper.pay(2221, 1, submitVo.getFPayOption(), mActivity, payCallBack,
                        Api.getApiService().submitOrder(remark, preSendList, zsCouponList, couponIds, couponAmount, vrMoneyExAmount,
                                useVrMoneyValue, balPayment, deliveryTime, deliveryStyle, "", tvAddress.getText().toString(),
                                tvTel.getText().toString(), tvName.getText().toString(), "", currId, mustPay, oddment, rtnData),
                        new NetCallBack<OrderSubmitVo.Result>(mActivity) {
                            @Override
                            public void doSuccess(OrderSubmitVo.Result vo) {
                                orderId = vo.getInterId();
                                RxBus.getInstance().post(new MsgEvent(1004));
                            }
                        });
                break;
        }
    }
}
