/*
 * Runs the flash-sale screen under Robolectric against the app's test server, using AppRun and the
 * CartFraTest helpers. The first test opens the screen with an empty slot id, checks its single
 * slot and product row, then follows the row into GoodsDetailsAct and adds one bag to the cart at
 * the flash price. The second test adds a slot that ends five seconds later, opens the screen on
 * that slot, then removes the row so that after the countdown only the remaining slot is shown.
 */
package com.oblania.ordergoods.szx.old;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.qty;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.row;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;

/**
 * 限时抢购（首页的限时抢购入口）：后台的场次与其商品的抢购价、原价和限购；点商品打开详情，以抢购价加入购物车。
 * 所选场次倒计时结束后重新取场次，改选正在抢购的场次。
 */
@RunWith(RobolectricTestRunner.class)
public class BuyOnTimeActivityTest extends AppTest {

    @Test
    public void showsTheSlotAndItsGoodsWhichGoIntoTheCartAtTheFlashPrice() {
        mine("carts", 7, true);
        BuyOnTimeActivity.action("", AppRun.login());
        BuyOnTimeActivity act = AppRun.next(BuyOnTimeActivity.class);
        ViewGroup slots = act.findViewById(R.id.ll_buy_one_time_kind);
        AppRun.await("the slots", () -> slots.getChildCount() == 1);
        // Time and status come from the first slot view and are joined with a space, so "08:00"
        // and "抢购中" give the expected text.
        assertEquals("08:00 抢购中", text(slots.getChildAt(0), R.id.tv_time_class_time) + " " + text(slots.getChildAt(0), R.id.tv_time_class_status));
        RecyclerView goods = act.findViewById(R.id.list_view);
        AppRun.await("the goods of the slot", () -> size(goods) == 1);
        View chips = row(goods, 0);
        // Price and unit are joined with no space, so "5.50" and "/袋" read "5.50/袋"; the other
        // fields are joined with single spaces.
        assertEquals("乐事薯片原味 5.50/袋 ¥6.50 限购10袋", text(chips, R.id.tv_item_buy_time_title) + " " + text(chips, R.id.tv_item_buy_time_money)
                + text(chips, R.id.tv_item_buy_time_money_min) + " " + text(chips, R.id.tv_item_buy_time_money_before) + " " + text(chips, R.id.tv_max_qty_buy));

        chips.performClick();
        GoodsDetailsAct details = AppRun.next(GoodsDetailsAct.class);
        AppRun.await("the flash price", () -> "5.50".equals(text(details, R.id.tv_price)));
        details.findViewById(R.id.ib_addition).performClick();
        // This condition is true at once, so the await only sits between the plus click and the
        // add-to-cart click.
        AppRun.await("the click", () -> true);
        details.findViewById(R.id.ll_add_cart).performClick();
        AppRun.await("a bag in the cart", () -> qty(7) == 1 && "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void whenTheChosenSlotEndsTheRunningOneIsShown() {
        MainAct main = AppRun.login();
        JsonArray promotions;
        JsonObject late = null;
        BuyOnTimeActivity act;
        ViewGroup slots;
        // The lock is the server object's monitor, so code that synchronizes on the same object
        // never sees the table half changed.
        synchronized (AppRun.server()) {
            promotions = AppRun.server().table("promotions");
            for (int i = 0; i < promotions.size(); i++) {
                if (promotions.get(i).getAsJsonObject().get("FInterID").getAsInt() == 106) {
                    // deepCopy keeps the changes below from altering row 106 itself.
                    late = promotions.get(i).getAsJsonObject().deepCopy();
                }
            }
            // The table must hold a row with FInterID 106; otherwise late stays null and this line
            // throws a NullPointerException.
            late.addProperty("FInterID", 199);
            late.addProperty("FMemo", "本场即将结束");
            // The slot ends 5000 ms after now, formatted with this pattern in the default time
            // zone; the await after the finally block waits for that end.
            late.addProperty("FToDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 5000)));
            promotions.add(late);
        }
        try {
            BuyOnTimeActivity.action("199", main);
            act = AppRun.next(BuyOnTimeActivity.class);
            slots = act.findViewById(R.id.ll_buy_one_time_kind);
            AppRun.await("both slots", () -> slots.getChildCount() == 2);
            assertEquals("本场即将结束", text(act, R.id.tv_buy_on_time_name));
            RecyclerView goods = act.findViewById(R.id.list_view);
            AppRun.await("the goods of the late slot", () -> size(goods) == 1);
        } finally {
            synchronized (AppRun.server()) {
                promotions.remove(late); // the late slot is over: the server lists it no more
            }
        }
        AppRun.await("the slots after the countdown", () -> slots.getChildCount() == 1);
        assertEquals("每人限购10件", text(act, R.id.tv_buy_on_time_name));
    }
}
