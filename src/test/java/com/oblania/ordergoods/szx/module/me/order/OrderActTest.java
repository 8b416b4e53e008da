/*
 * Drives the order screens through the UI under Robolectric and checks each outcome against the
 * server's rows for orders, carts and the user. Each test first appends a fresh order with
 * order(state, payState). It then opens OrderAct from a tab of the me page or with
 * OrderAct.action, and waits until the order's bill number is listed before clicking buttons in
 * its row. The returned order object is the very row the server holds, so the app's changes are
 * asserted straight on it, and every read or write of server data is made under the server's lock.
 * row() forces a layout so that a view holder exists for the wanted position.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders: the lists by state that MeFra opens, cancel, buy again, receipt check and assessment. */
@RunWith(RobolectricTestRunner.class)
public class OrderActTest extends AppTest {

    @Test
    public void listsOrdersByStateAndCancelReachesTheServer() {
        // State 1 with pay state 1 puts the order among those the tab "待收货" lists, as the filter
        // computed below shows.
        JsonObject mine = order(1, 1);
        MainAct main = me();
        tab(main, R.id.tl_order, "待收货");
        OrderAct act = AppRun.next(OrderAct.class);
        // Returns the bill numbers the adapter holds once the new order is among them, so the
        // comparison below sees a loaded list.
        List<String> shown = await(act, mine);
        List<String> want = new ArrayList<>();
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("orders")) {
                JsonObject o = e.getAsJsonObject();
                // An unpaid order with a positive amount is due and is left out of this tab; the
                // new order has pay state 1, so it is never due and must be shown.
                boolean due = o.get("FPayState").getAsInt() == 0 && o.get("FPayAmount").getAsDouble() > 0;
                if (mine(o) && o.get("FState").getAsInt() < 3 && !due) {
                    want.add(o.get("FBillNo").getAsString());
                }
            }
        }
        // Equal sizes plus containsAll mean the tab shows exactly the expected bill numbers, given
        // that no bill number repeats.
        assertEquals(want.size(), shown.size());
        assertTrue(shown.containsAll(want));

        // Cancelling asks for a reason in a dialog; btn_yes is then pressed twice, once on that
        // dialog and once on the dialog AppRun.dialog() returns after it.
        row(act, mine).findViewById(R.id.tv_cancel).performClick();
        ((EditText) AppRun.dialog().findViewById(R.id.et_input)).setText("买错了");
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        // The reload after the cancel drops the order from this tab; waiting for that also means
        // the server has handled the request before its row is read.
        AppRun.await("the cancel", () -> !names(act).contains(mine.get("FBillNo").getAsString()));
        synchronized (AppRun.server()) {
            // The server marks a cancelled order with state 4 and keeps the typed reason.
            assertEquals(4, mine.get("FState").getAsInt());
            assertEquals("买错了", mine.get("FCancelMemo").getAsString());
        }

        // The same order must then be listed in the tab for cancelled orders.
        tab(main, R.id.tl_order, "已取消");
        await(AppRun.next(OrderAct.class), mine);
    }

    @Test
    public void buyAgainAndEditPutTheOrdersLinesIntoTheCart() {
        // Type 1 lists the paid order in state 2 and type 0 the unpaid one in state 1, so each is
        // opened from its own list.
        JsonObject sent = order(2, 1);
        JsonObject unpaid = order(1, 0);
        MainAct main = AppRun.login();
        OrderAct act = open(1, main);
        await(act, sent);
        // Each copied order holds one of each of the two goods, so the sum grows by 2 per
        // transfer: before + 2 after buying again, before + 4 after editing.
        double before = cartQty(9) + cartQty(10);
        row(act, sent).findViewById(R.id.tv_buy).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        // The confirmation returns to MainAct; the quantities are then read from the server's cart
        // rows.
        AppRun.next(MainAct.class);
        // The delta absorbs rounding, since cart quantities are summed as doubles.
        assertEquals(before + 2, cartQty(9) + cartQty(10), 0.001);
        synchronized (AppRun.server()) {
            assertEquals("buying again keeps the order", 2, sent.get("FState").getAsInt());
        }

        OrderAct due = open(0, main);
        await(due, unpaid);
        // Editing an unpaid order also moves its lines into the cart, and the server takes the
        // order back by setting state 4, the value a cancel leaves too.
        row(due, unpaid).findViewById(R.id.tv_edit).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        AppRun.next(MainAct.class);
        assertEquals(before + 4, cartQty(9) + cartQty(10), 0.001);
        synchronized (AppRun.server()) {
            assertEquals("editing takes the order back", 4, unpaid.get("FState").getAsInt());
        }
        AppRun.next(1500); // lets the cart screen finish loading before the next test
    }

    @Test
    public void eachStateShowsItsButtons() {
        // One unpaid order in state 1 and one paid order in state 2 give one row of each kind for
        // the button checks.
        JsonObject due = order(1, 0);
        JsonObject sent = order(2, 1);
        MainAct main = AppRun.login();
        OrderAct act = open(0, main);
        await(act, due);
        View r = row(act, due);
        // shown() lists visibility codes, where 0 is View.VISIBLE and 8 is View.GONE: "0 0 0 8 8"
        // means cancel, edit and pay are visible while buy again and logistics are gone.
        assertEquals("cancel, edit, pay", "0 0 0 8 8", shown(r));
        assertEquals("待审核（待支付）", ((TextView) r.findViewById(R.id.tv_des)).getText().toString());
        act = open(1, main);
        await(act, sent);
        // For the paid order in state 2 it is the other way round: only buy again and logistics
        // are visible.
        assertEquals("buy again, logistics", "8 8 8 0 0", shown(row(act, sent)));
    }

    @Test
    public void refusedCancelShowsTheServersMessageAndKeepsTheOrder() {
        // The list loads while the order is still in state 1, so its row offers cancel; the
        // server's state changes only afterwards.
        JsonObject mine = order(1, 1);
        OrderAct act = open(1, AppRun.login());
        await(act, mine);
        synchronized (AppRun.server()) {
            mine.addProperty("FState", 2); // the supplier accepts it meanwhile
        }
        row(act, mine).findViewById(R.id.tv_cancel).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        // The server's refusal text must reach a toast; the state check below then shows the
        // refusal left the row unchanged.
        AppRun.await("the refusal", () -> "订单已审核，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (AppRun.server()) {
            assertEquals(2, mine.get("FState").getAsInt());
        }
    }

    @Test
    public void receiptCheckAndAssessmentAreRecordedOnTheServer() {
        // State 3 with pay state 1 makes the order one to check on receipt and to assess.
        JsonObject mine = order(3, 1);
        MainAct main = AppRun.login();
        int id;
        synchronized (AppRun.server()) {
            // ConfirmReceiptAct.action takes the numeric FInterID, read here under the lock.
            id = mine.get("FInterID").getAsInt();
        }
        ConfirmReceiptAct.action(id, main);
        ConfirmReceiptAct receipt = AppRun.next(ConfirmReceiptAct.class);
        RecyclerView rv = receipt.findViewById(R.id.list_view);
        // Two lines are expected because the copied order carries two goods lines.
        AppRun.await("the lines", () -> rv.getAdapter().getItemCount() == 2);
        JsonObject line;
        synchronized (AppRun.server()) {
            line = mine.getAsJsonArray("FLines").get(0).getAsJsonObject();
        }
        // Clicking the status of the first line records FCheck 1 on the server's first entry of
        // FLines; the memo dialog then stores FCheckMemo on the same entry.
        row(rv, 0).findViewById(R.id.ll_status).performClick();
        AppRun.await("the check", () -> line.has("FCheck") && line.get("FCheck").getAsInt() == 1);
        row(rv, 0).findViewById(R.id.tv_memo).performClick();
        ((EditText) AppRun.dialog().findViewById(R.id.et_input)).setText("少一包");
        AppRun.dialog().findViewById(R.id.btn_yes).performClick();
        AppRun.await("the memo", () -> line.has("FCheckMemo") && "少一包".equals(line.get("FCheckMemo").getAsString()));

        main.startActivity(new Intent(main, OrderAssessAct.class));
        OrderAssessAct list = AppRun.next(OrderAssessAct.class);
        RecyclerView orders = list.findViewById(R.id.list_view);
        // index() returns -1 until the assessment list has loaded a record with this order's
        // FInterID.
        AppRun.await("orders to assess", () -> index(orders, mine) >= 0);
        row(orders, index(orders, mine)).findViewById(R.id.tv_assess).performClick();
        GoodsAssessAct assess = AppRun.next(GoodsAssessAct.class);
        AppRun.await("the order", () -> assess.tvOrderId.getText().toString().contains(mine.get("FBillNo").getAsString()));
        int points;
        synchronized (AppRun.server()) {
            // Points before submitting; an accepted assessment must add 20.
            points = user().get("FJf").getAsInt();
        }
        assess.btnSubmit.performClick();
        // Submitting before any rating is given is refused with a toast, and the screen stays open
        // for the ratings set next.
        AppRun.await("the rule", () -> "请对本次购买的进行评价".equals(ShadowToast.getTextOfLatestToast()));
        ((MaterialRatingBar) assess.findViewById(R.id.rb_assess_buy)).setRating(5);
        ((MaterialRatingBar) assess.findViewById(R.id.rb_assess_express)).setRating(4);
        assess.etAssessBuy.setText("很好");
        assess.btnSubmit.performClick();
        // Waiting until the screen finishes gives the server time to record the assessment checked
        // below.
        AppRun.await("the assessment", assess::isFinishing);
        synchronized (AppRun.server()) {
            assertEquals(1, mine.get("FEval").getAsInt());
            JsonObject eval = mine.getAsJsonObject("FEvalData");
            // Three values are compared as one string; getAsDouble makes the scores read 5.0 and
            // 4.0, the ratings given to the two bars.
            assertEquals("5.0 很好 4.0", eval.get("FBuyScore").getAsDouble() + " " + eval.get("FBuyEval").getAsString() + " " + eval.get("FShScore").getAsDouble());
            assertEquals(points + 20, user().get("FJf").getAsInt());
        }
    }

    /** A new order of the user (a copy of the seed order 1006: two lines of goods 9 and 10, one each). */
    private static JsonObject order(int state, int payState) {
        // Deep-copies the seed row so that changes to the new order never reach it.
        synchronized (AppRun.server()) {
            JsonObject o = AppRun.server().find("orders", "FInterID", "1006").deepCopy();
            // The copy gets an id one above the highest in the table: with a highest FInterID of
            // 1010, the copy becomes 1011 with bill number SO-T3-1011.
            int id = 0;
            for (JsonElement e : AppRun.server().table("orders")) {
                id = Math.max(id, e.getAsJsonObject().get("FInterID").getAsInt());
            }
            o.addProperty("FInterID", id + 1);
            o.addProperty("FBillNo", "SO-T3-" + (id + 1));
            // FDate takes the current time without fractions of a second, with a space in place of
            // the ISO "T" between date and time.
            o.addProperty("FDate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            o.addProperty("FState", state);
            o.addProperty("FPayState", payState);
            // The object added is the one returned, so tests assert on the row the server keeps.
            AppRun.server().table("orders").add(o);
            return o;
        }
    }

    private static boolean mine(JsonObject row) {
        // A row belongs to the test user when orgaid is "2001"; rows without orgaid never count.
        return row.has("orgaid") && "2001".equals(row.get("orgaid").getAsString());
    }

    private static JsonObject user() {
        // Takes no lock itself; both callers already hold the server's lock.
        return AppRun.server().find("users", "id", "2001");
    }

    private static double cartQty(int item) {
        // Sums FQty over the user's cart rows for the item; the result is 0 when the cart has none
        // of it.
        double qty = 0;
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("carts")) {
                JsonObject c = e.getAsJsonObject();
                qty += mine(c) && c.get("FItemID").getAsInt() == item ? c.get("FQty").getAsDouble() : 0;
            }
        }
        return qty;
    }

    static MainAct me() {
        MainAct main = AppRun.login();
        View four = main.findViewById(R.id.four);
        // Waits for the fourth tab to carry a tag before clicking it, then for the order tab row
        // of the me page to hold tabs.
        AppRun.await("the tabs", () -> four.getTag() != null);
        four.performClick();
        AppRun.await("my page", () -> main.findViewById(R.id.tl_order) != null && ((ViewGroup) main.findViewById(R.id.tl_order)).getChildCount() > 0);
        return main;
    }

    /** Clicks the tab of the tab row that shows the title. */
    static void tab(Activity a, int id, String title) {
        ViewGroup tl = a.findViewById(id);
        // Searches each tab's subtree for a view with the title text and clicks the first tab that
        // has one; no match fails the test with an AssertionError naming the title.
        for (int i = 0; i < tl.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            tl.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                tl.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static OrderAct open(int type, MainAct main) {
        // In these tests type 0 shows the unpaid order and type 1 the paid orders in states 1 and
        // 2.
        OrderAct.action(type, main);
        return AppRun.next(OrderAct.class);
    }

    private static List<String> await(OrderAct act, JsonObject order) {
        // Polls until the order's bill number is in the adapter, then returns the list as it is at
        // that moment.
        AppRun.await("the orders", () -> names(act).contains(order.get("FBillNo").getAsString()));
        return names(act);
    }

    private static List<String> names(OrderAct act) {
        List<String> names = new ArrayList<>();
        // The adapter holds OrderVo.Item entries, whose getFOrderNo is compared with the server's
        // FBillNo.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(R.id.list_view)).getAdapter()).getData()) {
            names.add(((OrderVo.Item) o).getFOrderNo());
        }
        return names;
    }

    private static View row(OrderAct act, JsonObject order) {
        synchronized (AppRun.server()) {
            // The position is found by bill number in the current adapter data; the lock covers
            // reading FBillNo from the shared row.
            return row(act.findViewById(R.id.list_view), names(act).indexOf(order.get("FBillNo").getAsString()));
        }
    }

    private static int index(RecyclerView rv, JsonObject order) {
        // Assessment list entries are OrderRecordVo and are matched by FInterID, not by bill
        // number; -1 means the order is not listed yet.
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        synchronized (AppRun.server()) {
            for (int i = 0; i < data.size(); i++) {
                if (((com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo) data.get(i)).getFInterID() == order.get("FInterID").getAsInt()) {
                    return i;
                }
            }
        }
        return -1;
    }

    static View row(RecyclerView rv, int i) {
        // Scrolls, then measures and lays out at a fixed 1080x1920 so that the RecyclerView binds
        // a holder for position i; without a layout pass findViewHolderForAdapterPosition can
        // return null.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Visibility of cancel, edit, pay, buy again and logistics. */
    private static String shown(View row) {
        // Joins the five visibility codes with single spaces, in the fixed order of the array.
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_edit, R.id.tv_pay, R.id.tv_buy, R.id.tv_logistics}) {
            s.append(s.length() > 0 ? " " : "").append(row.findViewById(id).getVisibility());
        }
        return s.toString();
    }
}
