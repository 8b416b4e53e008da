/*
 * Checks the home tab against the server's home rows: rows loading over two pages, a goods row
 * fetching its own goods, icons opening the screens their link data names, and pushed coupons
 * claimed back to back. Tests that edit server data do so inside synchronized(AppRun.server()) and
 * restore it in finally. The helpers find the HomeFra, push a RecyclerView through measure and
 * layout so its view holders exist, and reach the nested list inside a home row.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.main.adapter.HomeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 首页：按后台的首页布局逐行显示（分页接着加载，读商品的行单独取商品），点图标打开它链接的页面。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheServersRowsAndAnIconOpensItsClass() {
        MainAct main = AppRun.login();
        AppRun.await("the home tab", () -> home(main) != null && home(main).getView() != null);
        RecyclerView rv = home(main).getView().findViewById(R.id.list_view);
        HomeAdapter adapter = (HomeAdapter) rv.getAdapter();
        // 第一页 4 行，列表滚到底时取下一页
        AppRun.await("both pages of rows", () -> scrollTo(rv, adapter.getItemCount() - 1) && adapter.getData().size() == 6);
        List<Integer> types = new ArrayList<>();
        for (HomeItemVo row : adapter.getData()) {
            types.add(row.getFRowType());
        }
        // The last two types, 14 and 9, can only come from the second page, so this list also
        // shows that paging ran.
        assertEquals(Arrays.asList(1, 2, 4, 10, 14, 9), types);
        // 热销推荐：该行的 4 件商品单独取来后显示在行内
        AppRun.await("the goods of 热销推荐", () -> ((BaseQuickAdapter<?, ?>) inner(rv, 3).getAdapter()).getData().size() == 4);

        // Row 2 is the icon row; its nested list holds the icons.
        RecyclerView icons = inner(rv, 2);
        scrollTo(icons, 0);
        assertEquals(4, icons.getAdapter().getItemCount());
        // The first icon's link carries 1 as both "value" and "id", and these extras reach
        // GoodsListAct.
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = AppRun.next(GoodsListAct.class).getIntent();
        assertEquals(1, opened.getIntExtra("value", 0));
        assertEquals(1, opened.getIntExtra("id", 0));
    }

    @Test
    public void anIconLinkWithoutParametersOpensItsScreen() {
        JsonObject newGoods;
        JsonElement parameters;
        synchronized (AppRun.server()) {
            // Takes the fourth entry of the FLinkContext array in the home row with FRowID 3; this
            // is the icon at position 3 that the test clicks.
            newGoods = AppRun.server().find("homeRows", "FRowID", "3").getAsJsonArray("FLinkContext").get(3).getAsJsonObject();
            parameters = newGoods.get("FLinkContext"); // 新品专区 (21) needs none
            // The original parameters are kept so finally can put them back in place of the empty
            // array.
            newGoods.add("FLinkContext", new JsonArray());
        }
        try {
            MainAct main = AppRun.login();
            AppRun.await("the home tab", () -> home(main) != null && home(main).getView() != null);
            RecyclerView rv = home(main).getView().findViewById(R.id.list_view);
            // More than two rows means position 2, the icon row, exists before inner looks for it.
            AppRun.await("the icons", () -> ((HomeAdapter) rv.getAdapter()).getData().size() > 2);
            RecyclerView icons = inner(rv, 2);
            scrollTo(icons, 3);
            icons.findViewHolderForAdapterPosition(3).itemView.performClick();
            // Passes only if the click with an empty link context still starts NewPushAct.
            AppRun.next(NewPushAct.class);
        } finally {
            synchronized (AppRun.server()) {
                newGoods.add("FLinkContext", parameters);
            }
        }
    }

    @Test
    public void pushedCouponsClaimedQuicklyOneAfterTheOtherAreAllClaimed() {
        List<JsonObject> held = CartFraTest.mine("userCoupons", 0, false);
        synchronized (AppRun.server()) {
            // Keeps in held only the user's rows for coupons 1 and 2, which are then taken off the
            // server, so the user starts with neither coupon.
            held.removeIf(o -> o.get("FCouponID").getAsInt() > 2);
            held.forEach(AppRun.server().table("userCoupons")::remove);
        }
        // Marks coupons 1 and 2 as pushed, so the pushed-coupon dialog offers exactly these two.
        Runnable undo = CartFraTest.change("coupons", o -> o.get("FCouponID").getAsInt() <= 2, "FPush", new JsonPrimitive(1));
        try {
            MainAct main = AppRun.login();
            AppRun.await("the pushed coupons", () -> pushed() != null);
            RecyclerView coupons = pushed().findViewById(R.id.rv_list);
            assertEquals(2, coupons.getAdapter().getItemCount());
            // The two claims are clicked with no wait between them, so the second starts while the
            // first may still be pending.
            CartFraTest.row(coupons, 0).findViewById(R.id.tv_get).performClick();
            CartFraTest.row(coupons, 1).findViewById(R.id.tv_get).performClick();
            AppRun.await("both claimed", () -> coupons.getAdapter().getItemCount() == 0);
            synchronized (AppRun.server()) {
                // Exactly two server rows for coupons 1 and 2 prove each claim was stored once.
                assertEquals(2, CartFraTest.mine("userCoupons", 0, false).stream().filter(o -> o.get("FCouponID").getAsInt() <= 2).count());
            }
        } finally {
            undo.run();
            synchronized (AppRun.server()) {
                // First removes the rows the claims created, then adds back the rows held before
                // the test.
                CartFraTest.mine("userCoupons", 0, false).stream().filter(o -> o.get("FCouponID").getAsInt() <= 2)
                        .forEach(AppRun.server().table("userCoupons")::remove);
                held.forEach(AppRun.server().table("userCoupons")::add);
            }
        }
    }

    /** The dialog of the pushed coupons, once shown. */
    private static Dialog pushed() {
        // A dialog must still be showing and carry the 领取优惠券 title, since the shown list may also
        // hold other dialogs or ones since dismissed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View title = shown.findViewById(R.id.tv_title);
            if (shown.isShowing() && title instanceof TextView && "领取优惠券".equals(((TextView) title).getText().toString())) {
                return shown;
            }
        }
        return null;
    }

    private static HomeFra home(MainAct main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFra) {
                return (HomeFra) f;
            }
        }
        return null;
    }

    /** The list inside the home row at the position. */
    private static RecyclerView inner(RecyclerView rv, int position) {
        // Scrolls and lays out first so the row's view holder exists.
        scrollTo(rv, position);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recyclerView);
    }

    /**
     * Always returns true so it can sit inside an await condition; each poll scrolls to the end
     * again, which is what brings in the next page.
     */
    private static boolean scrollTo(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Without a measure and layout pass the list would make no view holders in Robolectric.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return true;
    }
}
