/*
 * Shows one member's purchase and income records for a date range as a paged list, with period and
 * cumulative totals in the footer. Every query is built from three pieces of state: searchStr and
 * the texts of tvTime1 and tvTime2. initPage reads them when it restarts at page 0, and
 * loadMorePage reads them again for each later page. Each control on the screen (the two date
 * fields, the preset-range dialog and the search dialog) changes one of these and then calls
 * initPage, so the list and footer are rebuilt from the first page. Tapping a row opens
 * MemberProfitDetailsAct for that record.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.NormalListDialog;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 会员收益明细
 */
public class MemberProfitAct extends ListLoadMoreAct<BaseAdapter<MemberProfitVo.Data>> {
    /**
     * These two texts are the start and end dates of the query. They are read straight from the
     * views on every request, so whatever is shown is what gets sent.
     */
    TextView tvTime1;
    TextView tvTime2;
    AppCompatImageView ivDate;
    AppCompatImageView ivSearch;
    /**
     * Footer labels, filled from the FValue1 totals only when the first page loads.
     */
    TextView tvFoot1;
    TextView tvFoot2;
    TextView tvFoot3;
    TextView tvFoot4;
    /** 搜索内容（打开时为会员id） */
    protected String searchStr;
    /**
     * Order matters: the dialog reports the tapped index, and onOperItemClick maps 0 to this
     * month, 1 to last month, 2 to this year and any other index to last year.
     */
    private final String[] dates = {"本月", "上月", "本年", "去年"};

    public static void action(String id, Context mContext) {
        // Only the member id is passed, under "value". No time1 or time2 extras are set here, so a
        // screen opened this way starts with the default range chosen in onCreate.
        Intent intent = new Intent(mContext, MemberProfitAct.class);
        intent.putExtra("value", id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_profit;
    }

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_member_profit) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberProfitVo.Data item) {
                // Amount and income are shown as the strings the server sent, with no number
                // formatting.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_money, String.format("金额：%s", item.getFBuyAmount()))
                        .setText(R.id.tv_profit, String.format("收益：%s", item.getFInCome()));
                ImageView imageView = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), imageView, R.mipmap.ic_setting_portrait);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员收益明细");
        // searchStr starts as the member id passed in. The search dialog later overwrites it with
        // typed text, and the same request parameter carries either one.
        searchStr = getIntent().getStringExtra("value");
        //成员成交统计带入的日期范围
        String time1 = getIntent().getStringExtra("time1");
        String time2 = getIntent().getStringExtra("time2");
        // Missing or empty extras fall back to the first day of the current month through today;
        // otherwise the caller's range is used as given.
        tvTime1.setText(TextUtils.isEmpty(time1) ? TimeUtils.getCurrentMonthFirstDate() : time1);
        tvTime2.setText(TextUtils.isEmpty(time2) ? TimeUtils.getTodayDate() : time2);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in the adapter's current data, so the position must match
                // what is displayed.
                MemberProfitVo.Data data = listAdapter.getData().get(position);
                MemberProfitDetailsAct.action(data.getFInterID(), data.getFTrantype(), mActivity);
            }
        });
        // This runs after the date views are filled, because the request reads them.
        initPage();
    }

    @Override
    protected void initPage() {
        // A fresh query always starts at page 0 and drops the old paging.
        pageNo = 0;
        handleNet(Api.getApiService().getMyChildBuyDetail(searchStr, tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo),
                new NetCallBack<MemberProfitVo>(loadLayout) {
                    @Override
                    public void doSuccess(MemberProfitVo vo) {
                        // pageNo advances only when a page arrives, so after a failure the next
                        // load-more asks for the same page again.
                        pageNo++;
                        initData(vo.getFValue2());
                        // The totals come from FValue1, while FValue2 holds the rows. loadMorePage
                        // does not touch the footer, so it keeps the first page's totals.
                        tvFoot1.setText(String.format("成交%s次", vo.getFValue1().getFTimesPeriod()));
                        tvFoot2.setText(String.format("累计成交%s次", vo.getFValue1().getFTimesSum()));
                        tvFoot3.setText(String.format("收益：%s", vo.getFValue1().getFInComePeriod()));
                        tvFoot4.setText(String.format("收益：%s", vo.getFValue1().getFInComeSum()));
                    }
                });
    }

    @Override
    protected void loadMorePage() {
        // This uses the same three filters as initPage plus the current pageNo. Unlike the
        // callback in initPage, this one is built without loadLayout.
        handleNet(Api.getApiService().getMyChildBuyDetail(searchStr, tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo),
                new NetCallBack<MemberProfitVo>() {
                    @Override
                    public void doSuccess(MemberProfitVo vo) {
                        pageNo++;
                        addData(vo.getFValue2());
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_1:
            case R.id.tv_time_2:
                // Both date fields share one picker. The tapped view is passed along so the chosen
                // date lands in the right field.
                showTimePicker((TextView) view);
                break;
            case R.id.iv_date:
                final NormalListDialog dialog = new NormalListDialog(mActivity, dates);
                dialog.isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // For example, tapping "上月" (position 1) sets the range to the first and
                        // last days of the previous month, then reloads.
                        if (position == 0) {
                            tvTime1.setText(TimeUtils.getCurrentMonthFirstDate());
                            tvTime2.setText(TimeUtils.getTodayDate());
                        } else if (position == 1) {
                            tvTime1.setText(TimeUtils.getPreviousMonthFirstDate());
                            tvTime2.setText(TimeUtils.getPreviousMonthLastDate());
                        } else if (position == 2) {
                            tvTime1.setText(TimeUtils.getCurrentYearFirstDate());
                            tvTime2.setText(TimeUtils.getTodayDate());
                        } else {
                            tvTime1.setText(TimeUtils.getPreviousYearFirstDate());
                            tvTime2.setText(TimeUtils.getPreviousYearLastDate());
                        }
                        // The dialog is closed first, and then the list is reloaded from page 0
                        // with the new range.
                        dialog.dismiss();
                        initPage();
                    }
                });
                break;
            case R.id.iv_search:
                ViewHelper.showInputDialog("请输入姓名或电话", searchStr, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        // The dialog hands the entered text back in the view's tag. It replaces
                        // the member id, so from here on the query filters by that text.
                        searchStr = v.getTag().toString();
                        initPage();
                    }
                }, mActivity);
                break;
        }
    }

    /**
     * Opens a date picker on the date already shown in tvTime, writes the choice back and reloads
     * the list.
     */
    private void showTimePicker(final TextView tvTime) {
        Calendar calendar = Calendar.getInstance();
        // The current text is parsed back to a Date so the picker opens on the date already shown.
        calendar.setTime(TimeUtils.timeStr2DateAuto(tvTime.getText().toString()));
        // Only the year, month and day columns are shown, since the hour, minute and second flags
        // are false and their labels empty. Because every query reads the field's text, writing
        // the picked date there and calling initPage reloads from page 0.
        new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21).setDate(calendar).setDecorView(null).build().show();
    }
}
