/*
 * Shows the unsettled bills returned by the server, lets the user tick some or all of them, and
 * pays the ticked total through PayHelper. initPage fetches the page data, fills the header texts
 * and the list, and then calls initTopData. initTopData recomputes the selected count, the sum,
 * the pay button state and the select-all box from each item's fSelected flag, which is where
 * selection state is kept. Paying first saves the selected bills and keeps the returned id in
 * orderId. That id is sent on later page fetches and to the union-card payment after its picker
 * returns, and while PayHelper.isPaying is set, returning to the activity reloads the page.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Desc: 未结算账单 结算
 */
public class SettlementAct extends ListAct<BaseAdapter<SettlementPageVo.SettlementVo>> {

    /**
     * Read from the "amountStr" extra in onCreate, which replaces a missing or empty value with
     * "0" before it is sent to the server.
     */
    private String amountStr;   // 结算金额
    /**
     * Last page response; initTopData reads its payment flag, so it must be set before initTopData
     * runs, as initPage's success callback does.
     */
    private SettlementPageVo settlementPageVo;

    // 选中所有的checkBox
    AppCompatCheckBox cbAll;

    /**
     * These views are assigned by SettlementAct_ViewBinding and cleared again in its unbind.
     */
    AppCompatTextView tvSumAmount;
    AppCompatTextView tvPayAmount;
    AppCompatTextView tvExplain;
    AppCompatTextView tvSumPay;
    AppCompatTextView tvPrepay;
    AppCompatTextView tvPay;
    AppCompatButton btnPay;
    LinearLayout llPay;

    /**
     * Null until a save succeeds; it then stays set, so later reloads and the union-card payment
     * use it.
     */
    private String orderId;     // 提交结算单后返回的orderId

    @Override
    protected int getContentView() {
        return R.layout.act_settlement;
    }

    /**
     * Passes the amount as the "amountStr" extra, which onCreate reads back.
     */
    public static void action(String amountStr, Context mContext) {
        Intent intent = new Intent(mContext, SettlementAct.class);
        intent.putExtra("amountStr", amountStr);
        mContext.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads after returning from payment so the list and totals reflect the server's current
        // state.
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
    protected BaseAdapter<SettlementPageVo.SettlementVo> initAdapter() {
        return new BaseAdapter<SettlementPageVo.SettlementVo>(R.layout.item_settlement) {
            @Override
            protected void convert(final BaseMyViewHolder helper, SettlementPageVo.SettlementVo item) {
                TextView tvOrderId = helper.getView(R.id.tv_order_id);
                CheckBox cbSelect = helper.getView(R.id.cb_select);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvUnsettle = helper.getView(R.id.tv_unsettle);
                TextView tvRemark = helper.getView(R.id.tv_remark);

                // The checkbox text color is chosen by the bill's transaction type; any other type
                // leaves the color unchanged.
                if(item.getFTrantype() == 2222){
                    cbSelect.setTextColor(Color.parseColor("#F0503C"));
                }else if(item.getFTrantype() == 2224){
                    cbSelect.setTextColor(Color.parseColor("#258A02"));
                }else if(item.getFTrantype() == 2323){
                    cbSelect.setTextColor(Color.parseColor("#FF7A2A"));
                }

                cbSelect.setText(item.getFType());
                tvDate.setText(item.getFDate());
                tvMoney.setText(item.getFAmount());
                tvUnsettle.setText(item.getFAmountUnCpl());
                tvRemark.setText(item.getFRemark());
                tvOrderId.setText(String.format("№：%s", item.getFBillNo()));

                // The checkbox mirrors the item's fSelected flag, so a reused row shows the right
                // state for its new item.
                cbSelect.setChecked(item.getFSelected() == 1);

                // A header click toggles selection and a content click opens the bill details;
                // both are handled by the listener set in onCreate.
                helper
                        .addOnClickListener(R.id.v_click_head)
                        .addOnClickListener(R.id.v_click_content);
            }
        };
    }

    /**
     * Keeps items whose fSelected is 1, in list order; returns an empty list when nothing is
     * selected.
     */
    private List<SettlementPageVo.SettlementVo> getSelectData() {
        List<SettlementPageVo.SettlementVo> select = new ArrayList<>();
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getFSelected() == 1) {
                select.add(listAdapter.getData().get(i));
            }
        }
        return select;
    }

    /**
     * Sums the unsettled value strings of the selected items exactly with BigDecimal, then rounds
     * to two places half-up: "10.005" plus "2.5" gives 12.505, returned as 12.51. With no
     * selection the result is 0.00. A value that is not a numeric string throws
     * NumberFormatException.
     */
    private BigDecimal getAmount() {
        BigDecimal amount = new BigDecimal(0);
        List<SettlementPageVo.SettlementVo> list = getSelectData();
        for (int i = 0; i < list.size(); i++) {
            amount = amount.add(new BigDecimal(list.get(i).getFAmountUnCplV()));
        }
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Refreshes the selection summary; it runs after each data load and each selection change.
     */
    private void initTopData() {
        List<SettlementPageVo.SettlementVo> list = getSelectData();
        BigDecimal amount = getAmount();

        tvPayAmount.setText(String.format("已选%s单：¥%s", list.size(), amount.toString()));
        // Paying needs a positive selected total and payment enabled in the last response; this
        // overrides the enabled state set in initPage.
        btnPay.setEnabled(amount.doubleValue() > 0 && settlementPageVo.getFUsePayMent() == 1);

        // Select-all is ticked only when every row is selected and the list is not empty, so an
        // empty list leaves it unticked.
        cbAll.setChecked(list.size() == listAdapter.getData().size() &&  list.size() != 0);
    }

    @Override
    protected void initPage() {
        // Sends the amount and the orderId from the last save, which is null before any save.
        handleNet(Api.getApiService().getUnsettleBillPageData(amountStr, orderId), new NetCallBack<SettlementPageVo>(loadLayout) {
            @Override
            public void doSuccess(SettlementPageVo vo) {

                settlementPageVo = vo;

                tvExplain.setText(vo.getFRemark());
                tvSumAmount.setText(String.format("共%s单", vo.getFCount()));
                tvPrepay.setText(String.format("预付款：%s", vo.getFFkAmount()));
                tvPay.setText(String.format("结余：%s", vo.getFBal()));
                tvSumPay.setText(String.format("未结算合计：%s", vo.getFJhAmount()));

                llPay.setVisibility(vo.getFShowBal() == 1 ? View.VISIBLE : View.GONE);

                // Sets the button label and a first enabled state; initTopData, called below,
                // re-evaluates enabled from the selection.
                if (vo.getFUsePayMent() == 1){
                    btnPay.setEnabled(true);
                    btnPay.setText("去支付");
                }else{
                    btnPay.setEnabled(false);
                    btnPay.setText("未开通支付");
                }


                // initTopData must follow initData so the summary matches the new rows.
                initData(vo.getFData());
                initTopData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应付明细");

        amountStr = getIntent().getStringExtra("amountStr");

        // Keeps the request parameter non-empty when the caller passed null or "".
        if (TextUtils.isEmpty(amountStr)) {
            amountStr = "0";
        }

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.v_click_head:
                        // Toggles the row's checkbox, then stores its new state in the item so
                        // getSelectData and later rebinds see it.
                        AppCompatCheckBox cbSelect = listAdapter.getViewByPosition(position, R.id.cb_select);

                        cbSelect.setChecked(!cbSelect.isChecked());
                        listAdapter.getData().get(position).setFSelected(cbSelect.isChecked() ? 1 : 0);

                        initTopData();
                        break;
                    case R.id.v_click_content:
                        // Opens the tapped bill's details by its transaction type and internal id.
                        BillDetailsAct.action(listAdapter.getData().get(position).getFTrantype(),listAdapter.getData().get(position).getFInterID(), mActivity);
                        break;
                }
            }
        });

        // Runs after amountStr and the click listener are set, since the request and the rows
        // depend on them.
        initPage();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 全选
            case R.id.cb_all:
                // The select-all box has already toggled itself when the click arrives, so its new
                // state is copied to every item; notifyDataSetChanged rebinds the rows so their
                // checkboxes match.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    listAdapter.getData().get(i).setFSelected(cbAll.isChecked() ? 1 : 0);
                }
                listAdapter.notifyDataSetChanged();
                initTopData();
                break;
            // 去支付
            case R.id.btn_pay:
                List<SettlementPageVo.SettlementVo> list = getSelectData();
                // Each selected bill is reduced to type, internal id and unsettled value, and the
                // list is serialized to JSON as the save request body.
                List<SettlementPageVo.SettlementVo1> params = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    SettlementPageVo.SettlementVo vo = list.get(i);
                    params.add(new SettlementPageVo.SettlementVo1(vo.getFTrantype(),vo.getFInterID(), vo.getFAmountUnCplV()));
                }

                // When the order completes, the page reloads so settled bills drop out.
                PayHelper.pay(2223,3, mActivity,
                        new PayHelper.CallBack() {
                            @Override
                            public void doOrderComplete() {
                                initPage();
                            }

                            @Override
                            public void doOrderFail() {

                            }
                        },
                        Api.getApiService().saveUnsettleBill(GsonUtils.getInstance().toJson(params))
                                .flatMap(new Function<ResponseVo<String>, Publisher<ResponseVo<OrderSubmitVo.Result>>>() {
                                    // Wraps the saved bill id together with the selected total
                                    // into an OrderSubmitVo.Result, keeping the response code and
                                    // message; getAmount runs when the response arrives, so it
                                    // reflects the selection at that moment.
                                    @Override
                                    public Publisher<ResponseVo<OrderSubmitVo.Result>> apply(ResponseVo<String> stringResponseVo) throws Exception {
                                        return Flowable.just(new ResponseVo<>(stringResponseVo.getCode(), stringResponseVo.getMsg(), new OrderSubmitVo.Result(stringResponseVo.getData(), getAmount().toString())));
                                    }
                                }),
                        new NetCallBack<OrderSubmitVo.Result>(mActivity) {
                            @Override
                            public void doSuccess(OrderSubmitVo.Result vo) {
                                // Stored for later page loads and for the union-card payment.
                                orderId = vo.getInterId();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On the union-card picker result, the merchant id from the "value" extra is paid with the
        // stored orderId and the current selected total.
        if (resultCode == RESULT_OK && requestCode == PayHelper.REQUEST_CODE_UNION_CARD) {
            String merchantId = data.getStringExtra("value");

            PayHelper.payUnion(orderId, getAmount().toString(),merchantId,2223, mActivity);
        }
    }
}
