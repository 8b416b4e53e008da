/*
 * Tests checkout from the cart. One test goes from the cart's submit button through the confirm
 * screen to a UnionPay order that stays unpaid after the payment is cancelled. Three tests open
 * the confirm screen through confirm(): one checks the payable amount, one a refused submit, and
 * one the choice of a pickup place. Server tables are read and changed inside blocks synchronized
 * on AppRun.server(). Cart lines, rows and texts come from CartFraTest's helpers, while payments()
 * narrows payment rows to one order and money() parses the amounts on screen.
 */
package com.oblania.ordergoods.szx.module.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.delivery.address.ModeAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.line;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.openCart;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.row;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 结算与支付：购物车去结算打开确认订单页，显示金额、商品和收货信息；提交后后台把购物车变成订单并清空购物车；
 * 银联支付的替身答未支付（取消），返回后查询支付结果，取消后打开订单详情，订单仍未支付。
 * 规则：应付金额 = 订单金额 - 优惠券 - 积分抵扣 - 余额；提交被拒时显示后台的消息；在配送方式页选的提货点成为订单的收货信息。
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActTest extends AppTest {

    @Test
    public void theCartBecomesAnOrderThatStaysUnpaidWhenUnionPayIsCancelled() {
        // The cart holds the same single line that confirm() adds, so both routes start from
        // 60.00.
        openCart(AppRun.login(), line(1, 101, 30)).findViewById(R.id.btn_submit).performClick();
        AppRun.dialog().findViewById(R.id.btn_yes).performClick(); // 未选择可用专款，是否继续？
        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals. The await polls until some activity start is recorded.
        Intent[] started = new Intent[1];
        AppRun.await("the confirm screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The confirm screen is built from that intent through an ActivityController rather than
        // taken with AppRun.next, so that it can be paused and resumed later.
        ActivityController<OrderSubmitAct> controller = Robolectric.buildActivity(OrderSubmitAct.class, started[0]).setup(); // to leave and come back
        OrderSubmitAct act = controller.get();
        AppRun.await("the confirm data", () -> text(act, R.id.tv_money).length() > 0);
        // The order amount shows ¥60.00, while the payable amount shows ¥60 without decimals.
        assertEquals("¥60.00 ¥60", text(act, R.id.tv_amount) + " " + text(act, R.id.tv_money));
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.list_view)).getAdapter().getItemCount());
        String address = text(act, R.id.tv_address);
        assertFalse(address.isEmpty());

        // The order count before submitting; after the await, the new order is read at this index.
        int orders = mine("orders", 0, false).size();
        act.findViewById(R.id.btn_submit).performClick();
        AppRun.dialog().findViewById(R.id.ll_unionPay).performClick();
        AppRun.await("the order", () -> mine("orders", 0, false).size() == orders + 1);
        JsonObject order;
        synchronized (AppRun.server()) {
            order = mine("orders", 0, false).get(orders);
            // The stored order must carry the confirm screen's 60 and exactly the address text
            // shown before submitting.
            assertEquals(60, order.get("FOrderAmount").getAsDouble(), 0.001);
            assertEquals(address, order.get("FDeliveryAddress").getAsString());
        }
        assertTrue(mine("carts", 0, false).isEmpty());
        // Waits for exactly one payment row for this order with FChannelID 3.
        AppRun.await("the union payment", () -> payments(order).size() == 1);

        controller.pause().resume(); // back from the payment plugin: the app asks for the result
        AppRun.await("the payment query", () -> AppRun.dialogWith(R.id.btn_cancel) != null);
        AppRun.dialogWith(R.id.btn_cancel).findViewById(R.id.btn_cancel).performClick();
        // After the cancel, the next screen must be the order details.
        assertEquals(OrderDetailsAct.class, AppRun.next(20000).getClass());
        synchronized (AppRun.server()) {
            // The order's FPayState and the payment's FPaid both stay 0, so nothing was marked
            // paid.
            assertEquals(0, order.get("FPayState").getAsInt());
            assertEquals(0, payments(order).get(0).get("FPaid").getAsInt());
        }
    }

    @Test
    public void thePayableAmountIsTheOrderLessCouponPointsAndBalance() {
        OrderSubmitAct act = confirm();
        act.findViewById(R.id.cl_integral).performClick();
        AppRun.await("the points", () -> ((CheckBox) act.findViewById(R.id.cb_integral_money)).isChecked());
        // Taking points makes the payable 60 less the points amount. For example, points of 5.00
        // would show 55.00.
        double points = money(text(act, R.id.tv_integral_amount));
        assertTrue(points > 0);
        assertEquals(60 - points, money(text(act, R.id.tv_money)), 0.001);

        act.findViewById(R.id.cl_promotion).performClick(); // a coupon: the points are given up, to be chosen again on the new amount
        CouponSelectAct select = AppRun.next(CouponSelectAct.class);
        RecyclerView coupons = select.findViewById(R.id.list_view);
        AppRun.await("the coupons", () -> size(coupons) > 1);
        row(coupons, 1).performClick();
        AppRun.await("the coupon chosen", () -> money(select.tvAmount.getText().toString()) > 0);
        double coupon = money(select.tvAmount.getText().toString());
        select.findViewById(R.id.ll_complete).performClick();
        // The coupon screen's result is passed back by hand: the request the confirm screen
        // started is answered with the select screen's result code and intent, since Robolectric
        // does not deliver results between activities on its own.
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(coupon, money(text(act, R.id.tv_promotion_money)), 0.001);
        // After a coupon the points box is unchecked, so the payable is 60 less the coupon only.
        assertFalse(((CheckBox) act.findViewById(R.id.cb_integral_money)).isChecked());
        assertEquals(60 - coupon, money(text(act, R.id.tv_money)), 0.001);

        // Before the tap this view shows the whole balance available; after the tap it shows the
        // part used.
        double balance = money(text(act, R.id.tv_balance_amount));
        act.findViewById(R.id.cl_balance).performClick();
        // Balance pays at most what is still due. With a balance of 100 and a coupon of 10, it
        // uses 50 and leaves 0; with a balance of 20, it uses 20 and leaves 30.
        double used = Math.min(balance, 60 - coupon);
        assertEquals(used, money(text(act, R.id.tv_balance_amount)), 0.001);
        assertEquals(60 - coupon - used, money(text(act, R.id.tv_money)), 0.001);
    }

    @Test
    public void aRefusedSubmitShowsTheServersMessageAndMakesNoOrder() {
        OrderSubmitAct act = confirm();
        mine("carts", 0, true); // meanwhile the cart was ordered on another device
        int orders = mine("orders", 0, false).size();
        act.findViewById(R.id.btn_submit).performClick();
        AppRun.dialog().findViewById(R.id.ll_unionPay).performClick();
        // A refusal shows only as a toast with the server's text. The order count stays the same
        // and the confirm screen does not finish.
        AppRun.await("the answer", () -> "请先选择要结算的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, mine("orders", 0, false).size());
        assertFalse(act.isFinishing());
    }

    @Test
    public void thePickupPlaceNearestTheLocationIsOfferedAndBecomesTheOrdersDelivery() {
        OrderSubmitAct act = confirm();
        mine("deliveryChoices", 0, true);
        // Permissions are granted and a GPS fix is simulated before the delivery screen opens, so
        // ModeAct already has a location when it offers a pickup place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.551);
        here.setLongitude(114.085); // by 华强北
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        act.findViewById(R.id.ll_delivery_info).performClick();
        ModeAct mode = AppRun.next(ModeAct.class);
        assertEquals("华强北自提点", text(mode, R.id.tv_address_take));
        mode.findViewById(R.id.btn_confirm).performClick();
        AppRun.await("the choice saved", mode::isFinishing);
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        // Only the result code is passed back, with no intent, and the await polls until the
        // confirm screen shows the chosen place.
        shadowOf(act).receiveResult(request.intent, shadowOf(mode).getResultCode(), null);
        AppRun.await("the new delivery", () -> "华强北自提点".equals(text(act, R.id.tv_name)));
        assertEquals("门店自提 深圳市福田区华强北路3号", text(act, R.id.tv_express) + " " + text(act, R.id.tv_address));
        mine("deliveryChoices", 0, true);
    }

    /** OrderSubmitAct as the cart opens it for 30 bottles (60.00). */
    private static OrderSubmitAct confirm() {
        // The cart is rebuilt under the lock before the screen starts, so the confirm screen reads
        // a cart of exactly that one line.
        MainAct main = AppRun.login();
        synchronized (AppRun.server()) {
            mine("carts", 0, true);
            AppRun.server().table("carts").add(line(1, 101, 30));
        }
        // The screen is started with 60.00 for both amounts, empty JSON array strings and an empty
        // list. The await on ¥60 marks that its data has loaded.
        OrderSubmitAct.action("60.00", "60.00", "[]", "[]", 1, "0.00", "", new ArrayList<>(), 0, 0, "", main);
        OrderSubmitAct act = AppRun.next(OrderSubmitAct.class);
        AppRun.await("the confirm data", () -> "¥60".equals(text(act, R.id.tv_money)));
        return act;
    }

    private static List<JsonObject> payments(JsonObject order) {
        List<JsonObject> list = mine("payments", 0, false);
        // Keeps only rows of this order with FChannelID 3. Ids are compared as strings, so a
        // number and its text form still match.
        list.removeIf(o -> !o.get("FOrderBillID").getAsString().equals(order.get("FInterID").getAsString()) || o.get("FChannelID").getAsInt() != 3);
        return list;
    }

    private static double money(String text) {
        // Keeps only digits and dots, so ¥60.00 gives 60.0 and -100.00 gives 100.0 with the sign
        // dropped. Text without digits leaves an empty string, and parseDouble then throws
        // NumberFormatException.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }
}
