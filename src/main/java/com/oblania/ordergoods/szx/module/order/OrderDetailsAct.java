/*
 * Shows one order's details. It loads the order by id from the API, fills the header, delivery,
 * money and goods-list views, and shows only the action buttons whose server flags are 1. Clicks
 * lead to paying, or to cancelling with a reason, editing via the cart, or buying again, each of
 * the last three through a confirm dialog. After a finished payment it sets RESULT_OK and reloads,
 * and after a cancel it sets RESULT_OK and closes. orderVo is filled by a successful load and is
 * later read by the pay actions, and the shared PayHelper.isPaying flag decides whether returning
 * to the screen triggers a reload.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.order.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.math.BigDecimal;

public class OrderDetailsAct extends ListAct<OrderGoodsAdapter> {
    AppCompatTextView tvOrderId;
    AppCompatTextView tvOrderStatus;
    AppCompatImageView ivPayType;
    AppCompatTextView tvOrderTime;
    AppCompatTextView tvExpressType;
    AppCompatTextView tvName;
    AppCompatTextView tvAddress;
    LinearLayout llDeliveryInfo;
    LinearLayout llExpressTime;
    AppCompatTextView tvExpressTime;
    AppCompatTextView tvMsg;
    AppCompatTextView tvOrderSum;
    AppCompatTextView tvCouponMoney;
    AppCompatTextView tvBalanceMoney;
    AppCompatTextView tvIntegralMoney;
    AppCompatTextView tvMoney;
    AppCompatTextView tvOddment;
    AppCompatTextView tvOddmentStr;
    AppCompatTextView tvPayDes;
    AppCompatButton btnPay;
    FrameLayout flCancelOrder;
    FrameLayout flEditOrder;
    FrameLayout flAgainOrder;
    LinearLayout llFoot;


    /**
     * Comes from the "value" extra and is 0 when that extra is absent. The pay-return handlers
     * reload only when it is positive.
     */
    private int orderId;
    private int isUnPay;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A return from payment may arrive as a new intent. If a payment was in progress and an
        // order id exists, the caller gets RESULT_OK and the order is fetched again to show its
        // new status. Otherwise the shared flag is reset.
        if (PayHelper.isPaying && orderId > 0) {
            setResult(RESULT_OK);
            initPage();
        } else {
            PayHelper.isPaying = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same check as onNewIntent, covering a return that only resumes the activity.
        if (PayHelper.isPaying && orderId > 0) {
            setResult(RESULT_OK);
            initPage();
        } else {
            PayHelper.isPaying = false;
        }
    }

    @Override
    protected OrderGoodsAdapter initAdapter() {
        return new OrderGoodsAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical scrolling is turned off so the goods list does not scroll on its own.
        return new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Starts the activity without expecting a result, so isUnPay falls back to 0 in onCreate.
     */
    public static void action(int orderId, Context context) {
        Intent intent = new Intent(context, OrderDetailsAct.class);
        intent.putExtra("value", orderId);
        context.startActivity(intent);
    }

    /**
     * Variant for callers that want RESULT_OK back after a payment or a cancel.
     */
    public static void action(int orderId, int isUnPay, Activity context, int requestCode) {
        Intent intent = new Intent(context, OrderDetailsAct.class);
        intent.putExtra("value", orderId);
        intent.putExtra("isUnPay", isUnPay);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        orderId = getIntent().getIntExtra("value", 0);
        isUnPay = getIntent().getIntExtra("isUnPay", 0);
        initPage();
    }

    private OrderVo orderVo;

    @Override
    protected void initPage() {
        // Each call fetches the whole order again and rewrites every view, so repeated calls
        // simply redraw from the latest server data.
        handleNet(Api.getApiService().getOrder(orderId, isUnPay), new NetCallBack<OrderVo>(mActivity) {
            @Override
            public void doSuccess(OrderVo vo) {
                orderVo = vo;
                tvOrderId.setText(String.format("№：%s", vo.getFOrderNo()));
                tvOrderStatus.setText("状态：" + vo.getFStatus());
                tvOrderTime.setText(vo.getFOrderTime());
                tvExpressType.setText(vo.getFDeliveryStyle());
                tvName.setText(vo.getFDeliveryPhone());
                tvAddress.setText(vo.getFDeliveryAddress());
                // The delivery block is hidden when the address is null or empty.
                llDeliveryInfo.setVisibility(TextUtils.isEmpty(vo.getFDeliveryAddress()) ? View.GONE : View.VISIBLE);
                tvExpressTime.setText(vo.getFDeliveryTime());
                tvMsg.setText(vo.getFRemark());
                tvOrderSum.setText("¥" + vo.getFOrderAmount());
                tvCouponMoney.setText("-" + vo.getFCoupon());
                tvIntegralMoney.setText("-" + vo.getFVRMoney());
                tvBalanceMoney.setText("-" + vo.getFBalPayMent());
                tvMoney.setText("¥" + vo.getFYfBal());
                tvOddment.setText("-" + vo.getFOddMent());
                // The oddment row shows only when the amount is nonzero. For example, "0.30" shows
                // "-0.30" and "0" hides it, and the label copies the row's visibility.
                tvOddment.setVisibility(BigDecimalUtils.string2BigDecimal0(vo.getFOddMent()).doubleValue() == 0 ? View.GONE : View.VISIBLE);
                tvOddmentStr.setVisibility(tvOddment.getVisibility());
                String fDerate = vo.getFDerate();
                //判断立即支付可省多少
                if (TextUtils.isEmpty(fDerate))
                    fDerate = "0";
                // An empty derate value becomes "0" so the BigDecimal constructor gets a number. A
                // value such as "5" shows the hint with 5, while "0" or a negative value hides it.
                if (new BigDecimal(fDerate).compareTo(new BigDecimal("0")) > 0) {
                    tvPayDes.setVisibility(View.VISIBLE);
                    tvPayDes.setText(String.format("立即支付可省%s元", vo.getFDerate()));
                } else {
                    tvPayDes.setVisibility(View.GONE);
                }
                initData(vo.getFGoodsList());
                // Server flags use 1 for shown. Again-order appears only when both the cancel and
                // edit flags are 0, and pay also needs the current time inside the allowed
                // ordering range. For example, cancel=0, edit=0, pay=1 keeps the footer with
                // again-order and pay shown, and only all three at 0 hides the footer.
                flCancelOrder.setVisibility(vo.getFCancelVisible() == 1 ? View.VISIBLE : View.GONE);
                flEditOrder.setVisibility(vo.getFEditVisible() == 1 ? View.VISIBLE : View.GONE);
                flAgainOrder.setVisibility(vo.getFEditVisible() == 0 && vo.getFCancelVisible() == 0 ? View.VISIBLE : View.GONE);
                btnPay.setVisibility(vo.getFPayVisible() == 1 && !UserModel.isNotAllowOrderTimeRange() ? View.VISIBLE : View.GONE);
                llFoot.setVisibility(vo.getFCancelVisible() == 0 && vo.getFEditVisible() == 0 && vo.getFPayVisible() == 0 ? View.GONE : View.VISIBLE);
                // A deleted order shows the cancelled icon whatever its payment method. Otherwise
                // PayHelper maps the payment id to an icon, where 0 means none and the image is
                // hidden.
                if (orderVo.getFDeleted() == 1) {
                    ivPayType.setVisibility(View.VISIBLE);
                    ivPayType.setImageResource(R.mipmap.ic_order_cancel);
                } else {
                    int payImg = PayHelper.getPayImg(vo.getFPaymentID());
                    if (payImg != 0) {
                        ivPayType.setVisibility(View.VISIBLE);
                        ivPayType.setImageResource(payImg);
                    } else {
                        ivPayType.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Checked again at click time because the allowed time range may have ended since
                // the button was shown.
                if (UserModel.isNotAllowOrderTimeRange()) {
                    toastFail("已经超过允许下单时间！");
                    return;
                }
                // The order already exists, so a ready-made successful ResponseVo holding this
                // order id and orderVo's payment amount is wrapped in Flowable.just and passed to
                // PayHelper as the submit step.
                PayHelper.pay(2221, 2, mActivity, new PayHelper.CallBack() {
                    @Override
                    public void doOrderComplete() {
                        setResult(RESULT_OK);
                        initPage();
                    }

                    @Override
                    public void doOrderFail() {
                    }
                }, Flowable.just(new ResponseVo<OrderSubmitVo.Result>("1", "", new OrderSubmitVo.Result(orderId + "",orderVo.getFPayMentAmount()))),new NetCallBack<OrderSubmitVo.Result>(){
                    @Override
                    public void doSuccess(OrderSubmitVo.Result vo) {
                    }
                });
                break;
            case R.id.fl_cancel_order:
                // Cancelling first asks for a reason, then asks for confirmation, and only then
                // calls the API.
                diaUserMemo();
                break;
            case R.id.fl_edit_order:
                editOrder(1, "是否修改订单(返回购物车）？");
                break;
            case R.id.tv_again_order:
                editOrder(2, "是否再次购买本单产品？");
                break;
        }
    }

    /**
     * 提交原因
     */
    private void diaUserMemo() {
        ViewHelper.showInputDialog("请输入取消订单原因", "", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                // The text typed into the dialog is read from the view's tag and becomes the
                // cancel memo.
                cancelOrder(view.getTag().toString());
            }
        }, mActivity);
    }

    /**
     * On success the activity returns RESULT_OK and closes rather than reloading.
     */
    private void cancelOrder(final String memo) {
        ViewHelper.showConfirmDialog("是否取消当前订单？", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().cancelOrder(memo, orderId), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }, mActivity);
    }

    /**
     * The callers in onViewClicked pass 1 for editing the order and 2 for buying it again. On
     * success the main screen opens on the cart.
     */
    private void editOrder(final int handleType, String msg) {
        ViewHelper.showConfirmDialog(msg, new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().editOrder(orderId, handleType,2221), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        MainAct.actionCart(mActivity);
                    }
                });
            }
        }, mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the union card screen's result. Its "value" string is passed to
        // PayHelper.payUnion together with this order's id and payment amount, which requires
        // orderVo to be loaded already.
        if (resultCode == RESULT_OK && requestCode == PayHelper.REQUEST_CODE_UNION_CARD) {
            String value = data.getStringExtra("value");
            PayHelper.payUnion(String.valueOf(orderId), orderVo.getFPayMentAmount(), value,2221, mActivity);
        }
    }
}
