/*
 * Exercises the screens under My page against the server tables: addresses, messages, points,
 * coupons and recharge. Each test logs in and starts a screen directly or goes through me() to the
 * fourth tab, then drives it by clicks and waits. Server tables are read and edited only inside
 * synchronized(AppRun.server()), and JsonObjects taken from them are checked again later, so the
 * tests rely on the server changing those same objects. mine keeps just the rows of user 2001, and
 * row lays out a list so a given position has a view. Only the recharge test restores its edits in
 * finally.
 */
package com.oblania.ordergoods.szx.module.me;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgVo;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.module.promotion.IntegralAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page's own screens: addresses, messages, points, coupons and the recharge. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTest {

    @Test
    public void addressesAreAddedMadeDefaultAndDeletedOnTheServer() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, AddressAct.class));
        AddressAct list = AppRun.next(AddressAct.class);
        RecyclerView rv = list.findViewById(R.id.list_view);
        // The list is ready when it shows as many rows as the user has addresses on the server.
        AppRun.await("the addresses", () -> rv.getAdapter().getItemCount() == mine("addresses").size());

        list.findViewById(R.id.bar_add).performClick();
        AddressSaveAct save = AppRun.next(AddressSaveAct.class);
        save.etName.setText("李四");
        save.etTel.setText("13800000009");
        // The address is still empty, so this save must be refused with the 请填写完整 toast and add no
        // row.
        save.barSave.performClick();
        AppRun.await("the rule", () -> "请填写完整".equals(ShadowToast.getTextOfLatestToast()));
        // Counted after the refused save, so before + 1 checks that only the full save added a
        // row.
        int before = mine("addresses").size();
        save.etAddress.setText("深圳市福田区测试路9号");
        save.cbDefault.setChecked(true);
        save.barSave.performClick();
        AppRun.await("the saved address", save::isFinishing);
        JsonObject added;
        synchronized (AppRun.server()) {
            // The new address is taken as the last of the user's rows.
            added = mine("addresses").get(mine("addresses").size() - 1);
            assertEquals(before + 1, mine("addresses").size());
            // Joined into one string so a single failure shows all four fields; the 1 comes from
            // the checked default box.
            assertEquals("李四 13800000009 深圳市福田区测试路9号 1", added.get("FAttacher").getAsString() + " " + added.get("FPhone").getAsString()
                    + " " + added.get("FAddress").getAsString() + " " + added.get("FDefault").getAsInt());
        }
        // Hands the result the save screen set back to the list by hand; the list is expected to
        // reload on it, as the next await checks.
        shadowOf(list).receiveResult(save.getIntent(), shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        AppRun.await("the new list", () -> rv.getAdapter().getItemCount() == before + 1);

        // The position of the address with FID 1 in the list.
        int other = index(rv, 1);
        row(rv, other).findViewById(R.id.rb_default).performClick();
        JsonObject first;
        synchronized (AppRun.server()) {
            first = AppRun.server().find("addresses", "FID", "1");
        }
        // Polls the server row itself, so it passes once the default click has been stored.
        AppRun.await("the default", () -> first.get("FDefault").getAsInt() == 1);
        int id;
        synchronized (AppRun.server()) {
            // Making address 1 the default must clear the default on the address just added.
            assertEquals(0, added.get("FDefault").getAsInt());
            id = added.get("FID").getAsInt();
        }

        // Deleting goes through a confirmation dialog, confirmed next.
        row(rv, index(rv, id)).findViewById(R.id.tv_del).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        AppRun.await("the delete", () -> rv.getAdapter().getItemCount() == before);
        synchronized (AppRun.server()) {
            // find returns null once the row is gone from the table.
            assertNull(AppRun.server().find("addresses", "FID", added.get("FID").getAsString()));
        }
    }

    @Test
    public void openingMessagesMarksThemReadOnTheServer() {
        JsonObject msg = new JsonObject();
        msg.addProperty("ydhid", "1001");
        msg.addProperty("orgaid", "2001");
        int unread = 0;
        synchronized (AppRun.server()) {
            // The id is the table size plus 100; e.g. with 5 messages it is 105.
            msg.addProperty("FID", AppRun.server().table("messages").size() + 100);
            msg.addProperty("FTypeID", 2);
            msg.addProperty("FTitle", "T3订单消息");
            msg.addProperty("FText", "订单已发货");
            // Drops the nanoseconds and puts a space in place of the T between date and time.
            msg.addProperty("FDate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            msg.addProperty("FObjectID", 1002);
            msg.addProperty("FRead", 0);
            AppRun.server().table("messages").add(msg);
            // Counts the user's unread type-2 messages, the new one included, to compare with the
            // type's new-message count.
            for (JsonObject m : mine("messages")) {
                unread += m.get("FTypeID").getAsInt() == 2 && m.get("FRead").getAsInt() == 0 ? 1 : 0;
            }
        }

        MainAct main = me();
        main.findViewById(R.id.iv_msg_1).performClick();
        MsgAct types = AppRun.next(MsgAct.class);
        RecyclerView rv = types.findViewById(R.id.list_view);
        AppRun.await("the message types", () -> rv.getAdapter().getItemCount() > 0);
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int i = 0;
        // Scans to the type-2 row; the loop would run past the end if no such type were listed.
        while (((MsgVo) data.get(i)).getFTypeID() != 2) {
            i++;
        }
        assertEquals(unread, ((MsgVo) data.get(i)).getFNewCount());
        assertEquals("订单已发货", ((TextView) row(rv, i).findViewById(R.id.tv_content)).getText().toString());
        row(rv, i).performClick();
        MsgDetailsAct details = AppRun.next(MsgDetailsAct.class);
        RecyclerView msgs = details.findViewById(R.id.list_view);
        AppRun.await("the messages", () -> msgs.getAdapter().getItemCount() > 0);
        synchronized (AppRun.server()) {
            // msg is the server's own row, so opening the details must have set FRead to 1 on it.
            assertEquals(1, msg.get("FRead").getAsInt());
        }
        assertEquals("T3订单消息", ((TextView) row(msgs, 0).findViewById(R.id.tv_title)).getText().toString());
        row(msgs, 0).performClick();
        // The message's FObjectID, 1002, reaches the order screen as its "value" extra.
        OrderDetailsAct order = AppRun.next(OrderDetailsAct.class);
        assertEquals(1002, order.getIntent().getIntExtra("value", 0));
    }

    @Test
    public void pointsRecordsAndExchangeShowTheServersPoints() {
        JsonObject user;
        synchronized (AppRun.server()) {
            user = AppRun.server().find("users", "id", "2001");
        }
        MainAct main = me();
        TextView points = main.findViewById(R.id.tv_integral);
        AppRun.await("my points", () -> user.get("FJf").getAsString().equals(points.getText().toString()));
        // One line in the points cart for the user: item 1, unit entry 101, quantity 1.
        JsonObject line = new JsonObject();
        line.addProperty("ydhid", "1001");
        line.addProperty("orgaid", "2001");
        line.addProperty("FItemID", 1);
        line.addProperty("FUnitEntryID", 101);
        line.addProperty("FQty", 1);
        int had;
        synchronized (AppRun.server()) {
            AppRun.server().table("integralCarts").add(line);
            had = user.get("FJf").getAsInt();
        }
        main.startActivity(new Intent(main, IntegralAct.class));
        IntegralAct exchange = AppRun.next(IntegralAct.class);
        TextView total = exchange.findViewById(R.id.tv_total);
        AppRun.await("the points", () -> total.getText().length() > 0);
        assertEquals("总积分：" + had, total.getText().toString());
        // The cart line costs 100 points, so the exchange must take 100 off the total.
        assertEquals("本次使用：100", ((TextView) exchange.findViewById(R.id.tv_current_use)).getText().toString());
        exchange.findViewById(R.id.tv_submit).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        // Passes only once the screen shows the old total less 100, e.g. 500 becomes 总积分：400.
        AppRun.await("the exchange", () -> total.getText().toString().equals("总积分：" + (had - 100)));
        synchronized (AppRun.server()) {
            assertEquals(had - 100, user.get("FJf").getAsInt());
        }
        main.findViewById(R.id.ll_integral).performClick();
        IntegralRecordAct records = AppRun.next(IntegralRecordAct.class);
        AppRun.await("the records", () -> records.tvTop.getText().length() > 0);
        synchronized (AppRun.server()) {
            assertEquals("可用：" + user.get("FJf").getAsInt() + "积分", records.tvTop.getText().toString());
            int kind1 = 0;
            for (JsonObject r : mine("pointRecords")) {
                kind1 += r.get("FKind").getAsInt() == 1 ? 1 : 0;
            }
            // The records list shows the user's kind-1 records, capped at 10 rows; e.g. 12 such
            // records show 10.
            assertEquals(Math.min(kind1, 10), size(records.findViewById(R.id.list_view)));
        }
    }

    @Test
    public void couponsAreListedByState() {
        // One unused and one used coupon, so each tab must show one and hide the other.
        coupon("T3未用券", 0);
        coupon("T3已用券", 1);
        MainAct main = me();
        main.findViewById(R.id.ll_coupon).performClick();
        CouponAct act = AppRun.next(CouponAct.class);
        RecyclerView rv = act.findViewById(R.id.list_view);
        AppRun.await("the coupons", () -> texts(rv).contains("T3未用券"));
        assertFalse(texts(rv).contains("T3已用券"));
        // An unused coupon has its status stamp hidden.
        assertEquals(View.GONE, row(rv, texts(rv).indexOf("T3未用券")).findViewById(R.id.iv_status).getVisibility());
        int usedCount = 0;
        synchronized (AppRun.server()) {
            for (JsonObject c : mine("userCoupons")) {
                // Summing FStatus counts the used coupons only while every status is 0 or 1.
                usedCount += c.get("FStatus").getAsInt();
            }
        }
        ArrayList<View> tabs = new ArrayList<>();
        // The used tab is found by its text with the count, e.g. 已使用（3）, which also checks that
        // count.
        act.tlHead.findViewsWithText(tabs, "已使用（" + usedCount + "）", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        ((View) tabs.get(0).getParent().getParent()).performClick();
        AppRun.await("the used coupons", () -> texts(rv).contains("T3已用券"));
        assertFalse(texts(rv).contains("T3未用券"));
        assertEquals("the used stamp", View.VISIBLE, row(rv, texts(rv).indexOf("T3已用券")).findViewById(R.id.iv_status).getVisibility());
        // The summary line must open with the same used count, e.g. 共3张.
        assertTrue(act.tvDes.getText().toString().startsWith("共" + usedCount + "张"));
    }

    /** 充值: an amount outside every bonus tier is paid in full, with no bonus; a recharge the server refuses shows its reason. */
    @Test
    public void aRechargeOutsideTheBonusTiersIsPaidInFullAndARefusalShowsItsReason() {
        JsonObject set;
        JsonObject tier;
        JsonArray recharges;
        int before;
        synchronized (AppRun.server()) {
            set = AppRun.server().find("meSets", "ydhid", "1001");
            tier = set.getAsJsonArray("FCzRates").get(0).getAsJsonObject();
            tier.addProperty("FValue2", "150"); // 150 up to 300: no tier
            recharges = AppRun.server().table("recharges");
            before = recharges.size();
        }
        try {
            MainAct main = AppRun.login();
            main.startActivity(new Intent(main, PayAct.class));
            RecyclerView amounts = AppRun.next(PayAct.class).findViewById(R.id.list_view);
            AppRun.await("the amounts", () -> amounts.getAdapter().getItemCount() > 0);
            row(amounts, ((BaseQuickAdapter<?, ?>) amounts.getAdapter()).getData().size() - 1).performClick(); // 其他金额
            ((TextView) AppRun.dialog().findViewById(R.id.et_amount)).setText("200");
            // Confirming the amount brings up the payment dialog, where the unionPay option is
            // chosen.
            AppRun.dialog().findViewById(R.id.tv_confirm).performClick();
            AppRun.dialog().findViewById(R.id.ll_unionPay).performClick();
            // A new row in the recharges table shows the request reached the server.
            AppRun.await("the recharge", () -> recharges.size() > before);
            synchronized (AppRun.server()) {
                JsonObject paid = recharges.get(before).getAsJsonObject();
                // 200 lies between the edited bounds of 150 and 300, which no bonus tier covers,
                // so 200.00 is paid and the bonus is 0.00.
                assertEquals("200.00 0.00", paid.get("FCzAmount").getAsString() + " " + paid.get("FZsAmount").getAsString());

                // Turning off online payment for the supplier makes the next recharge be refused.
                set.addProperty("FUsePayMent", 0);
            }
            row(amounts, 0).performClick();
            AppRun.dialog().findViewById(R.id.ll_unionPay).performClick();
            AppRun.await("the refusal", () -> "未开通在线充值".equals(ShadowToast.getTextOfLatestToast()));
            synchronized (AppRun.server()) {
                // The refused recharge must add no second row.
                assertEquals(before + 1, recharges.size());
            }
        } finally {
            synchronized (AppRun.server()) {
                // Puts back the tier bound and the payment switch, then drops every recharge row
                // added since the test began.
                tier.addProperty("FValue2", "300");
                set.addProperty("FUsePayMent", 1);
                while (recharges.size() > before) {
                    recharges.remove(before);
                }
            }
        }
    }

    private static void coupon(String text, int status) {
        JsonObject c = new JsonObject();
        c.addProperty("ydhid", "1001");
        c.addProperty("orgaid", "2001");
        synchronized (AppRun.server()) {
            // FID is the table size plus 100 plus the status, so two calls in a row differ: e.g.
            // size 5 gives 105 for status 0, then size 6 gives 107 for status 1.
            c.addProperty("FID", AppRun.server().table("userCoupons").size() + 100 + status);
            c.addProperty("FCouponID", 90 + status);
            c.addProperty("FCouponText", text);
            c.addProperty("FValue", "7");
            c.addProperty("FMinBuy", 70);
            c.addProperty("FLimitDate", "2099-12-31");
            c.addProperty("FStatus", status);
            AppRun.server().table("userCoupons").add(c);
        }
    }

    private static List<String> texts(RecyclerView rv) {
        List<String> texts = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            // Casts every item to CouponVo.Item, so the list must hold coupon items.
            texts.add(((CouponVo.Item) o).getFCouponText());
        }
        return texts;
    }

    /** The rows of the table that are the test user's. */
    private static List<JsonObject> mine(String table) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table(table)) {
                JsonObject o = e.getAsJsonObject();
                // Rows without an orgaid are skipped, as are other users' rows.
                if (o.has("orgaid") && "2001".equals(o.get("orgaid").getAsString())) {
                    rows.add(o);
                }
            }
        }
        return rows;
    }

    private static int index(RecyclerView rv, int id) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Returns -1 when no address has the id, which row would then fail on.
        for (int i = 0; i < data.size(); i++) {
            if (((AddressVo) data.get(i)).getFID() == id) {
                return i;
            }
        }
        return -1;
    }

    private static MainAct me() {
        MainAct main = AppRun.login();
        View four = main.findViewById(R.id.four);
        AppRun.await("the tabs", () -> four.getTag() != null);
        four.performClick();
        // My page counts as built once the order tab layout exists and has children.
        AppRun.await("my page", () -> main.findViewById(R.id.tl_order) != null && ((ViewGroup) main.findViewById(R.id.tl_order)).getChildCount() > 0);
        return main;
    }

    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Null for a position that is not laid out in the 1080 by 1920 area, so the caller's click
        // would throw.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
