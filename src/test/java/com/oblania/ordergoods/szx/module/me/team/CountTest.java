/*
 * Checks the performance count screen reached from TeamAct against the server's memberOrders rows:
 * the date range each menu item sets, the rows of its SmartTable and the points label. pick()
 * opens a menu dialog, clicks an item through its ListView and waits until the screen holds a new
 * table data object. table() reads that object from the SmartTable by reflection, and orders()
 * filters memberOrders by day to give the expected values.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.click;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.text;
import static org.junit.Assert.assertEquals;

/**
 * 业绩统计: the stand-in's counts in the SmartTable, for each date range of the menu (TimeUtils) and grouping.
 */
@RunWith(RobolectricTestRunner.class)
public class CountTest extends AppTest {

    @Test
    public void countsFollowTheMenusDateRangesAndGrouping() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, TeamAct.class));
        click(AppRun.next(TeamAct.class), R.id.ll_count);
        CountAct act = AppRun.next(CountAct.class);
        LocalDate t = LocalDate.now();
        // The screen opens on the current month, from its first day to today.
        assertEquals(t.withDayOfMonth(1) + " " + t, range(act));
        AppRun.await("the counts", () -> table(act) != null);
        assertEquals("成员", table(act).getColumns().get(0).getColumnName());
        TreeSet<String> members = new TreeSet<>();
        synchronized (AppRun.server()) {
            for (JsonObject o : orders(t.withDayOfMonth(1), t)) {
                members.add(o.get("FMemberID").getAsString());
            }
        }
        // Grouped by member, the table has one row per distinct FMemberID among this month's
        // orders.
        assertEquals(members.size(), table(act).getT().size());

        // 昨日 本日 本周 本月 本季 本年 上周 上月 上季 去年
        LocalDate monday = t.with(DayOfWeek.MONDAY);
        // (month - 1) % 3 counts months back from the first day of the month: for month 8 that is
        // 1, so the quarter starts on the first day of month 7.
        LocalDate quarter = t.withDayOfMonth(1).minusMonths((t.getMonthValue() - 1) % 3);
        LocalDate[] from = {t.minusDays(1), t, monday, t.withDayOfMonth(1), quarter, t.withDayOfYear(1),
                monday.minusWeeks(1), t.withDayOfMonth(1).minusMonths(1), quarter.minusMonths(3), t.withDayOfYear(1).minusYears(1)};
        // Each previous period ends the day before the current one starts; for example, last week
        // runs from the Monday a week earlier to the Sunday before this Monday.
        LocalDate[] to = {t.minusDays(1), t, t, t, t, t, monday.minusDays(1), t.withDayOfMonth(1).minusDays(1), quarter.minusDays(1),
                t.withDayOfYear(1).minusDays(1)};
        for (int i = 0; i < from.length; i++) {
            pick(act, R.id.iv_date, i);
            assertEquals("menu item " + i, from[i] + " " + to[i], range(act));
        }

        // Item 5 sets the range to the current year, and grouping item 2 groups the rows by month.
        pick(act, R.id.iv_date, 5);
        pick(act, R.id.tv_count, 2);
        assertEquals("月份", text(act, R.id.tv_count));
        assertEquals("月份", table(act).getColumns().get(0).getColumnName());
        TreeSet<String> months = new TreeSet<>();
        int count = 0;
        // Column 0 gives each row's month label and column 2 its order count, summed over all
        // rows.
        for (Object row : table(act).getT()) {
            months.add(((Column<?>) table(act).getColumns().get(0)).format(row));
            count += Integer.parseInt(((Column<?>) table(act).getColumns().get(2)).format(row));
        }
        TreeSet<String> expected = new TreeSet<>();
        int points = 0;
        synchronized (AppRun.server()) {
            for (JsonObject o : orders(t.withDayOfYear(1), t)) {
                // The first seven characters of FDate are the year and month, the form of the
                // month labels.
                expected.add(o.get("FDate").getAsString().substring(0, 7));
                points += o.get("FJf").getAsInt();
            }
        }
        assertEquals(expected, months);
        // The month counts must add up to the year's order count, and FJf summed over the same
        // orders gives the points label.
        assertEquals(orders(t.withDayOfYear(1), t).size(), count);
        assertEquals("我的积分：" + points, text(act, R.id.tv_integral));
    }

    private static String range(CountAct act) {
        return text(act, R.id.tv_date_1) + " " + text(act, R.id.tv_date_2);
    }

    /** The member orders dated from..to. */
    private static List<JsonObject> orders(LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("memberOrders")) {
                // Compares the first ten characters of FDate, the day, as strings: ISO dates sort
                // the same as text, and both ends of the range are included.
                String day = e.getAsJsonObject().get("FDate").getAsString().substring(0, 10);
                if (day.compareTo(from.toString()) >= 0 && day.compareTo(to.toString()) <= 0) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** Opens the menu of the view, picks the item and waits for the counts it asks for. */
    private static void pick(CountAct act, int menu, int position) {
        // Keeps the table data object from before the click; the wait ends only once the screen
        // has replaced it, so each pick must make the screen build a new object.
        TableData<?> before = table(act);
        click(act, menu);
        // The menu items sit in a ListView inside the dialog's window.
        ListView items = (ListView) find(AppRun.dialog().getWindow().getDecorView());
        ListAdapter adapter = items.getAdapter();
        // The click needs the item's view, taken from the adapter, with the position passed as
        // both position and id.
        items.performItemClick(adapter.getView(position, null, items), position, position);
        AppRun.await("the counts", () -> table(act) != before);
    }

    private static android.view.View find(android.view.View v) {
        // A depth-first search that returns the first ListView found, or null when the tree has
        // none.
        if (v instanceof ListView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the SmartTable shows: its rows and columns. */
    private static TableData<?> table(CountAct act) {
        try {
            // SmartTable keeps its data in the private field tableData, read here by reflection;
            // it is null until the first counts arrive, which is what the wait for the counts
            // checks.
            java.lang.reflect.Field f = SmartTable.class.getDeclaredField("tableData");
            f.setAccessible(true);
            return (TableData<?>) f.get(act.findViewById(R.id.table));
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
