/*
 * Walks the promotion and team screens and checks what they show against the server's members,
 * distributors and memberOrders rows. Each test logs in, opens a screen, waits with loaded() for
 * its list, and compares counts, labels and rows with values counted from the server's tables. It
 * then opens a row to reach the next screen. Screens that show their list in a ViewPager page are
 * reached through fragment(), which returns that page's view once it exists. Rows read straight
 * from the server are read under its lock.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.distribution.MemberOrderAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.click;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.count;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.list;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.loaded;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.meMenu;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.num;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.row;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.text;
import static org.junit.Assert.assertEquals;

/**
 * 我要推广 and the team reports: new members, the team of a brand, its members, their orders; 授权证书.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest extends AppTest {

    @Test
    public void extendLeadsToTheTeamItsMembersAndTheirOrders() {
        MainAct main = AppRun.login();
        meMenu(main, R.id.tl_service_1, "我要推广");
        ExtendAct extend = AppRun.next(ExtendAct.class);
        loaded(extend);
        String today = LocalDate.now().toString();
        // ISO dates compare as text, so a join date on or after today's date string counts as
        // joined today.
        assertEquals("新加入" + count("members", m -> str(m, "FJoinDate").compareTo(today) >= 0) + "人", text(extend, R.id.tv_count));
        String month = LocalDate.now().withDayOfMonth(1).toString();
        // Counting from the first day of the month gives this month's joins, which are shown after
        // switching to rg_type_2.
        int joined = count("members", m -> str(m, "FJoinDate").compareTo(month) >= 0);
        extend.findViewById(R.id.rg_type_2).performClick();
        AppRun.await("this month's members", () -> ("新加入" + joined + "人").equals(text(extend, R.id.tv_count)));
        loaded(extend);
        // The first page holds at most 10 members.
        assertEquals(Math.min(joined, 10), size(list(extend)));

        click(extend, R.id.tv_team);
        TeamAct team = AppRun.next(TeamAct.class);
        click(team, R.id.ll_team);
        TeamInfoAct info = AppRun.next(TeamInfoAct.class);
        String brand;
        synchronized (AppRun.server()) {
            // The info screen's first page is compared with the first distributor's first team
            // brand.
            brand = AppRun.server().table("distributors").get(0).getAsJsonObject().getAsJsonArray("FTeamBrands").get(0).getAsString();
        }
        // The page's view exists before its data; a non-empty member label marks the brand's team
        // as loaded.
        AppRun.await("the first brand's team", () -> fragment(info, TeamInfoFra.class) != null
                && text(fragment(info, TeamInfoFra.class), R.id.tv_member).length() > 0);
        View brandTeam = fragment(info, TeamInfoFra.class);
        loaded(brandTeam);
        assertEquals("成员：" + count("members", m -> brand.equals(str(m, "FPP"))), text(brandTeam, R.id.tv_member));
        // Two rows, of which the first is the first level counted below.
        assertEquals(2, list(brandTeam).getAdapter().getItemCount());
        // Members of the brand with FParentID 0 form the first level, shown in the first row.
        int level1 = count("members", m -> brand.equals(str(m, "FPP")) && num(m, "FParentID") == 0);
        assertEquals("一级（" + level1 + "人）", row(brandTeam, 0, R.id.tv_amount_pay));

        list(brandTeam).findViewHolderForAdapterPosition(0).itemView.performClick();
        TeamMemberAct members = AppRun.next(TeamMemberAct.class);
        loaded(members);
        assertEquals("成员：" + level1 + "人", text(members, R.id.tv_count));
        assertEquals(level1, size(list(members)));
        // Looks the member up by the name shown in the first row; find fails the test when no
        // member has that name.
        JsonObject member = find("members", "FName", row(members, 0, R.id.tv_name));
        synchronized (AppRun.server()) {
            assertEquals(brand, str(member, "FPP"));
        }

        list(members).findViewHolderForAdapterPosition(0).itemView.performClick();
        MemberGoodsRecordAct records = AppRun.next(MemberGoodsRecordAct.class);
        loaded(records);
        // An order belongs to a member when its FMemberID equals the member's FItemID.
        int bought = count("memberOrders", o -> num(o, "FMemberID") == num(member, "FItemID"));
        assertEquals(bought, size(list(records)));
        // This record list hides the search row that AchieveAct shows.
        assertEquals(View.GONE, records.findViewById(R.id.ll_search).getVisibility());

        // The row shows the bill number behind the "№：" prefix, which is stripped before the
        // lookup.
        JsonObject order = find("memberOrders", "FBillNo", row(records, 0, R.id.tv_bill_no).replace("№：", ""));
        list(records).findViewHolderForAdapterPosition(0).itemView.performClick();
        MemberOrderDetailsAct details = AppRun.next(MemberOrderDetailsAct.class);
        loaded(details);
        synchronized (AppRun.server()) {
            assertEquals(str(member, "FName"), text(details, R.id.tv_name));
            // The details list one row per entry of the order's FGoods.
            assertEquals(order.getAsJsonArray("FGoods").size(), list(details).getAdapter().getItemCount());
        }
    }

    /** 授权证书 shows the user's portrait: the photo of the me page. */
    @Test
    public void theCertificateShowsTheUsersPortrait() {
        MainAct main = AppRun.login();
        // Waits for the navigation tabs, then for the me page with a non-empty portrait URI, which
        // the final check compares against.
        AppRun.await("the navigation tabs", () -> main.findViewById(R.id.four).getTag() != null);
        click(main, R.id.four);
        AppRun.await("my page", () -> main.findViewById(R.id.tv_auth) != null && !TextUtils.isEmpty(UserModel.getUser().getPortrait()));
        click(main, R.id.tv_auth);
        ImageView portrait = AppRun.next(CertificateAct.class).findViewById(R.id.iv_portrait);
        AppRun.await("the portrait", () -> portrait.getDrawable() != null && (ImageLoader.getInstance().getLoadingUriForView(portrait) == null
                || ImageLoader.getInstance().getLoadingUriForView(portrait).startsWith(UserModel.getUser().getPortrait()))); // shown, or shown from memory
    }

    @Test
    public void achieveListsTheTeamsOrdersAndSearchesAMembers() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, TeamAct.class));
        TeamAct team = AppRun.next(TeamAct.class);
        click(team, R.id.ll_details);
        AchieveAct achieve = AppRun.next(AchieveAct.class);
        loaded(achieve);
        // All member orders count; the list shows at most 10 of them and the footer shows the
        // total.
        int all = count("memberOrders", o -> true);
        assertEquals(View.VISIBLE, achieve.findViewById(R.id.ll_search).getVisibility());
        assertEquals(Math.min(all, 10), size(list(achieve)));
        // The part of the footer before the first "，" holds the total count.
        assertEquals("共" + all + "单", text(achieve, R.id.tv_foot).split("，")[0]);

        JsonObject member;
        String name;
        synchronized (AppRun.server()) {
            // The second member's name is the one searched for.
            member = AppRun.server().table("members").get(1).getAsJsonObject();
            name = str(member, "FName");
        }
        ((TextView) achieve.findViewById(R.id.et_search)).setText(name);
        click(achieve, R.id.btn_search);
        loaded(achieve);
        int bought = count("memberOrders", o -> num(o, "FMemberID") == num(member, "FItemID"));
        assertEquals("共" + bought + "单", text(achieve, R.id.tv_foot).split("，")[0]);
        // Each of the member's orders must show the searched name.
        for (int i = 0; i < bought; i++) {
            assertEquals(name, row(achieve, i, R.id.tv_name));
        }
    }

    @Test
    public void memberOrdersListTheUnfinishedAndOpeningOneMarksItRead() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, MemberOrderAct.class));
        MemberOrderAct act = AppRun.next(MemberOrderAct.class);
        AppRun.await("the unfinished orders", () -> fragment(act, MemberOrderFra.class) != null);
        View orders = fragment(act, MemberOrderFra.class);
        loaded(orders);
        // Orders whose FStatus is not 2 count as unfinished.
        int open = count("memberOrders", o -> num(o, "FStatus") != 2);
        assertEquals(Math.min(open, 10), size(list(orders)));

        JsonObject unread = null;
        String no;
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("memberOrders")) {
                JsonObject o = e.getAsJsonObject();
                // Keeps the first unfinished order with FRead 0; the seed data must hold one,
                // since str() is then called on it.
                unread = unread == null && num(o, "FStatus") != 2 && num(o, "FRead") == 0 ? o : unread;
            }
            no = str(unread, "FBillNo");
        }
        ((TextView) orders.findViewById(R.id.et_search)).setText(no);
        click(orders, R.id.btn_search);
        loaded(orders);
        // Searching by bill number leaves exactly that order.
        assertEquals(1, list(orders).getAdapter().getItemCount());
        assertEquals("订单号：" + no, row(orders, 0, R.id.tv_order_no));
        list(orders).findViewHolderForAdapterPosition(0).itemView.performClick();
        MemberOrderDetailsAct details = AppRun.next(MemberOrderDetailsAct.class);
        // Copied into another local because unread is reassigned above, and a lambda can capture
        // only effectively final variables.
        JsonObject read = unread;
        // Opening the order makes the server set FRead to 1 on its row.
        AppRun.await("the order marked read", () -> num(read, "FRead") == 1);
        loaded(details);
        assertEquals("订单号：" + no, text(details, R.id.tv_order_no));
    }

    // ---- helpers ----

    /** The view of the screen's first fragment of the class (a ViewPager page). */
    private static View fragment(androidx.fragment.app.FragmentActivity act, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the type that has a view, or null while the
        // page is not created yet, which is what the callers wait out.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    private static JsonObject find(String table, String field, String value) {
        synchronized (AppRun.server()) {
            // Looks the row up under the lock and fails with an AssertionError naming the value
            // and the table when the row is absent.
            JsonObject row = AppRun.server().find(table, field, value);
            if (row == null) {
                throw new AssertionError(value + " not in " + table);
            }
            return row;
        }
    }
}
