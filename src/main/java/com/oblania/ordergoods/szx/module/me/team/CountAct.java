/*
 * Shows a performance statistics table for a date range and a grouping type. The text of tvDate1,
 * tvDate2 and tvCount is the query state, and initPage sends that text verbatim to
 * getCountPageData. Every control that changes one of these views writes the new text and then
 * calls initPage again: the preset range dialog, the two date pickers and the grouping dialog. In
 * the response, the first row supplies six column titles, the remaining rows become the table data
 * with the first column pinned, and two more values fill the points and income labels. The date
 * pickers are built lazily on the first tap and reused after that.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.vo.CountPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.NormalListDialog;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/*
@FileName CountAct
@Description 业绩统计
*/
public class CountAct extends BaseAct {
    /**
     * These are filled by CountAct_ViewBinding. tvDate1, tvDate2 and tvCount also serve as the
     * query that initPage reads.
     */
    AppCompatTextView tvDateStr1;
    AppCompatTextView tvDate1;
    AppCompatTextView tvDateStr2;
    AppCompatTextView tvDate2;
    AppCompatTextView tvCountStr;
    AppCompatTextView tvCount;
    AppCompatImageView ivDate;
    SmartTable table;
    AppCompatTextView tvIntegral;
    AppCompatTextView tvIncome;

    /**
     * Each picker stays null until its date label is first tapped, then the same instance is shown
     * on every later tap.
     */
    private TimePickerView pvTime1, pvTime2;
    /**
     * showTimeDia maps each list position to a range by index. Reordering this array without
     * changing its switch would assign the wrong dates.
     */
    private String[] dates = {"昨日", "本日", "本周", "本月", "本季", "本年", "上周", "上月", "上季", "去年"};
    /**
     * The chosen label text itself is written to tvCount and sent as the grouping.
     */
    private String[] countTypes = {"成员", "日期", "月份"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("业绩统计");
        TextViewUtils.setTextViewUnderLine(tvDate1);
        TextViewUtils.setTextViewUnderLine(tvDate2);
        TextViewUtils.setTextViewUnderLine(tvCount);
        // The default range runs from the first day of this month to today. Both labels must be
        // set before initPage because the request reads them.
        initTable();
        tvDate1.setText(TimeUtils.getCurrentMonthFirstDate());
        tvDate2.setText(TimeUtils.getTodayDate());
        initPage();
    }

    /**
     * Hides the row and column sequence headers and the table title. Cell and column-title padding
     * is set to 20dp horizontally and 10dp vertically, converted to pixels.
     */
    private void initTable() {
        table.getConfig().setShowXSequence(false).setShowYSequence(false);
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setHorizontalPadding(DimenUtils.dp2px(20));
        table.getConfig().setVerticalPadding(DimenUtils.dp2px(10));
        table.getConfig().setColumnTitleHorizontalPadding(DimenUtils.dp2px(20));
        table.getConfig().setColumnTitleVerticalPadding(DimenUtils.dp2px(10));
    }

    private void initPage() {
        // The query is read back from the on-screen text, so the displayed strings are exactly
        // what the server receives, in whatever format TimeUtils produced.
        handleNet(Api.getApiService().getCountPageData(tvDate1.getText().toString(), tvDate2.getText().toString(),
                tvCount.getText().toString()), new NetCallBack<CountPageVo>() {
            @Override
            public void doSuccess(CountPageVo vo) {
                // A null or empty result leaves the previous table and labels unchanged.
                if (vo != null && vo.getFValue1().size() != 0) {
                    // the first row carries the column titles
                    CountPageVo.CountVo firstCountVo = vo.getFValue1().get(0);
                    // Each column takes its title from the first row. The second argument is the
                    // CountVo field that SmartTable reads for each remaining row; for example,
                    // column3 shows FCol3.
                    Column<String> column1 = new Column<>(firstCountVo.getFCol1(), "FCol1");
                    Column<String> column2 = new Column<>(firstCountVo.getFCol2(), "FCol2");
                    Column<String> column3 = new Column<>(firstCountVo.getFCol3(), "FCol3");
                    Column<String> column4 = new Column<>(firstCountVo.getFCol4(), "FCol4");
                    Column<String> column5 = new Column<>(firstCountVo.getFCol5(), "FCol5");
                    Column<String> column6 = new Column<>(firstCountVo.getFCol6(), "FCol6");

                    // A fixed first column stays in view while the other columns scroll
                    // horizontally.
                    column1.setFixed(true);
                    // This removes the title row from the response list in place. It has to come
                    // after the titles are read and before TableData is built, or the titles would
                    // also appear as a data row. For example, with 5 rows returned, 4 are shown as
                    // data.
                    vo.getFValue1().remove(0);
                    TableData<CountPageVo.CountVo> tableData = new TableData<>("", vo.getFValue1(), column1, column2,
                            column3, column4, column5, column6);
                    table.setTableData(tableData);

                    // Points and income are shown as returned, and income gets a ¥ prefix.
                    tvIntegral.setText(String.format("我的积分：%s", vo.getFValue2()));
                    tvIncome.setText(String.format("收入：¥%s", vo.getFValue3()));
                }
            }
        });
    }

    /**
     * Handles the taps wired in CountAct_ViewBinding. Tapping a date label creates its picker on
     * the first tap before showing it.
     */
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                showTimeDia();
                break;
            case R.id.tv_date_1:
                if (pvTime1 == null) {
                    initTimePicker1();
                }
                pvTime1.show();
                break;
            case R.id.tv_date_2:
                if (pvTime2 == null) {
                    initTimePicker2();
                }
                pvTime2.show();
                break;
            case R.id.tv_count:
                showCountTypeDia();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_team_count;
    }

    /**
     * Lists the preset ranges. Choosing one sets both dates, reloads and closes the dialog.
     */
    private void showTimeDia() {
        final NormalListDialog dialog = new NormalListDialog(mActivity, dates);
        dialog.isTitleShow(false)
                .itemPressColor(getResources().getColor(R.color.gray1))
                .itemTextColor(getResources().getColor(R.color.font_color_gray))
                .layoutAnimation(null)
                .itemTextGravity(Gravity.CENTER)
                .dividerColor(getResources().getColor(R.color.gray1))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Current-period presets end today, previous-period presets end on that period's
                // last day, and yesterday and today use the same date for both ends. For example,
                // position 2 sets this week's first day through today.
                switch (position) {
                    case 0:
                        tvDate1.setText(TimeUtils.getYesterdayDate());
                        tvDate2.setText(TimeUtils.getYesterdayDate());
                        break;
                    case 1:
                        tvDate1.setText(TimeUtils.getTodayDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 2:
                        tvDate1.setText(TimeUtils.getCurrentWeekFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 3:
                        tvDate1.setText(TimeUtils.getCurrentMonthFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 4:
                        tvDate1.setText(TimeUtils.getCurrentQuarterFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 5:
                        tvDate1.setText(TimeUtils.getCurrentYearFirstDate());
                        tvDate2.setText(TimeUtils.getTodayDate());
                        break;
                    case 6:
                        tvDate1.setText(TimeUtils.getPreviousWeekFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousWeekLastDate());
                        break;
                    case 7:
                        tvDate1.setText(TimeUtils.getPreviousMonthFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousMonthLastDate());
                        break;
                    case 8:
                        tvDate1.setText(TimeUtils.getPreviousQuarterFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousQuarterLastDate());
                        break;
                    case 9:
                        tvDate1.setText(TimeUtils.getPreviousYearFirstDate());
                        tvDate2.setText(TimeUtils.getPreviousYearLastDate());
                        break;
                    default:
                        break;
                }
                // The reload comes after both ends are set, so the request never mixes an old and
                // a new date.
                initPage();
                dialog.dismiss();

            }
        });
    }

    /**
     * Lists the grouping types. Choosing one replaces tvCount's text, reloads and closes the
     * dialog.
     */
    private void showCountTypeDia() {
        final NormalListDialog dialog = new NormalListDialog(mActivity, countTypes);
        dialog.isTitleShow(false)
                .itemPressColor(getResources().getColor(R.color.gray1))
                .itemTextColor(getResources().getColor(R.color.font_color_gray))
                .layoutAnimation(null)
                .itemTextGravity(Gravity.CENTER)
                .dividerColor(getResources().getColor(R.color.gray1))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 2 sets 月份, and initPage then sends 月份 as the grouping.
                tvCount.setText(countTypes[position]);
                initPage();
                dialog.dismiss();

            }
        });
    }

    /**
     * Builds the start-date picker. The type flags show only the year, month and day wheels, and
     * the picker opens on the first day of the current month, the same date as the default
     * tvDate1.
     */
    private void initTimePicker1() {
        Calendar calendar = Calendar.getInstance();
        // Setting DATE to 1 moves the calendar to the first day of the current month while keeping
        // the year and month.
        calendar.set(Calendar.DATE, 1);
        pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date writes it with TimeUtils.date2DateStr and reloads right away.
                tvDate1.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21).setDate(calendar)
                .setDecorView(null)
                .build();
    }

    /**
     * Builds the end-date picker, with the same wheels as the start picker, opening on today's
     * date to match the default tvDate2.
     */
    private void initTimePicker2() {
        Calendar calendar = Calendar.getInstance();
        pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date writes it with TimeUtils.date2DateStr and reloads right away.
                tvDate2.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21).setDate(calendar)
                .setDecorView(null)
                .build();
    }
}
