/*
 * Runs checkout payment: pay shows a confirm dialog or a pay-method picker, and only after the
 * user acts does it hand the order-submission request to Helper.handleNet; a response code of "1"
 * sends the returned bill id and amount to the Alipay, UnionPay or WeChat launcher. Each launcher
 * sets the static isPaying flag before its request, and the Alipay in-app path reports back
 * through payAction, which uses the static actionType to choose the screen to open. doOrderPaying
 * polls the server's pay state for up to 30 seconds while isPaying is set, then ends in the
 * success or failure dialog, and those dialogs report to the caller's CallBack when dismissed.
 * Because actionType and isPaying are static, every call shares them, so only one payment flow is
 * tracked at a time.
 */
package com.oblania.ordergoods.szx.component.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.DialogUtil;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.manager.ToastManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class PayHelper {
    public static final int REQUEST_CODE_UNION_CARD = 95534;//打开银联控件的requestCode
    /**
     * Passed as the callback address to getUnionPay in payUnion.
     */
    public static final String UNION_CALLBACK_URL = "https://payback.example/ybpay/xcxpayback.aspx";//统一推送地址
    /**
     * Written by pay only after a "1" submission response and before a launcher runs; read by
     * payAction to choose the screen: 1 opens OrderSubmitAct, 2 calls OrderAct.action(1, ...), 3
     * opens SettlementAct, 4 opens PayAct, and any other value opens nothing.
     */
    public static int actionType;
    /**
     * Set to true by payUnion, unionPay and the weChat and ali launchers before their requests.
     * Overwritten by payAction with the Alipay outcome, and cleared by doOrderPaying when it
     * returns early or its dialog is dismissed.
     */
    public static boolean isPaying;//标记是否支付中

    /**
     * Stores the outcome in isPaying before navigating, so passing true lets a later doOrderPaying
     * call poll, while false makes it return at once. For example, with actionType 3 this opens
     * SettlementAct.
     */
    public static void payAction(Context mContext, boolean isPaySuccess) {
        isPaying = isPaySuccess;
        switch (actionType) {
            case 1:
                mContext.startActivity(new Intent(mContext, OrderSubmitAct.class));
                break;
            case 2:
                OrderAct.action(1, mContext);
                break;
            case 3:
                mContext.startActivity(new Intent(mContext, SettlementAct.class));
                break;
            case 4:
                mContext.startActivity(new Intent(mContext, PayAct.class));
                break;
            default:
                break;
        }
    }

    /**
     * Delegates with payType 4. That value never shows the ll_none row, and when Alipay and
     * UnionPay are both disabled the user is asked "确定支付？" rather than the submit text.
     */
    public static void pay(int billType, final int actionType, Activity mContext, CallBack mCallBack,
                           final Flowable<ResponseVo<OrderSubmitVo.Result>> requestOrderId,
                           final NetCallBack<OrderSubmitVo.Result> netCallBack) {
        pay(billType, actionType, 4, mContext, mCallBack, requestOrderId, netCallBack);
    }

    /**
     * 提交单据并按支付方式发起支付
     */
    public static void pay(final int billType, final int actionType, final int payType,
                           final Activity mContext, final CallBack mCallBack, final Flowable<ResponseVo<OrderSubmitVo.Result>> requestOrderId,
                           final NetCallBack<OrderSubmitVo.Result> netCallBack) {
        String confirmText = "确定提交订单？";
        // With payType 1 no method is chosen. After the user confirms, a "1" response either shows
        // the success dialog (actionType 1) or calls mCallBack.doOrderComplete directly without a
        // dialog.
        if (payType == 1) {
            ViewHelper.showConfirmDialog("确定提交订单？", new ViewHelper.ConfirmListener() {
                @Override
                public void confirm(View view) {
                    // requestOrderId is only handed to Helper.handleNet inside the confirm
                    // callback. observeOn moves the consumer to the main thread because it may
                    // show a dialog.
                    Helper.handleNet(requestOrderId
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<ResponseVo<OrderSubmitVo.Result>>() {
                                @Override
                                public void accept(ResponseVo<OrderSubmitVo.Result> stringResponseVo) throws Exception {
                                    // The nested if has no braces, so the else binds to the inner
                                    // if; a code other than "1" does nothing in this consumer.
                                    if ("1".equals(stringResponseVo.getCode()))
                                        if (actionType == 1) doOrderComplete(mContext, mCallBack);
                                        else mCallBack.doOrderComplete();
                                }
                            })
                            , netCallBack
                    );
                }
            }, mContext);
        } else {
            // Every payType other than 1 builds the method picker from dia_pay_type.
            View view = View.inflate(mContext, R.layout.dia_pay_type, null);
            final LinearLayout aliLayout = (LinearLayout) view.findViewById(R.id.ll_ali);
            final LinearLayout unionPayLayout = (LinearLayout) view.findViewById(R.id.ll_unionPay);
            final LinearLayout wechatLayout = (LinearLayout) view.findViewById(R.id.ll_wechat);
            final LinearLayout noneLayout = (LinearLayout) view.findViewById(R.id.ll_none);
            ImageView backView = (ImageView) view.findViewById(R.id.iv_back);
            // The ll_none row, whose click shows the success dialog without any payment, appears
            // only when payType is 2.
            noneLayout.setVisibility(payType == 2 ? View.VISIBLE : View.GONE);
            // The UnionPay and Alipay rows show only when their server parameters equal 1;
            // wechatLayout is not toggled here and keeps the visibility set in the layout.
            unionPayLayout.setVisibility(UserModel.getParaInt("UnionPay") == 1 ? View.VISIBLE : View.GONE);
            aliLayout.setVisibility(UserModel.getParaInt("AliPay") == 1 ? View.VISIBLE : View.GONE);
            // When only WeChat would remain, the picker is skipped: a confirm dialog submits and
            // goes straight to weChat. For example, payType 4 with both parameters at 0 asks
            // "确定支付？", while payType 3 asks "确定提交订单？".
            if (aliLayout.getVisibility() == View.GONE && unionPayLayout.getVisibility() == View.GONE && noneLayout.getVisibility() == View.GONE) {
                ViewHelper.showConfirmDialog(payType == 4 ? "确定支付？" : confirmText, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View view) {
                        Helper.handleNet(requestOrderId
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<ResponseVo<OrderSubmitVo.Result>>() {
                                            @Override
                                            public void accept(ResponseVo<OrderSubmitVo.Result> stringResponseVo) throws Exception {
                                                if ("1".equals(stringResponseVo.getCode())) {
                                                    // actionType is stored before launching so that
                                                    // payAction knows where to return after an Alipay
                                                    // result.
                                                    PayHelper.actionType = actionType;
                                                    weChat(stringResponseVo.getData().getInterId(), stringResponseVo.getData().getOrderAmount(), billType, mContext);
                                                }
                                            }
                                        })
                                , netCallBack);
                    }
                }, mContext);
                // Returning here means the picker dialog and its listeners are never built.
                return;
            }

            // The dialog is created before the listeners so that the back button and the pay rows
            // can dismiss it.
            final Dialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // One listener serves all four rows. The clicked view's id is read only after the
            // submission response arrives, to choose the launcher, and each click hands
            // requestOrderId to Helper.handleNet anew.
            View.OnClickListener payClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Helper.handleNet(requestOrderId
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<ResponseVo<OrderSubmitVo.Result>>() {
                                        @Override
                                        public void accept(ResponseVo<OrderSubmitVo.Result> stringResponseVo) throws Exception {
                                            if ("1".equals(stringResponseVo.getCode())) {
                                                PayHelper.actionType = actionType;
                                                switch (v.getId()) {
                                                    case R.id.ll_ali:
                                                        ali(stringResponseVo.getData().getInterId(), stringResponseVo.getData().getOrderAmount(), billType, mContext);
                                                        break;
                                                    case R.id.ll_unionPay:
                                                        unionPay(stringResponseVo.getData().getInterId(), stringResponseVo.getData().getOrderAmount(), billType, mContext);
                                                        break;
                                                    case R.id.ll_wechat:
                                                        ToastManager.show("选择微信支付");
                                                        weChat(stringResponseVo.getData().getInterId(), stringResponseVo.getData().getOrderAmount(), billType, mContext);
                                                        break;
                                                    case R.id.ll_none:
                                                        // ll_none uses the success dialog whatever
                                                        // actionType is; mCallBack then runs when that
                                                        // dialog closes.
                                                        doOrderComplete(mContext, mCallBack);
                                                        break;
                                                    default:
                                                        break;
                                                }

                                                // The picker closes only on a "1" response; with any
                                                // other code it stays open so the user can pick
                                                // again.
                                                dialog.dismiss();
                                            }
                                        }
                                    })
                            , netCallBack);
                }
            };
            aliLayout.setOnClickListener(payClickListener);
            wechatLayout.setOnClickListener(payClickListener);
            unionPayLayout.setOnClickListener(payClickListener);
            noneLayout.setOnClickListener(payClickListener);

            // Window attributes are set after show(): the width becomes three quarters of the
            // screen (1080 px gives 810 px) and the background is transparent, so only the
            // inflated layout's own shape is visible.
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth() * 3 / 4;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
    }

    /**
     * 支付成功
     */
    public static void doOrderComplete(Context mContext, final PayHelper.CallBack callBack) {
        // Shows the success dialog and wires no buttons here. callBack.doOrderComplete runs in
        // onDismiss, so it fires however the dialog closes, including a dismiss() from code;
        // callBack must be non-null.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_pay_success, null);
        final Dialog dialog = builder.setView(view).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.doOrderComplete();
            }
        });
        dialog.show();
    }

    /**
     * 支付失败
     */
    public static void doOrderFail(final Context mContext, final CallBack callBack) {
        // The dialog shows the CompanyPhone parameter as underlined text, and tapping it calls
        // PhoneUtils.call with that text.
        View view = View.inflate(mContext, R.layout.dia_pay_fail, null);
        final TextView tv_call = (TextView) view.findViewById(R.id.tv_call);
        TextViewUtils.setTextViewUnderLine(tv_call);
        tv_call.setText(UserModel.getPara("CompanyPhone"));
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(tv_call.getText().toString(), mContext);
            }
        });
        final Dialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        // doOrderFail is called on dismiss, so closing the dialog by any means reports failure.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.doOrderFail();
            }
        });
        dialog.show();
    }


    /**
     * 查询支付状态
     */
    public static void doOrderPaying(final String orderId, final Context mContext, final CallBack callBack) {
        // Polls only when a launcher has set isPaying and orderId has text. The early exit also
        // clears the flag; for example, with isPaying true and orderId "" the method returns and
        // later calls will not poll either.
        if (!isPaying || TextUtils.isEmpty(orderId)) {
            isPaying = false;
            return;
        }

        View view = View.inflate(mContext, R.layout.dia_pay, null);
        // setCancelable(false) keeps back presses and outside taps from closing the dialog while
        // it polls; only the buttons or a paid result close it.
        final Dialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setCancelable(false)
                .create();
        final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        final Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final View ll_time = view.findViewById(R.id.ll_time);
        // 30秒倒计时，每秒查询一次支付结果
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxHelper.<Long>handle_())
                .take(31)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // Tick 0 maps to 30 and tick 30 maps to 0.
                        return (30 - aLong.intValue());
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer integer) throws Exception {
                        tv_time.setText(String.format("%s", integer.toString()));
                        // Each tick sends its own request without waiting for earlier ones, so
                        // several responses may be in flight and can arrive in any order.
                        Helper.handleNet(Api.getApiService().payState(orderId, 2221), new NetCallBack<Boolean>() {
                            @Override
                            public void doSuccess(Boolean vo) {
                                // isShowing turns false once the dialog is dismissed, so only the
                                // first true response opens the success dialog; later true
                                // responses are ignored.
                                if (vo && dialog.isShowing()) {//只处理第一个已支付的结果
                                    dialog.dismiss();
                                    doOrderComplete(mContext, callBack);
                                }
                            }
                        });
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the 31st tick: the countdown is hidden and the buttons
                        // appear, so the user states the outcome by hand.
                        btn_confirm.setVisibility(View.VISIBLE);
                        btn_cancel.setVisibility(View.VISIBLE);
                        ll_time.setVisibility(View.GONE);
                    }
                }).subscribe();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports failure straight to the callback without showing the fail dialog.
                dialog.dismiss();
                callBack.doOrderFail();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm takes the user's word that payment went through and shows the success
                // dialog.
                dialog.dismiss();
                doOrderComplete(mContext, callBack);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, including the one after a paid result, disposes the timer so no
                // further requests are sent, and clears isPaying so the flow is not polled again.
                disposable.dispose();
                isPaying = false;
            }
        });
        // The dialog is shown only after all listeners are attached, so no dismissal can skip the
        // cleanup.
        dialog.show();
    }

    /**
     * 支付状态CallBack
     */
    public interface CallBack {
        /**
         * Called when the doOrderComplete dialog is dismissed, or directly by pay when payType is
         * 1 and actionType is not 1.
         */
        void doOrderComplete();

        /**
         * Called when the doOrderFail dialog is dismissed or when the cancel button in
         * doOrderPaying is pressed.
         */
        void doOrderFail();
    }

    /**
     * 银联网页支付
     *
     * @param billId     单据id
     * @param amount     单据金额
     * @param billType   订单类型
     * @param mContext    Context
     */
    public static void payUnion(String billId, String amount, String cardId, int billType, final Context mContext) {
        // Sets isPaying, then asks the server with UNION_CALLBACK_URL and cardId; the returned
        // string is opened in WebAct with an empty title.
        isPaying = true;
        Helper.handleNet(Api.getApiService().getUnionPay(billId, amount, UNION_CALLBACK_URL, cardId, billType), new NetCallBack<String>(mContext) {
            @Override
            public void doSuccess(String vo) {
                WebAct.action(vo, "", mContext);
            }

        });
    }

    /**
     * 银联支付
     */
    private static void unionPay(final String orderId, final String money, final int billType, final Activity mContext) {
        // The server replies with JSON whose "tn" field is passed as the transaction number to
        // UPPayAssistEx.startPay together with mode "00".
        isPaying = true;
        Helper.handleNet(Api.getApiService().getUnionPay(orderId, money, billType), new NetCallBack<JsonObject>(mContext) {
            @Override
            public void doSuccess(final JsonObject vo) {
                String tn = vo.get("tn").getAsString();
                UPPayAssistEx.startPay(mContext, null, null, tn, "00");
            }
        });
    }

    /**
     * 微信支付
     */
    private static void weChat(final String orderId, String money, int billType, final Activity mContext) {
        // When WeChat is not installed, a dialog is shown and the method returns before isPaying
        // is set.
        if (!AppUtils.checkAppExist("com.tencent.mm")) {
            DialogUtil.showDialog(mContext, "请先安装微信！");
            return;
        }
        isPaying = true;

        // The app's own WeChat id, from resources, is used by all three mini-program branches; the
        // native branch uses the appid returned by the server instead.
        final String appId = mContext.getString(R.string.app_id_wechat);

        final String xcxId = UserModel.getUser().getFXcxProgID();
        int payId = UserModel.getUser().getFXcxPayMentUseWx();
        final int mPayType = UserModel.getParaInt("ylsmpayway");

        // Branch order matters. payId 3 with ylsmpayway 2 or 3 takes this branch, payId 5 with
        // ylsmpayway 2 takes the next, other payId values from 2 to 5 open the xcxId mini program,
        // and anything else uses native pay. For example, payId 5 with ylsmpayway 3 goes to the
        // xcxId mini program, and payId 1 goes to native pay.
        if (payId == 3 && (mPayType == 2 || mPayType == 3)) {
            Helper.handleNet(Api.getApiService().getWeChatPayliangdao(orderId, money, billType, UserModel.getAndroidId()), new NetCallBack<WeChatPayVo.MiniProgram>(mContext) {
                @Override
                public void doSuccess(WeChatPayVo.MiniProgram vo) {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // ylsmpayway chooses the target mini program and path. The default case cannot
                    // be reached, because the guard admits only 2 and 3.
                    switch (mPayType) {
                        case 2:
                            req.userName = "YOUR_MINI_PROGRAM_ID_1";
                            // The fourteen server fields fill the query string in a fixed order; a
                            // field added to MiniProgram needs both a placeholder and an argument
                            // here.
                            req.path = String.format(
                                    "pages/orderDetail/orderDetail" +
                                            "?cusid=%s" +
                                            "&appid=%s" +
                                            "&version=%s&trxamt=%s&reqsn=%s&notify_url=%s" +
                                            "&body=%s&remark=%s" +
                                            "&randomstr=%s&paytype=%s&sign=%s" +
                                            "&signtype=%s&isdirectpay=%s&orgid=%s",
                                    vo.getCusid(), vo.getAppid(), vo.getVersion(),
                                    vo.getTrxamt(), vo.getReqsn(), vo.getNotify_url(),
                                    vo.getBody(), vo.getRemark(),
                                    vo.getRandomstr(), vo.getPaytype(), vo.getSign(),
                                    vo.getSigntype(), vo.getIsdirectpay(), vo.getOrgid());
                            break;
                        case 3:
                            req.userName = "YOUR_MINI_PROGRAM_ID_2";
                            // In this case the path carries only the server's payInfo string.
                            req.path = String.format("pages/index/index?payInfo=%s", vo.getPayInfo());
                            break;
                        default:
                            break;
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                    ToastManager.show("跳转微信小程序支付……");
                }
            });
        } else if (payId == 5 && mPayType == 2) {
            // Uses a different endpoint from the payId 3 branch but builds the same orderDetail
            // path as ylsmpayway 2 there.
            Helper.handleNet(Api.getApiService().getWeChatPayLichu(orderId, money, billType, UserModel.getAndroidId()), new NetCallBack<WeChatPayVo.MiniProgram>(mContext) {
                @Override
                public void doSuccess(WeChatPayVo.MiniProgram vo) {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                    req.userName = "YOUR_MINI_PROGRAM_ID_1";
                    req.path = String.format(
                            "pages/orderDetail/orderDetail" +
                                    "?cusid=%s" +
                                    "&appid=%s" +
                                    "&version=%s&trxamt=%s&reqsn=%s&notify_url=%s" +
                                    "&body=%s&remark=%s" +
                                    "&randomstr=%s&paytype=%s&sign=%s" +
                                    "&signtype=%s&isdirectpay=%s&orgid=%s",
                            vo.getCusid(), vo.getAppid(), vo.getVersion(),
                            vo.getTrxamt(), vo.getReqsn(), vo.getNotify_url(),
                            vo.getBody(), vo.getRemark(),
                            vo.getRandomstr(), vo.getPaytype(), vo.getSign(),
                            vo.getSigntype(), vo.getIsdirectpay(), vo.getOrgid());
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                    ToastManager.show("跳转微信小程序支付……");
                }
            });
        } else if (payId == 2 || payId == 3 ||
                payId == 4 || payId == 5) {
            //小程序支付
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = xcxId; // 填小程序原始id
            // The path carries the supplier id, bill id, amount, bill type, app name, payId and
            // the user's service URL to the mini program bound to xcxId; this branch needs no
            // server request first.
            req.path = String.format(
                    "/pages/pay/apppay?_ydhid=%s&_billid=%s&_amount=%s&_trantype=%s&_name=%s&_payid=%s&_httpurl=%s",
                    UserModel.getUser().getSupplierId(),
                    orderId, money, billType,
                    mContext.getString(R.string.app_name), payId, UserModel.getUser().getServiceUrl());
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            ToastManager.show("跳转微信小程序支付……");
        } else {
            //原生支付
            Helper.handleNet(Api.getApiService().getWeChatPay(orderId, money, billType), new NetCallBack<WeChatPayVo>(mContext) {
                @Override
                public void doSuccess(WeChatPayVo vo) {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, vo.getAppid(), false);
                    api.registerApp(vo.getAppid());
                    PayReq request = new PayReq();
                    request.appId = vo.getAppid();
                    request.partnerId = vo.getPartnerid();
                    request.prepayId = vo.getPrepayid();
                    request.packageValue = vo.getPackages();
                    request.nonceStr = vo.getNoncestr();
                    request.timeStamp = vo.getTimestamp();
                    request.sign = vo.getSign();
                    api.sendReq(request);
                }
            });
        }
    }

    /**
     * 支付宝支付
     */
    private static void ali(final String orderId, final String money, final int billType, final Activity mContext) {
        // When Alipay is not installed, a toast is shown and the method returns before isPaying is
        // set.
        if (!AppUtils.checkAppExist("com.eg.android.AlipayGphone")) {
            ToastManager.show("请先安装支付宝");
            return;
        }
        isPaying = true;
        // The same user field as in weChat picks the route. Value 2 fetches JSON from
        // getAliPayUnion, values 3, 4 and 5 fetch strings from their own endpoints, and all four
        // go to AliPayHelper.unifyPayAli; any other value uses the in-app path below.
        final int payId = UserModel.getUser().getFXcxPayMentUseWx();
        if (payId == 2) {
            Helper.handleNet(Api.getApiService().getAliPayUnion(orderId, money, billType), new NetCallBack<JsonObject>(mContext) {
                @Override
                public void doSuccess(final JsonObject vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else if (payId == 3) {
            Helper.handleNet(Api.getApiService().getAliPayliangdao(orderId, money, billType), new NetCallBack<String>(mContext) {
                @Override
                public void doSuccess(String vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else if (payId == 4) {
            Helper.handleNet(Api.getApiService().getAliPayTaiLong(orderId, money, billType), new NetCallBack<String>(mContext) {
                @Override
                public void doSuccess(String vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else if (payId == 5) {
            Helper.handleNet(Api.getApiService().getAliPayLichu(orderId, money, billType), new NetCallBack<String>(mContext) {
                @Override
                public void doSuccess(String vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else {
            // The in-app path first fetches the Alipay settings for the bill, then builds and runs
            // the order in flatMap.
            Helper.handleNet(
                    Api.getApiService().getAliPay(orderId)
                            .observeOn(Schedulers.io())
                            .flatMap(new Function<ResponseVo<AliPayVo>, Publisher<ResponseVo<String>>>() {
                                @Override
                                public Publisher<ResponseVo<String>> apply(ResponseVo<AliPayVo> aliPayVoResponseVo) throws Exception {
                                    if ("1".equals(aliPayVoResponseVo.getCode())) {
                                        AliPayVo vo = aliPayVoResponseVo.getData();
                                        // The order carries supplier id, bill id and bill type
                                        // joined by underscores; for example, supplier "S1", bill
                                        // "B9" and type 2 give "S1_B9_2".
                                        String info = AliPayHelper.aliPay("云订货商品", orderId, money,
                                                UserModel.getUser().getSupplierId() + "_" + orderId + "_" + billType,
                                                vo.getFCallUrl(), vo.getFAliPayPID(), vo.getFAliPayPrivate(), vo.getFAliPayAccting(), mContext);
                                        // The result is wrapped with code "1" so it reaches
                                        // doSuccess; a non-"1" settings response keeps its code
                                        // and message and carries empty data.
                                        return Flowable.just(new ResponseVo<String>("1", "", info));
                                    } else {
                                        return Flowable.just(new ResponseVo<String>(aliPayVoResponseVo.getCode(), aliPayVoResponseVo.getMsg(), ""));
                                    }
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                    , new NetCallBack<String>(mContext) {
                        @Override
                        public void doSuccess(String vo) {

                        }

                        @Override
                        public void doSuccess(ResponseVo<String> responseVo) {
                            // Only "9000" counts as success and leads to payAction(true). Any
                            // other status leads to payAction(false) and a toast with the message
                            // AliPayHelper.getAliPayMsg gives for that status parsed as an int.
                            String resultCode = AliPayHelper.getAliPayStatus(responseVo.getData());
                            if (!"9000".equals(resultCode)) {
                                payAction(mContext, false);
                                ToastManager.show(AliPayHelper.getAliPayMsg(Integer.parseInt(resultCode)));
                            } else payAction(mContext, true);
                        }
                    });
        }
    }

    /**
     * Maps types 1 to 5 to an icon, for example 4 to ic_pay_union and 5 to the rect_empty_8x4
     * drawable. Any other type returns 0, so callers must treat 0 as no image.
     */
    public static int getPayImg(int type) {
        int resId = 0;
        switch (type) {
            case 1:
                resId = R.mipmap.ic_pay_wechat;
                break;
            case 2:
                resId = R.mipmap.ic_pay_ali;
                break;
            case 3:
                resId = R.mipmap.ic_pay;
                break;
            case 4:
                resId = R.mipmap.ic_pay_union;
                break;
            case 5:
                resId = R.drawable.rect_empty_8x4;
                break;
            default:
                break;
        }
        return resId;
    }

}
