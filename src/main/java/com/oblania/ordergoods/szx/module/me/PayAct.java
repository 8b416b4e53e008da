/*
 * Recharge screen that loads the payee name, balance, rules and a grid of preset amounts, and
 * starts a payment for the chosen amount. initPage fetches the page data into payPageVo and the
 * adapter; it runs on create, after a completed payment, and on resume or new intent while
 * PayHelper.isPaying is set. A preset pays directly, while the entry whose FSumAmount is "0" opens
 * a dialog that validates a typed amount and computes its bonus. pay records amount, requests an
 * order id and hands both to PayHelper; orderId and amount are kept for the union card result in
 * onActivityResult.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.vo.PayPageVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.math.BigDecimal;

import org.reactivestreams.Publisher;

public class PayAct extends BaseAct {
    /**
     * Latest page data; showInputAmount reads its limits and bonus tiers, so the dialog needs a
     * successful initPage first.
     */
    private PayPageVo payPageVo;

    RecyclerView listView;
    AppCompatTextView tvName;
    AppCompatTextView tvAccount;
    AppCompatTextView tvRule;
    AppCompatTextView tvRecord;
    private BaseAdapter<PayPageVo.Data> adapter;
    /**
     * Order id from the last successful order request; onActivityResult passes it to payUnion.
     */
    private String orderId;
    /**
     * Net amount of the last payment started, sum minus bonus, shared with the flatMap in pay and
     * with payUnion.
     */
    private String amount;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only while a payment is flagged as in progress, so the balance and presets
        // refresh after returning from it.
        if (PayHelper.isPaying) {
            initPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PayHelper.isPaying) {
            initPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值");
        adapter = new BaseAdapter<PayPageVo.Data>(R.layout.item_pay_amount) {
            @Override
            protected void convert(BaseMyViewHolder helper, PayPageVo.Data item) {
                helper.setText(R.id.tv_amount, item.getFMainText())
                        .setText(R.id.tv_amount_use, item.getFSlaveText());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                PayPageVo.Data data = adapter.getData().get(position);
                // A sum of exactly "0" marks the entry for a typed amount; any other value is paid
                // as that preset.
                if (data.getFSumAmount().equals("0")) {
                    showInputAmount();
                } else {
                    pay(data);
                }
            }
        });
        // Presets are laid out three per row.
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(listView);
        initPage();
    }

    private void pay(final PayPageVo.Data data) {
        // The charged amount is the sum minus the bonus, e.g. a sum of 220 with a bonus of 20
        // charges 200; both strings must parse as decimals.
        amount = new BigDecimal(data.getFSumAmount())
                .subtract(new BigDecimal(data.getFZsAmount()))
                .toString();

        PayHelper.pay(2223, 4, mActivity, new PayHelper.CallBack() {
            @Override
            public void doOrderComplete() {
                initPage();
            }

            @Override
            public void doOrderFail() {

            }
        }, Api.getApiService().getPayOrderId(data.getFSumAmount(), data.getFZsAmount())
                        .flatMap(new Function<ResponseVo<String>, Publisher<ResponseVo<OrderSubmitVo.Result>>>() {
                            @Override
                            public Publisher<ResponseVo<OrderSubmitVo.Result>> apply(ResponseVo<String> stringResponseVo) throws Exception {
                                // Converts the order-id response into the Result PayHelper
                                // expects, keeping the code and message and pairing the id with
                                // amount.
                                return Flowable.just(new ResponseVo<>(stringResponseVo.getCode(), stringResponseVo.getMsg(), new OrderSubmitVo.Result(stringResponseVo.getData(), amount)));
                            }
                        })
                , new NetCallBack<OrderSubmitVo.Result>(mActivity) {
                    @Override
                    public void doSuccess(OrderSubmitVo.Result result) {
                        orderId = result.getInterId();
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        // Only the record view is handled here; it opens the recharge history.
        if (view.getId() == R.id.tv_record) {
            startActivity(new Intent(this, RechargeRecordAct.class));
        }
    }

    private void initPage() {
        handleNet(Api.getApiService().getPayPageData(), new NetCallBack<PayPageVo>() {
            @Override
            public void doSuccess(PayPageVo vo) {
                // Each success overwrites payPageVo and replaces the preset list with setNewData.
                payPageVo = vo;
                tvName.setText(vo.getFSkr());
                tvAccount.setText("账户余额：¥" + vo.getFBal());
                tvRule.setText(vo.getFRule());
                adapter.setNewData(vo.getFAmountList());
            }
        });
    }

    private void showInputAmount() {
        View dialogView = View.inflate(this, R.layout.dia_pay_input, null);
        final TextView tvHint = dialogView.findViewById(R.id.tv_hint);
        final EditText et_amount = dialogView.findViewById(R.id.et_amount);
        final TextView tv_usable = dialogView.findViewById(R.id.tv_usable);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);

        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        tvHint.setText(String.format("充值金额须为%s的倍数，最小充值金额%s元", payPageVo.getFFixedValue(), payPageVo.getFMinValue()));
        // One Data object is reused: the watcher rewrites its sum and bonus on every edit, and the
        // confirm button pays with whatever it last held.
        final PayPageVo.Data data = new PayPageVo.Data();
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is treated as 0 so BigDecimal can parse it.
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                BigDecimal inputAmount = new BigDecimal(s.toString());
                // A max of "0" disables the upper limit. Above the limit the text is reset to the
                // max, which fires this watcher again and computes the bonus for the max instead.
                if (inputAmount.compareTo(new BigDecimal(payPageVo.getFMaxValue())) > 0 && !"0".equals(payPageVo.getFMaxValue())) {
                    toastFail("最大充值金额" + payPageVo.getFMaxValue() + "元");
                    et_amount.setText(payPageVo.getFMaxValue());
                    return;
                }

                boolean needZS = false;
                // Tiers are checked in list order and the first match wins; e.g. a tier of 100,
                // 500, 0.1 with an input of 200 gives a bonus of 20 and a sum of 220.
                for (int i = 0; i < payPageVo.getFFreeCzRate().size(); i++) {
                    ValueStrVo valueStrVo = payPageVo.getFFreeCzRate().get(i);
                    // the bonus tier applies when FValue1 <= amount < FValue2
                    if (new BigDecimal(valueStrVo.getFValue2()).compareTo(inputAmount) > 0
                            && new BigDecimal(valueStrVo.getFValue1()).compareTo(inputAmount) <= 0) {
                        BigDecimal gift = inputAmount.multiply(new BigDecimal(valueStrVo.getFValue3()));
                        // Sum and bonus are truncated separately by intValue, e.g. 150 at a rate
                        // of 0.05 gives a bonus of 7.5, stored as sum 157 and bonus 7, so pay
                        // charges 150.
                        data.setFSumAmount("" + gift.add(inputAmount).intValue());
                        data.setFZsAmount("" + gift.intValue());
                        needZS = true;
                        break;
                    }
                }

                // Without a matching tier the typed text becomes the sum with no bonus.
                if (!needZS) {
                    data.setFSumAmount(s.toString());
                    data.setFZsAmount("0");
                }

                tv_usable.setText("可用：" + data.getFSumAmount());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                BigDecimal inputAmount = new BigDecimal(s);
                // The minimum is checked only on confirm, and a min of "0" disables it.
                if (inputAmount.compareTo(new BigDecimal(payPageVo.getFMinValue())) < 0 && !"0".equals(payPageVo.getFMinValue())) {
                    toastFail("最小充值金额" + payPageVo.getFMinValue() + "元");
                    return;
                }
                // The amount must be a multiple of FFixedValue, e.g. with 50 an input of 120
                // leaves 20 and is rejected, while 150 passes.
                if (inputAmount.remainder(new BigDecimal(payPageVo.getFFixedValue())).intValue() != 0) {
                    toastFail("充值金额须为" + payPageVo.getFFixedValue() + "的倍数");
                    return;
                }
                dialog.dismiss();
                pay(data);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any extra is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The union card screen's "value" extra is combined with the orderId and amount saved by
        // pay.
        if (requestCode == PayHelper.REQUEST_CODE_UNION_CARD) {
            String result = data.getStringExtra("value");
            PayHelper.payUnion(orderId, amount, result, 2223, mActivity);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pay;
    }
}
