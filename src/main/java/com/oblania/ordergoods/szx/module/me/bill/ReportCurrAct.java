/*
 * Shows a dated list of balances per account with a total, queried from the server for the date in
 * tvDate and the state of the filter checkbox. initPage is the single query path: onCreate fills
 * in today's date and calls it, and changing the checkbox or picking a date calls it again. Each
 * response is kept in pageData. The search box filters that data locally by name, and a tapped row
 * takes its date range from it for the detail screen. The date picker is built on the first tap of
 * the date and reused after that.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.base.adapter.BaseSelectAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// 专款余额表
public class ReportCurrAct extends ListAct<BaseSelectAdapter<ReportCurrVo.Item>> {

    @Override
    protected int getContentView() {
        return R.layout.act_me_report_curr;
    }

    @Override
    protected BaseSelectAdapter<ReportCurrVo.Item> initAdapter() {
        // Each row shows the name, the end balance, and the latest payment and latest purchase
        // dates with their labels.
        return new BaseSelectAdapter<ReportCurrVo.Item>(R.layout.item_me_report_curr) {
            @Override
            protected void convert(BaseMyViewHolder helper, ReportCurrVo.Item item) {
                super.convert(helper, item);

                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_amount, item.getFEndBal())
                        .setText(R.id.tv_date_1, "最近付款：" + item.getFfkDate())
                        .setText(R.id.tv_date_2, "最近提货：" + item.getFjhDate());

            }
        };
    }

    TextView tvDate;
    CheckBox cbFilterEmpty;
    TextView tvAmount;
    XEditText etSearch;

    private TimePickerView pvTime;

    // 查询数据
    @Override
    protected void initPage() {
        // The checkbox is sent as 1 when checked and 0 otherwise, and the date is sent as whatever
        // text tvDate holds at that moment.
        handleNet(Api.getApiService().currbal(tvDate.getText().toString(), cbFilterEmpty.isChecked() ? 1 : 0), new NetCallBack<ReportCurrVo.PageData>(loadLayout) {
            @Override
            public void doSuccess(ReportCurrVo.PageData vo) {
                // Stored before the list is filled so the search and row-click listeners work on
                // this response; the full list is shown even if the search box holds text.
                pageData = vo;
                initData(vo.getDatalist());
                tvAmount.setText(pageData.getEndbal());
                listAdapter.addHeadAndFoot(5, "#E7E7E7", mActivity);
            }
        });
    }

    /**
     * Rewrites tvDate with the formatted date before building, so the text matches the picker's
     * starting value even when the text it was parsed from had another format.
     */
    private void initTimePicker(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(TimeUtils.date2DateStr(date));
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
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

    private ReportCurrVo.PageData pageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextViewUtils.setTextViewUnderLine(tvDate);
        listView.setBackgroundColor(Color.parseColor("#E7E7E7"));

        setTitle("专款余额表");

        // Set before the initPage call at the end of onCreate, so the first query uses today's
        // date.
        tvDate.setText(TimeUtils.getTodayDate());

        // 列表条目点击事件
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which after a search is the
                // filtered list, so the item is looked up there and not in pageData.
                ReportCurrVo.Item item = listAdapter.getData().get(position);
                listAdapter.setSelect(position);

                // 跳转查看明细
                ReportCurrDetailsAct.action(pageData.getFromdate(), pageData.getTodate(), item.getFInterId(), item.getFName(), mActivity);
            }
        });

        // 搜索框
        etSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pageData == null) return;// 查询结果返回前无可筛选的数据
                if (TextUtils.isEmpty(s)) {
                    initData(pageData.getDatalist());
                } else {
                    // Each change filters the full list of the last response, not the previous
                    // result, so both narrowing and widening the search work; the match is a
                    // case-sensitive substring test on the name.
                    List<ReportCurrVo.Item> newList = new ArrayList<>();
                    for (int i = 0; i < pageData.getDatalist().size(); i++) {
                        ReportCurrVo.Item item = pageData.getDatalist().get(i);
                        if (item.getFName().contains(s)) {
                            newList.add(item);
                        }
                    }
                    initData(newList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cbFilterEmpty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initPage();
            }
        });

        initPage();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // On the first tap the picker is built from the date now in tvDate; later taps
                // reuse the same picker without reading tvDate again.
                if (pvTime == null) {
                    initTimePicker(TimeUtils.timeStr2DateAuto(tvDate.getText().toString()));
                }
                pvTime.show();
                break;
        }
    }
}
