/*
 * Opens the promotion screens from the home screen and checks what they show from the server's
 * tables: the sale screen's tab and prices, the buy-gift rule with its gift, and the new user gift
 * screen. That screen's button must leave two new user coupons with the user. A second test moves
 * goods 5 into group 1, walks the brand area's top classes and restores the group in a finally
 * block. shows() checks a one-row list by name, top() lays out a tab row wide enough to reach any
 * tab, and newUserCoupons() filters the user's coupons.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.row;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 首页打开的促销页显示后台的促销：特价商品（活动分组与特价）、单品搭赠（买几赠几）；新人有礼领取优惠券后后台记下。
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionActsTest extends AppTest {

    @Test
    public void promotionScreensShowTheStandInsPromotionsAndTheNewUserCouponsAreReceived() {
        MainAct main = AppRun.login();
        SaleAct.action("7", 0, 0, main);
        Activity sale = AppRun.next(SaleAct.class);
        RecyclerView goods = sale.findViewById(R.id.list_view);
        AppRun.await("the sale goods", () -> size(goods) == 1);
        View tab = row(sale.findViewById(R.id.rv_head), 0);
        assertEquals("饮料特价周", text(tab, R.id.tv_key));
        // The single tab is already selected when the screen opens.
        assertTrue(tab.findViewById(R.id.tv_key).isSelected());
        // The name, the sale price and the price marked ¥2.50 are joined with spaces and compared
        // in one string.
        assertEquals("可口可乐330ml 2.25 ¥2.50", text(row(goods, 0), R.id.tv_name) + " " + text(row(goods, 0), R.id.tv_price)
                + " " + text(row(goods, 0), R.id.tv_price_start));

        BuyGiftAct.action("6", 0, main);
        RecyclerView gifts = AppRun.next(BuyGiftAct.class).findViewById(R.id.list_view);
        AppRun.await("the buy-gift goods", () -> size(gifts) == 1);
        assertEquals("奥利奥夹心饼干 买12盒赠1袋 乐事薯片原味", text(row(gifts, 0), R.id.tv_name) + " " + text(row(gifts, 0), R.id.tv_des)
                + " " + text(row(gifts, 0), R.id.tv_gift));

        synchronized (AppRun.server()) {
            // The user's new user coupons are taken out first, so the later count of 2 can only
            // come from the button.
            newUserCoupons().forEach(AppRun.server().table("userCoupons")::remove); // not received yet
        }
        GiftAct.action(0, main);
        Activity gift = AppRun.next(GiftAct.class);
        RecyclerView coupons = gift.findViewById(R.id.rv_coupon);
        AppRun.await("the new user coupons", () -> size(coupons) == 2);
        // The first coupon shows 10 with its rule 满100可用.
        assertEquals("10 满100可用", text(row(coupons, 0), R.id.tv_money) + " " + text(row(coupons, 0), R.id.tv_rule));
        gift.findViewById(R.id.btn_get).performClick();
        // The wait ends only when the toast shows and the server again holds two new user coupons
        // for the user.
        AppRun.await("the coupons received", () -> "已领取2张优惠券".equals(ShadowToast.getTextOfLatestToast()) && newUserCoupons().size() == 2);
    }

    /** 品牌专区: a top class without second-level classes lists the brand's goods of that class, whichever class was chosen before. */
    @Test
    public void aBrandsTopClassWithoutSecondLevelListsItsGoods() {
        JsonObject oil;
        synchronized (AppRun.server()) {
            // Goods 5 is regrouped under the lock, and the finally block below sets FGroupID back
            // to 32 whether or not an assertion fails.
            oil = AppRun.server().find("goods", "FItemID", "5");
            oil.addProperty("FGroupID", 1); // 金龙鱼花生油 right in 饮料, which then has no second level for 金龙鱼
        }
        try {
            MainAct main = AppRun.login();
            BrandAreaAct.action("金龙鱼", 0, main);
            BrandAreaAct act = AppRun.next(BrandAreaAct.class);
            RecyclerView tops = act.findViewById(R.id.rv_head);
            RecyclerView goods = act.findViewById(R.id.list_view);
            AppRun.await("饮料's goods", () -> shows(goods, "金龙鱼花生油5L"));
            // The first two top classes are 饮料 and 粮油, and the list starts on the first.
            assertEquals("饮料 粮油", text(top(tops, 0), R.id.tv_key) + " " + text(top(tops, 1), R.id.tv_key));
            // Switching to the second tab and back checks that the goods follow the tab now
            // chosen, not the one chosen before.
            top(tops, 1).performClick();
            AppRun.await("米面's goods", () -> shows(goods, "金龙鱼东北大米5kg"));
            top(tops, 0).performClick();
            AppRun.await("饮料's goods again", () -> shows(goods, "金龙鱼花生油5L"));
        } finally {
            synchronized (AppRun.server()) {
                oil.addProperty("FGroupID", 32);
            }
        }
    }

    /** Whether the list shows just the goods of that name. */
    private static boolean shows(RecyclerView goods, String name) {
        // True only for exactly one row with that name, so a list still holding other goods keeps
        // the await polling.
        return size(goods) == 1 && name.equals(text(row(goods, 0), R.id.tv_name));
    }

    /** A tab of a row of tabs, all laid out side by side. */
    private static View top(RecyclerView tabs, int position) {
        // The row is laid out 99999 wide so every tab in it gets a view holder. A position left
        // unlaid would make findViewHolderForAdapterPosition return null.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(99999, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 99999, 200);
        return tabs.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The new user coupons the test user holds at the stand-in. */
    private static List<JsonObject> newUserCoupons() {
        List<JsonObject> list = mine("userCoupons", 0, false);
        // Rows without FNewUser, or with any value but 1, are dropped.
        list.removeIf(o -> !o.has("FNewUser") || o.get("FNewUser").getAsInt() != 1);
        return list;
    }
}
