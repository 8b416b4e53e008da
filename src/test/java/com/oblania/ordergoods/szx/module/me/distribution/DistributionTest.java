/*
 * Checks the distribution screens against the server's members, memberOrders and distributors
 * tables, and holds the helpers that the other screen tests import. Expected values are computed
 * from the tables with count and orders, which read them under the server's lock, so the
 * assertions follow whatever data is loaded. The view helpers find views on an Activity or on a
 * view, and force a 1080 by 1920 layout before reading rows. They also idle the main looper before
 * each click, wait for a LoadLayout to leave loading, and open an entry of the me page's menus.
 * The search test adds rows to two tables and removes them all in finally.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrovex.ui.LoadLayout;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.function.Predicate;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的分销: the sums and teams from the stand-in, the profit records of a date range.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest extends AppTest {

    /**
     * The distribution page must show its member, team and order counts. The first distributor's
     * level picks which header shows. The member page's footer must total the rows' purchases, and
     * the team page must list one row for each team leader.
     */
    @Test
    public void meOpensMyDistributionWithItsSumsAndTeams() {
        MainAct main = AppRun.login();
        meMenu(main, R.id.tl_service_1, "我的分销");
        DistributionAct act = AppRun.next(DistributionAct.class);
        TextView member = act.findViewById(R.id.tv_member);
        AppRun.await("my distribution", () -> member.getText().length() > 0);
        // Members with neither a parent nor a team count as plain members.
        assertEquals(String.valueOf(count("members", DistributionTest::child)), member.getText().toString());
        assertEquals(String.valueOf(count("members", m -> num(m, "FTeam") == 1)), text(act, R.id.tv_distributor));
        // "" sorts before any date and "9999" after, so these bounds admit every status-0 order of
        // a plain member, whatever its date.
        assertEquals(String.valueOf(orders(m -> child(m), "", "9999", o -> num(o, "FStatus") == 0)), text(act, R.id.tv_member_count));
        boolean level1;
        synchronized (AppRun.server()) {
            level1 = num(AppRun.server().table("distributors").get(0).getAsJsonObject(), "FLevel") == 1;
        }
        assertEquals(level1 ? View.GONE : View.VISIBLE, act.findViewById(R.id.ll_head).getVisibility());
        assertEquals(level1 ? View.VISIBLE : View.GONE, act.findViewById(R.id.ll_my_member).getVisibility());

        // Clicks whichever of the two member entries is visible for this level.
        click(act, level1 ? R.id.ll_my_member : R.id.ll_member);
        MemberAct members = AppRun.next(MemberAct.class);
        AppRun.await("my members", () -> text(members, R.id.tv_foot_1).length() > 0);
        ((TextView) members.findViewById(R.id.tv_foot_1)).setText(null);
        members.findViewById(R.id.rg_range_1).performClick();
        AppRun.await("this month's members", () -> text(members, R.id.tv_foot_1).length() > 0);
        BigDecimal bought = BigDecimal.ZERO;
        for (int i = 0; i < size(list(members)); i++) {
            // Strips the row's prefix before parsing. All rows must be laid out on one 1920 px
            // screen for row() to find them.
            bought = bought.add(new BigDecimal(row(members, i, R.id.tv_amount).replace("购买：", "")));
        }
        // setScale(2) writes the sum with two decimals, for example 12.5 as 12.50. It throws if
        // the sum has more decimals, since no rounding mode is given.
        assertEquals(text(members, R.id.tv_foot_2), "累计购买：" + bought.setScale(2));

        // The distribution activity is still alive behind the member page, so its entries can be
        // clicked again.
        click(act, R.id.ll_distributor);
        DistributorAct teams = AppRun.next(DistributorAct.class);
        int leaders = count("members", m -> num(m, "FTeam") == 1);
        AppRun.await("the teams", () -> text(teams, R.id.tv_head).length() > 0);
        assertEquals("共" + leaders + "个团队", text(teams, R.id.tv_head));
        assertEquals(leaders, list(teams).getAdapter().getItemCount());
    }

    /**
     * Each profit page must list the orders of its date range and count them in its footer. The
     * member page starts at the first of the month, and its start can be moved back 40 days on the
     * wheels. The team page counts orders of leaders or of members with a parent. A count page
     * takes its range from the intent's extras.
     */
    @Test
    public void profitPagesShowTheRecordsOfTheirDateRange() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, DistributionAct.class));
        DistributionAct act = AppRun.next(DistributionAct.class);
        String today = LocalDate.now().toString();
        String monthStart = LocalDate.now().withDayOfMonth(1).toString();

        click(act, R.id.ll_member_profit);
        MemberProfitAct profit = AppRun.next(MemberProfitAct.class);
        loaded(profit);
        assertEquals(monthStart, text(profit, R.id.tv_time_1));
        assertEquals(today, text(profit, R.id.tv_time_2));
        int shown = orders(DistributionTest::child, monthStart, today, o -> true);
        assertEquals(shown, size(list(profit)));
        assertEquals("成交" + shown + "次", text(profit, R.id.tv_foot_1));

        // a start date picked on the wheels: 40 days ago
        LocalDate from = LocalDate.now().minusDays(40);
        click(profit, R.id.tv_time_1);
        ViewGroup wheels = profit.findViewById(R.id.ll_wheels);
        NumberPicker[] ymd = new NumberPicker[3];
        // Collects the wheels' NumberPickers in child order, taken as year, month and day. n
        // counts only pickers, skipping other children.
        for (int i = 0, n = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                ymd[n++] = (NumberPicker) wheels.getChildAt(i);
            }
        }
        // Before picking, the month and day wheels sit on the first of this month, so in March
        // this reads "3-1".
        assertEquals(LocalDate.now().getMonthValue() + "-1", ymd[1].getValue() + "-" + ymd[2].getValue());
        AppRun.pickDate(wheels, from);
        click(profit, R.id.tv_picker_submit);
        assertEquals(from.toString(), text(profit, R.id.tv_time_1));
        loaded(profit);
        shown = orders(DistributionTest::child, from.toString(), today, o -> true);
        assertEquals(shown, size(list(profit)));
        assertEquals("成交" + shown + "次", text(profit, R.id.tv_foot_1));

        // the teams' records of this month
        click(act, R.id.ll_distributor_profit);
        DistributorProfitAct group = AppRun.next(DistributorProfitAct.class);
        int teamOrders = orders(m -> num(m, "FTeam") == 1 || num(m, "FParentID") != 0, monthStart, today, o -> true);
        // Waits for the footer to equal the expected count, not merely to fill, because the team
        // page is not checked with loaded().
        AppRun.await("the teams' records", () -> text(group, R.id.tv_foot_1).equals("成交" + teamOrders + "次"));
        assertEquals(teamOrders, size(list(group)));

        // the range given by the caller
        String from2 = LocalDate.now().minusDays(35).toString();
        // time1 and time2 carry the range, and the screen's first date must show time1.
        Intent counts = new Intent(main, DistributorCountAct.class).putExtra("time1", from2).putExtra("time2", today);
        DistributorCountAct count = AppRun.open(counts);
        loaded(count);
        assertEquals(from2, text(count, R.id.tv_time_1));
        assertEquals(orders(DistributionTest::child, from2, today, o -> true), size(list(count)));
    }

    /** A search of a team's members or of the teams' profit records holds for the pages after the first. */
    @Test
    public void aSearchHoldsForThePagesAfterTheFirst() {
        // A search must hold when the next page loads: the list pages must show exactly the twelve
        // added members, or their twelve orders, across the first and the next page.
        JsonArray members;
        JsonArray orders;
        JsonArray added = new JsonArray();
        synchronized (AppRun.server()) {
            members = AppRun.server().table("members");
            orders = AppRun.server().table("memberOrders");
            String today = LocalDate.now().toString();
            // Thirteen passes add member copies of 304 and orders copied from 7001, all dated
            // today. The copy made when i is 12 is not added to members, and its order goes to
            // member 304, so it must not match the search.
            for (int i = 0; i <= 12; i++) { // twelve members of 王磊's team called 测试 with an order of today each, and one more order
                JsonObject m = AppRun.server().find("members", "FItemID", "304").deepCopy();
                m.addProperty("FItemID", 900 + i);
                m.addProperty("FName", "测试成员" + i);
                m.addProperty("FJoinDate", today);
                JsonObject o = AppRun.server().find("memberOrders", "FInterID", "7001").deepCopy();
                o.addProperty("FInterID", 9900 + i);
                o.addProperty("FMemberID", i < 12 ? 900 + i : 304);
                o.addProperty("FDate", today);
                // added holds both the members and the orders, so the finally block removes each
                // from both tables. A remove of an element that is not in the array changes
                // nothing.
                added.add(m);
                added.add(o);
                if (i < 12) {
                    members.add(m);
                }
                orders.add(o);
            }
        }
        try {
            MainAct main = AppRun.login();
            DistributorMemberAct.action("303", "王磊", main);
            // Opens the member list of team 303 with its name, and runs the search check on it.
            searched(AppRun.next(DistributorMemberAct.class), R.id.tv_search);
            DistributorProfitAct.action("", main);
            searched(AppRun.next(DistributorProfitAct.class), R.id.iv_search);
        } finally {
            synchronized (AppRun.server()) {
                for (JsonElement e : added) {
                    members.remove(e);
                    orders.remove(e);
                }
            }
        }
    }

    /** Searches 测试 and loads the page after the first: the twelve of 测试 and no other. */
    private static void searched(Activity act, int search) {
        // The adapter is taken once, and its data list is checked against the page sizes that
        // follow.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) find(act, R.id.list_view)).getAdapter();
        AppRun.await("the first page of all", () -> rows.getData().size() == 10);
        // Keeps the unsearched list itself, so the await can tell the searched list apart by
        // identity.
        Object unsearched = rows.getData();
        click(act, search);
        ((TextView) AppRun.dialog().findViewById(R.id.et_input)).setText("测试");
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        // The searched first page must be a new list of 10 items plus one more adapter item for
        // loading more.
        AppRun.await("the first page of 测试 and its load-more row", () -> rows.getData() != unsearched && rows.getData().size() == 10 && rows.getItemCount() == 11);
        list(act); // laid out to its end: the load-more row asks for the next page
        AppRun.await("the next page", () -> rows.getData().size() > 10);
        // 12 means the second page added the other two members, or the other two orders, and
        // nothing outside the search.
        assertEquals(12, rows.getData().size());
        for (int i = 0; i < 12; i++) {
            assertTrue(row(act, i, R.id.tv_name).startsWith("测试成员"));
        }
    }

    // ---- helpers ----

    /** A view of a screen: an Activity or a fragment's view. */
    public static <T extends View> T find(Object screen, int id) {
        // An Activity is searched as such, and anything else is cast to View, so passing another
        // type throws ClassCastException.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    public static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    public static RecyclerView list(Object screen) {
        RecyclerView rv = find(screen, R.id.list_view);
        // Laying out at 1080 by 1920 px on each call binds holders for the positions that fit on
        // that screen. Rows past it have no holder for row() to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The text of a view in a row of the screen's list. */
    public static String row(Object screen, int position, int id) {
        // position is an adapter position, so header rows count.
        return text(list(screen).findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** Clicks a view once the last click's debouncing (ButterKnife's) has passed. */
    public static void click(Object screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        find(screen, id).performClick();
    }

    /** Waits until the list's LoadLayout has left "loading". */
    public static void loaded(Object screen) {
        LoadLayout load = find(screen, R.id.load_layout);
        // Status 1 is the loading state awaited here. The screen object's toString names the wait
        // in the failure message.
        AppRun.await("the list of " + screen, () -> load.getCurrentStatus() != 1);
    }

    /** Opens the me page (the fourth tab) and clicks the entry of its menu (a CustCommonTabLayout). */
    public static void meMenu(MainAct main, int menu, String title) {
        // Waits for the fourth tab's tag before clicking it, as BillTest.me does.
        AppRun.await("the navigation tabs", () -> main.findViewById(R.id.four).getTag() != null);
        click(main, R.id.four);
        // Waits until the menu is inflated and holds the titled entry, since tab() returns null
        // until then.
        AppRun.await("the me page's " + title, () -> main.findViewById(menu) != null && tab(main.findViewById(menu), title) != null);
        tab(main.findViewById(menu), title).performClick();
    }

    private static View tab(ViewGroup menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each entry is taken as a ViewGroup whose first child holds the title TextView at
            // index 1. Unlike BillTest.tab, the title must match exactly.
            ViewGroup content = (ViewGroup) ((ViewGroup) menu.getChildAt(i)).getChildAt(0);
            if (title.equals(((TextView) content.getChildAt(1)).getText().toString())) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    public static double num(JsonObject o, String field) {
        // A field that is absent reads as 0, so child() takes a missing FParentID or FTeam as 0. A
        // value that is not numeric makes getAsDouble throw.
        return o.has(field) ? o.get(field).getAsDouble() : 0;
    }

    static boolean child(JsonObject m) {
        return num(m, "FParentID") == 0 && num(m, "FTeam") == 0;
    }

    public static int count(String table, Predicate<JsonObject> test) {
        int n = 0;
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table(table)) {
                // The predicate runs while the lock is held, so orders can scan the members table
                // from inside it.
                n += test.test(e.getAsJsonObject()) ? 1 : 0;
            }
        }
        return n;
    }

    /** The members' orders dated from..to (yyyy-MM-dd) that pass the test. */
    static int orders(Predicate<JsonObject> member, String from, String to, Predicate<JsonObject> test) {
        return count("memberOrders", o -> {
            // The first 10 characters are the yyyy-MM-dd day, so a time after the date does not
            // affect the bounds. A shorter FDate makes substring throw.
            String day = o.get("FDate").getAsString().substring(0, 10);
            JsonObject m = null;
            for (JsonElement e : AppRun.server().table("members")) {
                // When more than one member has the order's FMemberID, the last one in the table
                // is the one tested.
                m = num(e.getAsJsonObject(), "FItemID") == num(o, "FMemberID") ? e.getAsJsonObject() : m;
            }
            // Both bounds are inclusive string comparisons, matching the dates the screens show.
            return member.test(m) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0 && test.test(o);
        });
    }
}
