/*
 * Shows a statement of purchases and payments over a date range. initPage sends the texts of the
 * two date views as the range. The response fills the summary lines and the record list, decides
 * whether the dates can be edited, and rebuilds both date pickers from the server's from and to
 * dates. Picking a date writes it to its view and calls initPage again, so each selection reloads
 * the page and recreates both pickers. Tapping a record opens BillDetailsAct only for records
 * flagged as linked.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

public class BillRecordAct extends ListAct<BaseAdapter<BillRecordPageVo.BillRecordVo>> {

    @BindView(R.id.tv_date_1)
    TextView tvDate1;
    @BindView(R.id.tv_date_2)
    TextView tvDate2;
    @BindView(R.id.tv_top)
    AppCompatTextView tvTop;
    @BindView(R.id.tv_explain)
    AppCompatTextView tvExplain;
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;
    @BindView(R.id.tv_amount_zeor)
    AppCompatTextView tvAmountZeor;

    @Override
    protected int getContentView() {
        return R.layout.act_bill_record;
    }

    @Override
    protected BaseAdapter<BillRecordPageVo.BillRecordVo> initAdapter() {
        return new BaseAdapter<BillRecordPageVo.BillRecordVo>(R.layout.item_bill_record) {
            @Override
            protected void convert(BaseMyViewHolder helper, BillRecordPageVo.BillRecordVo item) {
                TextView tvOrderID = helper.getView(R.id.tv_order_id);
                ImageView ivType = helper.getView(R.id.iv_type);
                TextView tvType = helper.getView(R.id.tv_type);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvRemark = helper.getView(R.id.tv_remark);
                TextView tvDes = helper.getView(R.id.tv_des);

                // Trantype codes 2222, 2224 and 2323 each choose a row icon and a type-text
                // colour. Other codes set neither, so a recycled row keeps its previous icon and
                // colour, while the type text is still replaced below.
                if (item.getFTrantype() == 2222) {
                    ivType.setImageResource(R.mipmap.ic_goods_record_1);
                    tvType.setTextColor(Color.parseColor("#F0503C"));
                } else if (item.getFTrantype() == 2224) {
                    ivType.setImageResource(R.mipmap.ic_goods_record_2);
                    tvType.setTextColor(Color.parseColor("#258A02"));
                } else if (item.getFTrantype() == 2323) {
                    ivType.setImageResource(R.mipmap.ic_bill_record_1);
                    tvType.setTextColor(Color.parseColor("#FF7A2A"));
                }

                tvType.setText(item.getFType());
                tvDate.setText(item.getFDate());
                tvMoney.setText(item.getFAmount());
                tvRemark.setText(item.getFRemark());

                // The bill number gets the prefix "№：", so FBillNo "A1" shows as "№：A1".
                tvOrderID.setText(String.format("№：%s", item.getFBillNo()));

                tvDes.setText(item.getFOddMent());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("对账单");

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillRecordPageVo.BillRecordVo vo = listAdapter.getItem(position);
                // Only records with FLinkMxb of 1 open details. The record's trantype is passed as
                // the detail type and its bill ID as the order ID; taps on other records do
                // nothing.
                if (vo.getFLinkMxb() == 1) {
                    BillDetailsAct.action(vo.getFTrantype(), vo.getFBillID(), mActivity);
                }
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // The query range is whatever the two date views show at this moment, so the views must
        // hold the wanted dates before each reload. Their texts are set when the pickers are built
        // and when a date is selected.
        handleNet(Api.getApiService().getBillRecordPageData(tvDate1.getText().toString(), tvDate2.getText().toString()),
                new NetCallBack<BillRecordPageVo>(loadLayout) {
                    @Override
                    public void doSuccess(BillRecordPageVo vo) {
                        tvTop.setText(vo.getFQkEndDate());
                        tvExplain.setText(String.format("说明：%s", vo.getFMemo()));
                        // With FJhCount 3 and FFkCount 2 this reads "共3笔进货，2笔付款", meaning 3
                        // purchases and 2 payments.
                        tvDes.setText(String.format("共%s笔进货，%s笔付款", vo.getFJhCount(), vo.getFFkCount()));
                        tvAmount.setText(String.format("进货：%s", vo.getFSumJh()));
                        tvSum.setText(String.format("实付：%s", vo.getFSumFk()));
                        tvAmountZeor.setText(String.format("抹零：%s", vo.getFSumOddMent()));
                        initData(vo.getFData());

                        // FEditDate of 1 enables both date views and underlines them in the
                        // assistant colour. Any other value disables them and shows them plain and
                        // gray, so tapping them cannot open the pickers.
                        if (vo.getFEditDate() == 1) {
                            TextViewUtils.setTextViewUnderLine(tvDate1);
                            TextViewUtils.setTextViewUnderLine(tvDate2);
                            tvDate1.setEnabled(true);
                            tvDate2.setEnabled(true);
                            tvDate1.setTextColor(ContextCompat.getColor(mActivity, R.color.colorAssistant));
                            tvDate2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorAssistant));
                        } else {
                            tvDate1.setEnabled(false);
                            tvDate2.setEnabled(false);
                            TextViewUtils.setTextViewNormal(tvDate1);
                            TextViewUtils.setTextViewNormal(tvDate2);
                            tvDate1.setTextColor(ContextCompat.getColor(mActivity, R.color.font_color_gray));
                            tvDate2.setTextColor(ContextCompat.getColor(mActivity, R.color.font_color_gray));
                        }
                        // Rebuilding the pickers also overwrites both date texts with the server's
                        // range. A date the user picked is therefore replaced by whatever
                        // FFromDate and FToDate return.
                        initTimePicker1(TimeUtils.timeStr2DateAuto(vo.getFFromDate()));
                        initTimePicker2(TimeUtils.timeStr2DateAuto(vo.getFToDate()));
                    }
                });
    }


    /**
     * The pickers stay null until the first response arrives, so the null checks ignore taps made
     * before then.
     */
    @Override
    @OnClick({R.id.tv_date_1, R.id.tv_date_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_1:
                if (pvTime1 != null)
                    pvTime1.show();
                break;
            case R.id.tv_date_2:
                if (pvTime2 != null)
                    pvTime2.show();
                break;
        }
    }


    private TimePickerView pvTime1;

    private void initTimePicker1(Date date) {
        // The picker opens on the given date, and tvDate1 is set to the same date so the next
        // request uses it.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        tvDate1.setText(TimeUtils.date2DateStr(date));

        // Only the year, month and day columns are shown, labelled with the year, month and day
        // characters; hour, minute and second are hidden.
        pvTime1 = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A selection updates tvDate1 and reloads the page; the reload then recreates
                // pvTime1 and pvTime2 from the response.
                tvDate1.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21).setDate(selectedDate).setDecorView(null).build();
    }

    private TimePickerView pvTime2;

    private void initTimePicker2(Date date) {
        // Mirrors initTimePicker1 for the end date: tvDate2 shows the given date and its picker
        // opens on it.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        tvDate2.setText(TimeUtils.date2DateStr(date));

        pvTime2 = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Selecting an end date sets tvDate2 and reloads with the start date still taken
                // from tvDate1.
                tvDate2.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21).setDate(selectedDate).setDecorView(null).build();
    }


}
