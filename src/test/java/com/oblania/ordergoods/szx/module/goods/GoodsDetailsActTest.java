/*
 * Opens GoodsDetailsAct for items in the server's goods table after a fresh login, then checks
 * what the screen shows and what the server has stored after the user's clicks. The open helper
 * waits for the name to be filled, so each test starts from loaded data. Changes to the server's
 * data are made in blocks synchronized on the server, the lock AppRun.await holds while the server
 * answers no request. The server lives for the whole run, so the test that rewrites picture lists
 * puts them back.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商品详情：商品的名称、价格、单位来自后台，切换单位后按该单位的价格显示；收藏在后台记下又取消；
 * 同类商品为同一分类的商品，搭配商品为与它同一订单买过的商品。看过的商品进入历史足迹，后看的在前。
 * 分支：缺货商品只能登记到货通知；多规格商品选规格后显示并加购该规格（未填数量时不加购），图片与指示点换成该规格的。
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActTest extends AppTest {

    @Test
    public void showsTheGoodsInItsUnitsAndFavouriteTogglesOnTheServer() {
        GoodsDetailsAct act = open(1);
        assertEquals("农夫山泉饮用天然水550ml", text(act, R.id.tv_name));
        // The unit starts at the first radio button, 瓶 at 2.00. Choosing the second, the box of
        // 24, changes the unit and, once the screen updates, the price to 40.00.
        assertEquals("2.00/瓶", text(act, R.id.tv_price) + text(act, R.id.tv_unit));
        RadioGroup units = act.findViewById(R.id.rg_unit);
        assertEquals(2, units.getChildCount());
        RadioButton box = (RadioButton) units.getChildAt(1);
        assertEquals("箱(1箱=24瓶)", box.getText().toString());
        box.setChecked(true);
        AppRun.await("the price of a box", () -> "/箱".equals(text(act, R.id.tv_unit)));
        assertEquals("40.00", text(act, R.id.tv_price));
        // Both lists fill in after the screen opens, so the test waits for both before reading
        // names.
        AppRun.await("同类商品 and 搭配商品", () -> size(act.findViewById(R.id.rv_same)) > 0 && size(act.findViewById(R.id.rv_match)) > 0);
        assertEquals(Arrays.asList("怡宝纯净水555ml"), names(act.findViewById(R.id.rv_same)));
        assertTrue(names(act.findViewById(R.id.rv_match)).containsAll(Arrays.asList("奥利奥夹心饼干", "乐事薯片原味")));

        CheckBox collect = act.findViewById(R.id.cv_collect);
        // The favourite state is read from the server rather than assumed, because the server's
        // data outlives each test. Toggling to the opposite state and back leaves the server as it
        // was found.
        boolean was = favourite();
        assertEquals(was, collect.isChecked());
        for (boolean now : new boolean[]{!was, was}) {
            act.findViewById(R.id.ll_collect).performClick();
            AppRun.await("the favourite saved", () -> collect.isChecked() == now);
            assertEquals(now, favourite());
        }
    }

    @Test
    public void goodsOutOfStockOnlyAskForANotice() {
        mine("noStockRegs", 8, true);
        GoodsDetailsAct act = open(8);
        assertEquals("到货通知", text(act, R.id.tv_add_cart));
        assertEquals(View.GONE, act.findViewById(R.id.ll_handle).getVisibility());
        act.findViewById(R.id.ll_add_cart).performClick();
        // The click registers one notice with the server and, as the last assertion shows, puts
        // nothing in the cart.
        AppRun.await("the notice", () -> mine("noStockRegs", 8, false).size() == 1);
        AppRun.await("the answer", () -> "已登记，到货后通知您".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, mine("carts", 8, false).size());
    }

    @Test
    public void theChosenVariantIsShownAndPutInTheCart() {
        mine("carts", 10, true);
        GoodsDetailsAct act = open(3);
        ViewGroup variants = act.findViewById(R.id.rg_goods_info_1);
        assertEquals(2, variants.getChildCount());
        View spicy = variants.getChildAt(1);
        assertEquals("香辣牛肉", text(spicy, R.id.tv_key));
        spicy.performClick();
        AppRun.await("the variant", () -> "康师傅香辣牛肉面".equals(text(act, R.id.tv_name)));
        act.findViewById(R.id.ll_add_cart).performClick();
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        // An await whose condition already holds skips its loop and idles the main looper once, so
        // each click's posted work runs before the next click.
        AppRun.await("the click", () -> true);
        for (int i = 0; i < 2; i++) {
            act.findViewById(R.id.ib_addition).performClick();
            AppRun.await("the click", () -> true);
        }
        assertEquals("7", text(act, R.id.tv_total_price));
        act.findViewById(R.id.ll_add_cart).performClick();
        AppRun.await("the variant in the cart", () -> mine("carts", 10, false).size() == 1 && "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart entry for item 10 has an FQty of 2, matching the two clicks on the addition
        // button. Item 3 itself stays out of the cart because the chosen variant is added instead.
        synchronized (AppRun.server()) {
            assertEquals(2, mine("carts", 10, false).get(0).get("FQty").getAsDouble(), 0);
        }
        assertTrue(mine("carts", 3, false).isEmpty());
    }

    @Test
    public void ofGoodsViewedInTheSameSecondTheHistoryListsTheLaterFirst() {
        MainAct main = AppRun.login();
        // Each item is awaited until it has loaded, so the server records every view in the order
        // 4, 1, 2.
        for (int id : new int[]{4, 1, 2}) {
            GoodsDetailsAct.action(id, main);
            GoodsDetailsAct act = AppRun.next(GoodsDetailsAct.class);
            AppRun.await("the goods", () -> text(act, R.id.tv_name).length() > 0);
        }
        synchronized (AppRun.server()) {
            // With every date equal, only the order of recording can put the later view first, so
            // the expected names are items 2, 1 and 4, the reverse of the viewing order.
            List<JsonObject> views = mine("collects", 0, false);
            views.forEach(o -> o.add("FDate", views.get(views.size() - 1).get("FDate"))); // all within the second of the last view
        }
        HistoryAct.action(0, main);
        RecyclerView history = AppRun.next(HistoryAct.class).findViewById(R.id.list_view);
        // Views recorded by earlier tests in the run may also be listed, so only the first three
        // rows are compared.
        AppRun.await("the history", () -> size(history) >= 3);
        assertEquals(Arrays.asList("可口可乐330ml", "农夫山泉饮用天然水550ml", "金龙鱼东北大米5kg"), names(history).subList(0, 3));
    }

    @Test
    public void theChosenVariantsPicturesStartAtTheirFirstDot() throws InterruptedException {
        JsonObject braised;
        JsonObject spicy;
        JsonArray braisedWas;
        JsonArray spicyWas;
        // Goods 9 gets its picture list three times over and goods 10 twice, so the two variants
        // of item 3 differ in dot count. The original lists are kept for the finally block.
        synchronized (AppRun.server()) {
            braised = goods(9);
            spicy = goods(10);
            braisedWas = braised.getAsJsonArray("FImages");
            spicyWas = spicy.getAsJsonArray("FImages");
            JsonArray three = new JsonArray();
            JsonArray two = new JsonArray();
            for (int i = 0; i < 3; i++) {
                three.addAll(braisedWas);
            }
            two.addAll(spicyWas);
            two.addAll(spicyWas);
            braised.add("FImages", three);
            spicy.add("FImages", two);
        }
        try {
            GoodsDetailsAct act = open(3);
            View banner = act.findViewById(R.id.banner);
            ViewPager pictures = (ViewPager) ((ViewGroup) banner.findViewById(R.id.content)).getChildAt(0);
            ViewGroup dots = banner.findViewById(R.id.indication);
            assertEquals(3, dots.getChildCount());
            // Moving to the third picture puts the focus drawable on dot 2, which is kept for
            // comparison after the switch.
            pictures.setCurrentItem(2);
            Drawable focus = ((ImageView) dots.getChildAt(2)).getDrawable();
            ((ViewGroup) act.findViewById(R.id.rg_goods_info_1)).getChildAt(1).performClick();
            // the banner turns by itself after 3 s: the answer is awaited with the clock standing
            for (int i = 0; i < 1000 && !"康师傅香辣牛肉面".equals(text(act, R.id.tv_name)); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // After the switch, the two-dot banner, set to its second picture, must show that same
            // drawable on dot 1 and a different one on dot 0.
            assertEquals(2, dots.getChildCount());
            pictures.setCurrentItem(1);
            assertSame(focus, ((ImageView) dots.getChildAt(1)).getDrawable());
            assertNotSame(focus, ((ImageView) dots.getChildAt(0)).getDrawable());
        } finally {
            // Restoring the lists in finally stops the longer picture lists from reaching later
            // tests on the same server, even when an assertion fails.
            synchronized (AppRun.server()) {
                braised.add("FImages", braisedWas);
                spicy.add("FImages", spicyWas);
            }
        }
    }

    /**
     * Scans the goods table for the row with this FItemID and fails the test when none matches.
     * Callers hold the server's lock.
     */
    private static JsonObject goods(int itemId) {
        for (JsonElement g : AppRun.server().table("goods")) {
            if (g.getAsJsonObject().get("FItemID").getAsInt() == itemId) {
                return g.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + itemId);
    }

    private static List<String> names(RecyclerView rv) {
        return ((GoodsAdapter) rv.getAdapter()).getData().stream().map(GoodsVo::getFName).collect(Collectors.toList());
    }

    private static GoodsDetailsAct open(int itemId) {
        GoodsDetailsAct.action(itemId, AppRun.login());
        GoodsDetailsAct act = AppRun.next(GoodsDetailsAct.class);
        AppRun.await("the goods", () -> text(act, R.id.tv_name).length() > 0);
        return act;
    }

    private static boolean favourite() {
        synchronized (AppRun.server()) {
            // Item 1 counts as a favourite when any entry returned for it has FTypeID 2.
            return mine("collects", 1, false).stream().anyMatch(o -> o.get("FTypeID").getAsInt() == 2);
        }
    }
}
