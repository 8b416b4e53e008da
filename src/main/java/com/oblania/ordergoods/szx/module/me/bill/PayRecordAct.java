/*
 * Shows a paged list of payment records, with summary totals and a from/to date range. initPage
 * resets pageNo to 0 and requests the first page for the dates currently shown in tvDate1 and
 * tvDate2. Its response fills the summary texts, decides whether the dates can be edited and
 * rebuilds both date pickers from the server's dates. loadMorePage requests the current pageNo and
 * appends the rows. Picking a date writes it into its TextView and calls initPage, so the next
 * request uses the new range; tapping a row opens that bill's details.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 付款记录
 */
public class PayRecordAct extends ListLoadMoreAct<BaseAdapter<PayRecordPageVo.PayRecordVo>> {
    TextView tvDate1;
    TextView tvDate2;
    AppCompatTextView tvExplain;
    AppCompatTextView tvDes;
    AppCompatTextView tvAmount;
    AppCompatTextView tvSum;
    /**
     * Both pickers are null until the first page loads successfully, and each successful initPage
     * replaces them.
     */
    private TimePickerView pvTime1;
    private TimePickerView pvTime2;

    @Override
    protected int getContentView() {
        return R.layout.act_pay_record;
    }

    @Override
    protected BaseAdapter<PayRecordPageVo.PayRecordVo> initAdapter() {
        return new BaseAdapter<PayRecordPageVo.PayRecordVo>(R.layout.item_pay_record) {
            @Override
            protected void convert(BaseMyViewHolder helper, PayRecordPageVo.PayRecordVo item) {
                // The odd-amount line goes through setTextAndGone with its label format, and the
                // bill number is prefixed with "№：". The remaining fields are shown as received.
                helper.setTextAndGone(R.id.tv_des, item.getFOddMent(), "抹零：%s")
                        .setText(R.id.tv_order_id, String.format("№：%s", item.getFBillNo()))
                        .setText(R.id.tv_type, item.getFType())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_money, item.getFAmount())
                        .setText(R.id.tv_remark, item.getFAcctDesc());
                // The "new" marker is visible only when FNew is exactly 1.
                helper.setVisible(R.id.iv_new, item.getFNew() == 1);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("付款记录");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The details screen is chosen by the row's FTrantype and FInterID.
                PayRecordPageVo.PayRecordVo vo = listAdapter.getItem(position);
                BillDetailsAct.action(vo.getFTrantype(), vo.getFInterID(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Restarts from page 0. doSuccess raises pageNo to 1, so the next loadMorePage asks for
        // page 1, then 2, and so on.
        pageNo = 0;
        // The date filter is read from the TextViews' current text. On the very first call that is
        // whatever the layout holds; later it is the server's or the user's date.
        handleNet(Api.getApiService().getPayRecordPageData(pageNo, tvDate1.getText().toString(), tvDate2.getText().toString()),
                new NetCallBack<PayRecordPageVo>(loadLayout) {
                    @Override
                    public void doSuccess(PayRecordPageVo vo) {
                        pageNo++;
                        tvExplain.setText(String.format("说明：%s", vo.getFMemo()));
                        tvDes.setText(String.format("共%s笔付款", vo.getFCount()));
                        tvAmount.setText(String.format("付款：%s", vo.getFSumAmount()));
                        tvSum.setText(String.format("结算：%s  抹零：%s", vo.getFSettleAmount(), vo.getFSumOddMent()));
                        initData(vo.getFData());
                        // FEditDate equal to 1 enables both date views and underlines them to look
                        // tappable. Any other value disables them and shows them as plain text.
                        boolean editable = vo.getFEditDate() == 1;
                        tvDate1.setEnabled(editable);
                        tvDate2.setEnabled(editable);
                        if (editable) {
                            TextViewUtils.setTextViewUnderLine(tvDate1);
                            TextViewUtils.setTextViewUnderLine(tvDate2);
                        } else {
                            TextViewUtils.setTextViewNormal(tvDate1);
                            TextViewUtils.setTextViewNormal(tvDate2);
                        }
                        // The server's range overwrites the date texts, so after a reload the
                        // dates on screen are the ones the response returned.
                        pvTime1 = initTimePicker(TimeUtils.timeStr2DateAuto(vo.getFFromDate()), tvDate1);
                        pvTime2 = initTimePicker(TimeUtils.timeStr2DateAuto(vo.getFToDate()), tvDate2);
                    }
                });
    }

    @Override
    protected void loadMorePage() {
        // Sends the same date text with the current pageNo. Only on success does the counter
        // advance, so a failed request is retried with the same page number next time.
        handleNet(Api.getApiService().getPayRecordPageData(pageNo, tvDate1.getText().toString(), tvDate2.getText().toString()),
                new NetCallBack<PayRecordPageVo>() {
                    @Override
                    public void doSuccess(PayRecordPageVo vo) {
                        pageNo++;
                        addData(vo.getFData());
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_1:
                // Before the first successful load no picker exists, so a tap does nothing.
                if (pvTime1 != null) pvTime1.show();
                break;
            case R.id.tv_date_2:
                if (pvTime2 != null) pvTime2.show();
                break;
        }
    }

    /**
     * Builds a year-month-day picker that opens on the given date, and writes that date into
     * tvDate immediately.
     */
    private TimePickerView initTimePicker(Date date, final TextView tvDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(TimeUtils.date2DateStr(date));
        return new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is updated before initPage so the reload sends the newly chosen date.
                tvDate.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21).setDate(calendar).setDecorView(null).build();
    }
}
