/*
 * Date and time picker built on BasePickerView. The Builder collects the visible fields, labels,
 * text size, start date and listener. The constructor adds one wheel per enabled field in order
 * from year to second. Every wheel change and the final submit call selected(), which rebuilds a
 * Calendar from the wheels and narrows the day wheel to the chosen month's length.
 */
package com.jalrovex.ui.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：setType 依次决定 年、月、日、时、分、秒 是否显示
 */
public class TimePickerView extends BasePickerView {
    /**
     * These parallel arrays are indexed 0 to 5, from year to second. Calendar.MONTH is zero-based,
     * so index 1 is shifted by one each way.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Fixed wheel ranges; day is capped at 31 here and narrowed later by selected().
     */
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final Builder builder;
    /**
     * A null entry marks a field hidden by setType.
     */
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context, builder.decorView);
        this.builder = builder;
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                // Calendar months run 0 to 11, so March (2) becomes wheel value 3.
                int value = builder.date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                pickers[i] = addWheel(MIN[i], MAX[i], value, builder.label[i], builder.centerLabel, builder.contentSize);
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selected();
                    }
                });
            }
        }
        // Runs once at construction so the day wheel's maximum already fits the initial month, for
        // example 30 for April.
        selected();
    }

    /**
     * 当前选中的时间；顺带按年月把"日"的上限调成当月天数
     */
    private Calendar selected() {
        Calendar c = (Calendar) builder.date.clone();
        // The day is set to 1 before year and month change, so a date such as 31 January moved to
        // February does not roll over into March.
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            // Day (index 2) is skipped here and applied last, once the month's length is known.
            if (pickers[i] != null && i != 2) {
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        // Example: year wheel 2024 and month wheel 2 give Calendar month 1, so maxDay is 29.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (pickers[2] != null) {
            // Lowering the maximum also pulls down a value above it, so a selected 31 becomes 29.
            pickers[2].setMaxValue(maxDay);
        }
        // With no day wheel, the start date's day is kept but capped, so day 31 in a 30-day month
        // becomes 30.
        c.set(Calendar.DAY_OF_MONTH, pickers[2] != null ? pickers[2].getValue() : Math.min(builder.date.get(Calendar.DAY_OF_MONTH), maxDay));
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        builder.listener.onTimeSelect(selected().getTime(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Order is year, month, day, hour, minute, second; the constructor reads six entries.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] label = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;
        private int contentSize = 18;
        /**
         * Defaults to now. selected() works on a clone, so picking never changes this Calendar.
         */
        private Calendar date = Calendar.getInstance();
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            label = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * @param centerLabel true 单位只在滚轮旁显示一次，false 每一项都带单位
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * @param decorView 选择器显示在其中，null 时为页面内容区
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
