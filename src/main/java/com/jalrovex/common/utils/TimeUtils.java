/*
 * Date helpers that work in the default time zone: formatting dates as yyyy-MM-dd, lenient parsing
 * of date-time strings, and the start dates of the current and previous day, week, month, quarter
 * and year. Each period helper builds a Calendar for now, moves it to the period start, and
 * formats only the date part. A previous period's last day is the day before the current period
 * starts.
 */
package com.jalrovex.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String DATE = "yyyy-MM-dd";

    public static String date2DateStr(Date date) {
        // A new SimpleDateFormat is made per call because instances are not thread-safe.
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /**
     * 自动识别 yyyy-MM-dd[ HH:mm[:ss]]（也可用 / 或 T 分隔），无法识别时为null
     */
    public static Date timeStr2DateAuto(String time) {
        if (TextUtils.isEmpty(time)) return null;
        // For example, yyyy/MM/ddTHH:mm:ss.SSS becomes yyyy-MM-dd HH:mm:ss.
        String s = time.trim().replace('/', '-').replace('T', ' ').replaceAll("\\.\\d+$", "");
        // The colon count picks the pattern: none means date only, one adds HH:mm, and two or more
        // add HH:mm:ss.
        int colons = s.length() - s.replace(":", "").length();
        String pattern = colons == 0 ? DATE : colons == 1 ? DATE + " HH:mm" : DATE + " HH:mm:ss";
        try {
            // parse accepts a matching prefix and ignores trailing text, and the lenient default
            // rolls out-of-range fields over.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 毫秒时间戳，无法识别时为0
     */
    public static Long timeStr2TimeStamp(String time) {
        Date date = timeStr2DateAuto(time);
        // Empty or unparseable input gives 0.
        return date == null ? 0L : date.getTime();
    }

    public static Long timeStr2TimeStamp(String time, String pattern) {
        try {
            // A null time or pattern throws NullPointerException, which is caught and mapped to 0,
            // as is a parse failure.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * 当前时间，单位秒
     */
    public static long getCurrentTime() {
        // Whole seconds since the epoch; the milliseconds are dropped.
        return System.currentTimeMillis() / 1000;
    }

    public static String getTodayDate() {
        return format(day(0));
    }

    public static String getYesterdayDate() {
        return format(day(-1));
    }

    public static String getCurrentWeekFirstDate() {
        return format(monday(0));
    }

    public static String getPreviousWeekFirstDate() {
        return format(monday(-1));
    }

    public static String getPreviousWeekLastDate() {
        // Last week's Sunday, the day before this week's Monday.
        return dayBefore(monday(0));
    }

    public static String getCurrentMonthFirstDate() {
        return format(monthStart(0));
    }

    public static String getPreviousMonthFirstDate() {
        return format(monthStart(-1));
    }

    public static String getPreviousMonthLastDate() {
        return dayBefore(monthStart(0));
    }

    public static String getCurrentQuarterFirstDate() {
        return format(quarterStart(0));
    }

    public static String getPreviousQuarterFirstDate() {
        return format(quarterStart(-1));
    }

    public static String getPreviousQuarterLastDate() {
        return dayBefore(quarterStart(0));
    }

    public static String getCurrentYearFirstDate() {
        return format(yearStart(0));
    }

    public static String getPreviousYearFirstDate() {
        return format(yearStart(-1));
    }

    public static String getPreviousYearLastDate() {
        return dayBefore(yearStart(0));
    }

    private static String format(Calendar c) {
        return date2DateStr(c.getTime());
    }

    private static String dayBefore(Calendar c) {
        // Changes and formats the given calendar; each caller passes a freshly built one.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(c);
    }

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /**
     * 周一为一周的第一天
     */
    private static Calendar monday(int weeks) {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 counts the days since Monday:
        // Monday 2 gives 0 and Sunday 1 gives 6. weeks=-1 then steps back 7 more days.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) + 7 * weeks);
        return c;
    }

    private static Calendar monthStart(int months) {
        Calendar c = Calendar.getInstance();
        // Setting day 1 first makes the result the first of the target month, because add(MONTH)
        // keeps the day of the month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c;
    }

    private static Calendar quarterStart(int quarters) {
        Calendar c = monthStart(0);
        // MONTH is 0-based, so month%3 is the offset inside the quarter: May (4) gives 1 and moves
        // back to April (3). quarters=-1 goes back 3 more months, into the previous year when
        // needed.
        c.add(Calendar.MONTH, -(c.get(Calendar.MONTH) % 3) + 3 * quarters);
        return c;
    }

    private static Calendar yearStart(int years) {
        Calendar c = Calendar.getInstance();
        // Day of year 1 is January 1, and adding years keeps that day.
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.add(Calendar.YEAR, years);
        return c;
    }
}
