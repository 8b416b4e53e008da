/*
 * Shows the transaction details of one account over a date range. It is opened through action,
 * which passes the range, the account id and its name as Intent extras. onCreate formats the two
 * dates into tvDate1 and tvDate2 and runs initPage. initPage queries with both dates and currId,
 * fills the summary texts and the list, and then enables or disables the date views by the
 * server's edit flag. Tapping a date builds that view's own picker once; choosing a date writes it
 * back and queries again with both dates.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

// 往来账单明细
public class ReportCurrDetailsAct extends ListAct<BaseAdapter<ReportCurrVo.Details>> {

    @Override
    protected int getContentView() {
        return R.layout.act_me_report_curr_details;
    }

    @Override
    protected BaseAdapter<ReportCurrVo.Details> initAdapter() {
        return new BaseAdapter<ReportCurrVo.Details>(R.layout.item_me_report_curr_details) {
            @Override
            protected void convert(BaseMyViewHolder baseViewHolder, ReportCurrVo.Details details) {
                // The bill number, amount and gift count go through setTextAndGone, the first two
                // with a format pattern, while the date, type and remark are set as given.
                baseViewHolder.setTextAndGone(R.id.tv_order, details.getFBillNo(), "№: %s")
                        .setTextAndGone(R.id.tv_amount, details.getFAmount(), "金额：%s")
                        .setTextAndGone(R.id.tv_count, details.getFOddMent())
                        .setText(R.id.tv_date, "日期: " + details.getFDate())
                        .setText(R.id.tv_type, details.getFType())
                        .setText(R.id.tv_remark, details.getFRemark());


                TextView tvType = baseViewHolder.getView(R.id.tv_type);
                ImageView ivType = baseViewHolder.getView(R.id.iv_type);

                // Payments, returns and every other type each get their own icon and type color; a
                // null type also falls into the last branch, because equals is called on the
                // constant.
                if ("付款".equals(details.getFType())) {
                    ivType.setImageResource(R.mipmap.ic_me_report_curr_type_1);
                    tvType.setTextColor(Color.parseColor("#FF7A2A"));
                } else if ("退货".equals(details.getFType())) {
                    ivType.setImageResource(R.mipmap.ic_me_report_curr_type_2);
                    tvType.setTextColor(Color.parseColor("#258A02"));
                } else {
                    ivType.setImageResource(R.mipmap.ic_me_report_curr_type_3);
                    tvType.setTextColor(Color.parseColor("#F0503C"));
                }
            }
        };
    }

    // 数据
    @Override
    protected void initPage() {
        handleNet(Api.getApiService().DzdList(tvDate1.getText().toString(), tvDate2.getText().toString(), currId), new NetCallBack<ReportCurrVo.DetailsPageData>(loadLayout) {
            @Override
            public void doSuccess(ReportCurrVo.DetailsPageData vo) {

                tvDes.setText(vo.getFQkEndDate());

                // With 3 purchases and 2 payments this line reads 共3笔进货，2笔付款; the other footer
                // lines show the payment, purchase and gift sums with their labels.
                tvFoot11.setText(String.format("共%s笔进货，%s笔付款", vo.getFJhCount(), vo.getFFkCount()));
                tvFoot12.setText("付款：" + vo.getFSumFk());

                tvFoot21.setText("进货：" + vo.getFSumJh());
                tvFoot22.setText("赠送：" + vo.getFSumOddMent());

                initData(vo.getFData());

                // A flag of 1 lets the user change the range, so both dates are underlined and
                // enabled; any other value shows them as plain text and disables them, which locks
                // the range at its current values.
                if(vo.getFEditDate() == 1){
                    TextViewUtils.setTextViewUnderLine(tvDate1);
                    TextViewUtils.setTextViewUnderLine(tvDate2);

                    tvDate1.setEnabled(true);
                    tvDate2.setEnabled(true);
                }else{
                    TextViewUtils.setTextViewNormal(tvDate1);
                    TextViewUtils.setTextViewNormal(tvDate2);

                    tvDate1.setEnabled(false);
                    tvDate2.setEnabled(false);
                }

            }
        });
    }

    TextView tvDate1;
    TextView tvDate2;
    TextView tvName;
    TextView tvFoot11;
    TextView tvFoot12;
    TextView tvFoot21;
    TextView tvFoot22;
    TextView tvDes;

    private int currId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("专款明细表");

        // Underlined from the start; the first response may switch them to plain text and disable
        // them.
        TextViewUtils.setTextViewUnderLine(tvDate1);
        TextViewUtils.setTextViewUnderLine(tvDate2);
        listView.setBackgroundColor(Color.parseColor("#E7E7E7"));


        // Each date extra is parsed and reformatted with date2DateStr, so the text has the same
        // format the pickers write back.
        tvDate1.setText(TimeUtils.date2DateStr(TimeUtils.timeStr2DateAuto(getIntent().getStringExtra("fromDate"))));
        tvDate2.setText(TimeUtils.date2DateStr(TimeUtils.timeStr2DateAuto(getIntent().getStringExtra("toDate"))));
        tvName.setText(getIntent().getStringExtra("name"));
        // Becomes 0 when the extra is missing.
        currId = getIntent().getIntExtra("currId", 0);


        initPage();
    }

    private TimePickerView pvTime1;
    private TimePickerView pvTime2;

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_1:
                // Each date view has its own picker, built once from that view's current text and
                // bound to that view; the other date is read from its own view when the query
                // runs.
                if (pvTime1 == null) {
                    pvTime1 = initTimePicker(TimeUtils.timeStr2DateAuto(tvDate1.getText().toString()), tvDate1);
                }
                pvTime1.show();
                break;
            case R.id.tv_date_2:
                if (pvTime2 == null) {
                    pvTime2 = initTimePicker(TimeUtils.timeStr2DateAuto(tvDate2.getText().toString()), tvDate2);
                }
                pvTime2.show();
                break;
        }
    }

    /**
     * Returns the picker instead of storing it, so one method serves both date views; the listener
     * writes the chosen day into the view it was given and queries again with both current dates.
     */
    private TimePickerView initTimePicker(Date date, final TextView tvDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(TimeUtils.date2DateStr(date));
        return new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDate.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setContentSize(21)
                .setDate(calendar)
                .setDecorView(null)
                .build();
    }

    /**
     * The extra keys written here must match the ones onCreate reads: fromDate, toDate, currId and
     * name.
     */
    public static void action(String fromDate, String toDate, int currId, String name, Context mContext) {
        Intent intent = new Intent(mContext, ReportCurrDetailsAct.class);
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        intent.putExtra("currId", currId);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }
}
