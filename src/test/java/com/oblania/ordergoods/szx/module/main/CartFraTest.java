/*
 * Tests the cart tab of MainAct against the server's carts and promotions tables, and holds the
 * static helpers the other shop tests import. Each test either fills the cart from the goods
 * details and list pages, or has openCart write cart lines straight into the server table. It then
 * opens the cart tab and reads amounts, promotion popups and gift dialogs through row and text.
 * qty, mine and change reach the server's tables while holding the server object's monitor. Rows
 * from mine stay live JsonObjects, so a caller that reads their fields also holds that monitor.
 * change returns a restorer that the tests run in finally.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 购物车：从商品详情和商品列表的数量输入加入的商品进入后台购物车；购物车页按数量和单价显示金额，
 * 编辑数量、删除商品后后台购物车与显示的金额随之改变。
 * 规则：不足起订金额时提示差额且不能结算，限时抢购的商品显示付款倒计时；促销减免计入金额并列出活动；
 * 取消选中（逐行、全选与取消全选）的商品不计入金额；可选赠品不能超过可赠数量，所选赠品随结算带入订单。
 * (The static helpers here serve the other shop tests too.)
 */
@RunWith(RobolectricTestRunner.class)
public class CartFraTest extends AppTest {

    @Test
    public void goodsAddedFromDetailsAndListShowInTheCartWhichChangesQuantitiesAndDeletes() {
        MainAct main = AppRun.login();
        mine("carts", 0, true);
        // This opens the details of goods 1 after the cart is emptied.
        GoodsDetailsAct.action(1, main);
        Activity details = AppRun.next(GoodsDetailsAct.class);
        AppRun.await("the goods", () -> text(details, R.id.tv_name).length() > 0);
        for (int i = 0; i < 3; i++) {
            // Three taps must leave 3 in the cart, so the details count starts from zero here.
            details.findViewById(R.id.ib_addition).performClick();
            AppRun.await("the click", () -> true);
        }
        details.findViewById(R.id.ll_add_cart).performClick();
        AppRun.await("3 bottles in the cart", () -> qty(1) == 3);

        // Group 12 holds only goods 2, and one tap on add puts one can in the cart.
        GoodsSearchListAct.action(12, "", "", main);
        RecyclerView goods = AppRun.next(GoodsSearchListAct.class).findViewById(R.id.list_view);
        AppRun.await("the goods of the class", () -> size(goods) == 1);
        row(goods, 0).findViewById(R.id.iv_circular_add).performClick();
        AppRun.await("a can in the cart", () -> qty(2) == 1);

        View page = openCart(main);
        // 8.25 is 3 bottles at 2.00 plus 1 can at 2.25.
        assertEquals("8.25", text(page, R.id.tv_sum));
        RecyclerView lines = page.findViewById(R.id.list_view);
        assertEquals("3 ¥6.00", text(row(lines, 0), R.id.tv_amount) + " " + text(row(lines, 0), R.id.tv_total));
        assertEquals("1 ¥2.25", text(row(lines, 1), R.id.tv_amount) + " " + text(row(lines, 1), R.id.tv_total));

        page.findViewById(R.id.bar_edit).performClick();
        // The giv view exists only once the rows are in edit layout.
        AppRun.await("the edit mode", () -> row(lines, 1).findViewById(R.id.giv) != null);
        row(lines, 1).findViewById(R.id.ib_addition).performClick();
        AppRun.await("2 cans in the cart", () -> qty(2) == 2);
        page.findViewById(R.id.bar_complete).performClick();
        // With 2 cans the sum is 6.00 + 4.50 = 10.50.
        AppRun.await("the new amount", () -> "10.50".equals(text(page, R.id.tv_sum)));

        row(lines, 0).findViewById(R.id.ll_del).performClick();
        // Deleting the bottle line leaves only 4.50, removes goods 1 from the server cart and
        // leaves one line.
        AppRun.await("the amount without the bottles", () -> "4.50".equals(text(page, R.id.tv_sum)));
        assertEquals(0, qty(1), 0);
        assertEquals(1, size(lines));
    }

    @Test
    public void belowTheMinimumOrderAmountTheCartCannotBeSettled() {
        View page = openCart(AppRun.login(), line(1, 101, 3), line(7, 701, 2)); // 乐事薯片: 限时抢购 5.50
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_tips).getVisibility());
        // The lines come to 6.00 + 2 × 5.50 = 17.00, and the minimum of 50 minus 17.00 leaves
        // 33.00 short.
        assertEquals("33.00", text(page, R.id.tv_amount_tips)); // 起订 50
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());
        // The flash sale goods add the payment countdown text.
        assertTrue(text(page, R.id.cv_time).startsWith("参与抢购，请在"));
    }

    @Test
    public void promotionsReduceTheAmountAndOnlySelectedLinesCount() {
        View page = openCart(AppRun.login(), line(1, 101, 3), line(4, 401, 6));
        // 6 of goods 4 cost 239.40; 6.00 + 239.40 − 20.00 = 225.40.
        assertEquals("225.40", text(page, R.id.tv_sum)); // 6.00 + 239.40 - 粮油满200减20
        assertEquals("已优惠：¥20.00", text(page, R.id.tv_other_1));
        assertEquals("2", text(page, R.id.tv_promotion_amount)); // 满减 and 满送券
        assertEquals(View.GONE, page.findViewById(R.id.ll_tips).getVisibility());
        assertTrue(page.findViewById(R.id.btn_submit).isEnabled());
        page.findViewById(R.id.ll_promotion).performClick();
        // The promotion popup is the latest popup window; its first row is the 20.00 reduction.
        View reduce = row(promotions(), 0);
        assertEquals("满减 ¥20.00元", text(reduce, R.id.tv_type) + " " + text(reduce, R.id.tv_promotion));

        RecyclerView lines = page.findViewById(R.id.list_view);
        // Deselecting the rice line drops its 239.40 and its reduction, leaving 6.00, and must
        // also save FSelected 0 on the server.
        row(lines, 1).findViewById(R.id.fl_select).performClick();
        AppRun.await("the rice left out", () -> "6.00".equals(text(page, R.id.tv_sum))
                && !((CheckBox) row(lines, 1).findViewById(R.id.cb_select)).isChecked());
        synchronized (AppRun.server()) {
            // mine returns live rows, so their fields are read inside the monitor.
            assertEquals(0, mine("carts", 4, false).get(0).get("FSelected").getAsInt());
        }

        CheckBox all = page.findViewById(R.id.fl_foot_all);
        all.performClick();
        AppRun.await("all selected", () -> "225.40".equals(text(page, R.id.tv_sum)) && all.isChecked());
        all.performClick();
        // With nothing selected the sum is 0.00.
        AppRun.await("none selected", () -> "0.00".equals(text(page, R.id.tv_sum)) && !all.isChecked());
        row(lines, 1).findViewById(R.id.fl_select).performClick();
        // The rice alone is 239.40 − 20.00 = 219.40, because it still meets the 200 threshold.
        AppRun.await("the rice alone", () -> "219.40".equals(text(page, R.id.tv_sum)) && ((CheckBox) row(lines, 1).findViewById(R.id.cb_select)).isChecked());
    }

    @Test
    public void theChoiceOfGiftsIsLimitedToTheMaximumAndGoesToTheOrder() {
        // 12 of goods 6 make 102.00, over the 100 threshold of the gift promotion that allows two
        // drinks.
        View page = openCart(AppRun.login(), line(6, 601, 12)); // 102.00: 休闲食品满100任选饮料2件
        page.findViewById(R.id.ll_promotion).performClick();
        View promotion = row(promotions(), 0);
        assertEquals("满送", text(promotion, R.id.tv_type));
        promotion.findViewById(R.id.tv_gift).performClick();
        AppRun.await("the gifts", () -> AppRun.dialogWith(R.id.iv_confirm) != null);
        Dialog gifts = AppRun.dialogWith(R.id.iv_confirm);
        EditText water = row(gifts.findViewById(R.id.list_view), 0).findViewById(R.id.et_amount);
        // 3 is over the 2 allowed, so the input falls back to 2 with a toast.
        water.setText("3");
        assertEquals("已超出最大赠品数", ShadowToast.getTextOfLatestToast());
        assertEquals("2", water.getText().toString());
        gifts.findViewById(R.id.iv_confirm).performClick();
        View chosen = row(row(promotions(), 0).findViewById(R.id.rv_goods), 0);
        // The chosen gift shows in the promotion row with its count of 2.
        assertEquals("农夫山泉饮用天然水550ml 2/瓶", text(chosen, R.id.tv_name) + " " + text(chosen, R.id.tv_price));

        page.findViewById(R.id.btn_submit).performClick();
        // The confirm dialog's yes button lets the order go on.
        AppRun.dialog().findViewById(R.id.btn_yes).performClick(); // 未选择可用专款，是否继续？
        // The next activity's preSendList must carry the gift, item 1 with quantity "2".
        String sent = AppRun.next(20000).getIntent().getStringExtra("preSendList");
        assertTrue(sent, sent.contains("\"FItemID\":1,") && sent.contains("\"FQty\":\"2\""));
    }

    @Test
    public void aGiftRowScrolledIntoAnotherGiftChoosesThatGiftAlone() {
        // Promotion 104's gift list becomes six goods, so the gift dialog needs scrolling.
        Runnable undo = change("promotions", o -> o.get("FInterID").getAsInt() == 104, "FZpItemIDs", AppRun.server().gson.toJsonTree(new int[]{1, 2, 4, 5, 6, 7}));
        try {
            View page = openCart(AppRun.login(), line(6, 601, 12));
            page.findViewById(R.id.ll_promotion).performClick();
            row(promotions(), 0).findViewById(R.id.tv_gift).performClick();
            AppRun.await("the gifts", () -> AppRun.dialogWith(R.id.iv_confirm) != null);
            Dialog gifts = AppRun.dialogWith(R.id.iv_confirm);
            RecyclerView list = gifts.findViewById(R.id.list_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 150); // a screen that shows a row or two of them
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            // The loop scrolls 20 pixels at most 40 times, until the first view shows a gift past
            // position 1.
            for (int i = 0; i < 40 && list.getChildAdapterPosition(first) <= 1; i++) {
                list.scrollBy(0, 20);
            }
            // The gift name is read from the reused view only after scrolling, so the check is on
            // the gift it now shows.
            String name = text(first, R.id.tv_name);
            ((EditText) first.findViewById(R.id.et_amount)).setText("1");
            gifts.findViewById(R.id.iv_confirm).performClick();
            RecyclerView chosen = row(promotions(), 0).findViewById(R.id.rv_goods);
            assertEquals(1, size(chosen));
            // Only the gift typed into is chosen, not also the first gift the view showed earlier.
            assertEquals(name, text(row(chosen, 0), R.id.tv_name));
        } finally {
            undo.run();
        }
    }

    private static RecyclerView promotions() {
        // This reads the promotion list from the most recent popup window of the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_promotion);
    }

    /** The cart tab of MainAct, once loaded; lines given: the test user's cart at the stand-in holds just these. */
    public static View openCart(MainAct main, JsonObject... lines) {
        synchronized (AppRun.server()) {
            // With no lines given, the cart on the server is left as it is; otherwise the test
            // user's lines are replaced by exactly these.
            if (lines.length > 0) {
                mine("carts", 0, true);
                for (JsonObject line : lines) {
                    AppRun.server().table("carts").add(line);
                }
            }
        }
        // The test waits for tab three to get a tag before clicking it.
        AppRun.await("the tabs", () -> main.findViewById(R.id.three).getTag() != null);
        main.findViewById(R.id.three).performClick();
        // The wait needs the cart fragment's view, at least as many lines as were written, and a
        // non-empty sum.
        AppRun.await("the cart", () -> cart(main) != null && size(cart(main).findViewById(R.id.list_view)) >= lines.length
                && text(cart(main), R.id.tv_sum).length() > 0);
        return cart(main);
    }

    private static View cart(MainAct main) {
        // This returns the view of the first CartFra that has one, or null while none is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFra && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** A cart line of the test user. */
    public static JsonObject line(int itemId, int unitId, double qty) {
        JsonObject line = new JsonObject();
        // Supplier 1001 and user 2001 tie the line to the test user, which mine's orgaid filter
        // relies on.
        for (String[] kv : new String[][]{{"ydhid", "1001"}, {"orgaid", "2001"}, {"FUserMemo", ""}, {"FQtyMemo", ""}}) {
            line.addProperty(kv[0], kv[1]);
        }
        // FID is 8000 plus the goods id, for example 8007 for goods 7, so lines of different goods
        // get different ids.
        line.addProperty("FID", 8000 + itemId);
        line.addProperty("FItemID", itemId);
        line.addProperty("FUnitEntryID", unitId);
        line.addProperty("FQty", qty);
        // Lines start selected, so they count in the sum.
        line.addProperty("FSelected", 1);
        return line;
    }

    /** The test user's rows of a table at the stand-in, of the goods (0: all); remove: takes them out. The caller reads them holding the stand-in. */
    public static List<JsonObject> mine(String table, int itemId, boolean remove) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (AppRun.server()) {
            for (Iterator<JsonElement> it = AppRun.server().table(table).iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                // Rows without orgaid are skipped; itemId 0 matches every goods of the user.
                if (o.has("orgaid") && "2001".equals(o.get("orgaid").getAsString()) && (itemId == 0 || o.get("FItemID").getAsInt() == itemId)) {
                    rows.add(o);
                    if (remove) {
                        // Removing through the iterator keeps the loop going over the table while
                        // rows are taken out.
                        it.remove();
                    }
                }
            }
        }
        return rows;
    }

    /** Sets the field of the stand-in's rows that match; what it returns puts the old values back. */
    public static Runnable change(String table, Predicate<JsonObject> rows, String field, JsonElement value) {
        List<Runnable> undo = new ArrayList<>();
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table(table)) {
                JsonObject o = e.getAsJsonObject();
                if (rows.test(o)) {
                    // The old value is kept for each row; a field that was absent is removed again
                    // on undo.
                    JsonElement old = o.get(field);
                    // Every matching row gets the same value element.
                    o.add(field, value);
                    undo.add(() -> {
                        if (old == null) {
                            o.remove(field);
                        } else {
                            o.add(field, old);
                        }
                    });
                }
            }
        }
        // The restorer takes the monitor itself, and it does nothing when no row matched.
        return () -> {
            synchronized (AppRun.server()) {
                undo.forEach(Runnable::run);
            }
        };
    }

    /** The quantity of the goods in the test user's cart at the stand-in. */
    public static double qty(int itemId) {
        synchronized (AppRun.server()) {
            // This sums FQty over the user's rows for the goods, so it is 0 when there are none.
            return mine("carts", itemId, false).stream().mapToDouble(o -> o.get("FQty").getAsDouble()).sum();
        }
    }

    public static int size(RecyclerView rv) {
        // This counts the adapter's data, not the rows laid out on screen.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * The row at the adapter position, or null: all rows laid out at once, for reading them; a row to type into must be one of
     * the first (the list's own layout keeps only those that fit on the screen).
     */
    public static View row(RecyclerView rv, int position) {
        // A 99999-pixel height binds every row at once; a list laid out this way no longer
        // scrolls.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(99999, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 99999);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String text(View parent, int id) {
        // The view with the id must be a TextView, or the cast fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity act, int id) {
        // This does the same for a view in an activity.
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
