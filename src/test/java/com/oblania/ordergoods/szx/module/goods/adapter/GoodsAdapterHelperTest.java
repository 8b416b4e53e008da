/*
 * Tests the quantity controls of goods list rows in Robolectric against the server's carts table.
 * Each test first opens a list of goods, mostly through goodsOf, which also empties the test
 * user's cart. It then clicks or types on a row and waits until CartFraTest.qty shows the quantity
 * the server saved. The tests cover which controls each kind of goods shows, the purchase limit,
 * recycled rows in the table layout, variants in a dialog, and decimal minimums. Tests that alter
 * server data keep restorers from CartFraTest.change and run them in finally, so later tests see
 * the original data.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyGiftAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.change;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.qty;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.row;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;

/**
 * 商品列表行的数量输入（GoodsAdapterHelper / GoodsInputView）：缺货只显示状态、多规格展开规格、
 * 其余可加购；输入超过可订数量（限时抢购的限购）时退回原数量并提示，不超过时保存到后台购物车。
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsAdapterHelperTest extends AppTest {

    @Test
    public void eachRowOffersWhatItsGoodsAllow() {
        // Group 0 lists every class; the test waits for exactly eight goods before looking rows up
        // by name.
        RecyclerView list = goodsOf(0, 8);
        View out = rowOf(list, "怡宝纯净水555ml");
        assertEquals(View.VISIBLE, out.findViewById(R.id.iv_goods_status).getVisibility());
        // The out-of-stock row hides its add button and input with INVISIBLE, which keeps their
        // space, while the plain row's status icon is GONE.
        assertEquals(View.INVISIBLE, out.findViewById(R.id.iv_circular_add).getVisibility());
        assertEquals(View.INVISIBLE, out.findViewById(R.id.ll_input).getVisibility());
        View variants = rowOf(list, "康师傅方便面");
        // Goods with variants show the open-more control in place of the add button.
        assertEquals(View.VISIBLE, variants.findViewById(R.id.ll_open_more).getVisibility());
        assertEquals(View.INVISIBLE, variants.findViewById(R.id.iv_circular_add).getVisibility());
        View plain = rowOf(list, "金龙鱼花生油5L");
        assertEquals(View.VISIBLE, plain.findViewById(R.id.iv_circular_add).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.iv_goods_status).getVisibility());
    }

    @Test
    public void aQuantityOverTheLimitIsRefusedAndOneWithinIsSaved() {
        // Group 23 holds just the chips, goods 7, whose flash sale limit is 10 bags.
        View chips = row(goodsOf(23, 1), 0); // 膨化食品: 乐事薯片原味, 限时抢购 限购10袋
        chips.findViewById(R.id.iv_circular_add).performClick();
        // One tap on add saves a quantity of 1 to the server cart.
        AppRun.await("one bag in the cart", () -> qty(7) == 1);
        EditText amount = chips.findViewById(R.id.et_amount);
        // 11 is over the limit of 10, so the input is expected to revert to the saved 1 with the
        // limit toast.
        amount.setText("11");
        AppRun.await("the refusal", () -> "最多可订10袋".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", amount.getText().toString());
        amount.setText("10");
        // 10 equals the limit, so it is saved; the wait also requires
        // GoodsAdapter.getCompleteCount() to be 0.
        AppRun.await("ten bags in the cart", () -> qty(7) == 10 && GoodsAdapter.getCompleteCount() == 0);
    }

    @Test
    public void tableRowsSaveTheirOwnGoodsWhenTypedInTurnOrScrolledIntoOtherGoods() {
        // This empties the test user's cart on the server so that all quantities start from zero.
        mine("carts", 0, true);
        WholeBuyGiftAct.action("0", 6, 0, AppRun.login()); // 表格样式
        RecyclerView list = AppRun.next(WholeBuyGiftAct.class).findViewById(R.id.list_view);
        // More than six goods are needed so that scrolling can rebind the first row's view to
        // goods further on.
        AppRun.await("the goods", () -> size(list) > 6);
        List<GoodsVo> goods = ((GoodsAdapter) list.getAdapter()).getData();
        // A 150-pixel-high screen binds only the first rows, so scrolling recycles their views.
        layOut(list, 150);
        // The view is kept on purpose: after scrolling it will show other goods, and typing into
        // it must save those.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) first.findViewById(R.id.et_amount)).setText("2");
        ((EditText) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_amount)).setText("3");
        // Two rows typed in turn must each save their own goods, 2 and 3.
        AppRun.await("both rows saved", () -> qty(goods.get(0).getFItemID()) == 2 && qty(goods.get(1).getFItemID()) == 3);

        // the first row's view, scrolled down, shows goods further on that are in stock
        layOut(list, 150);
        // The loop scrolls 20 pixels at a time, at most 40 times (800 pixels). It stops once the
        // kept view shows goods past position 1 whose amount input is visible, that is, goods in
        // stock.
        for (int i = 0; i < 40 && !(list.getChildAdapterPosition(first) > 1 && first.findViewById(R.id.et_amount).getVisibility() == View.VISIBLE); i++) {
            list.scrollBy(0, 20);
        }
        // The goods bound to the kept view are read from its current adapter position.
        GoodsVo other = goods.get(list.getChildAdapterPosition(first));
        ((EditText) first.findViewById(R.id.et_amount)).setText("4");
        AppRun.await("the other goods saved", () -> qty(other.getFItemID()) == 4);
        // The first goods must keep their 2, both in the adapter data and in the server cart,
        // after the view was reused.
        assertEquals("2", goods.get(0).getFShoppingQtyV());
        assertEquals(2, qty(goods.get(0).getFItemID()), 0);
    }

    @Test
    public void aVariantClearedLeavesTheGoodsMarkedWhileAnotherHasAQuantity() {
        // Group 21 holds one goods with two variants, items 9 and 10.
        RecyclerView list = goodsOf(21, 1); // 康师傅方便面: 红烧牛肉面, 香辣牛肉面
        row(list, 0).findViewById(R.id.iv_open_more).performClick();
        // The variants open in a dialog found by its tv_complete view; the wait needs both variant
        // rows loaded.
        AppRun.await("the variants", () -> AppRun.dialogWith(R.id.tv_complete) != null
                && size(AppRun.dialogWith(R.id.tv_complete).findViewById(R.id.list_view)) == 2);
        RecyclerView variants = AppRun.dialogWith(R.id.tv_complete).findViewById(R.id.list_view);
        for (int i = 0; i < 2; i++) {
            row(variants, i).findViewById(R.id.iv_circular_add).performClick();
            // An always-true await sits between the two clicks, as the details loop in CartFraTest
            // does.
            AppRun.await("the click", () -> true);
        }
        AppRun.await("both variants in the cart", () -> qty(9) == 1 && qty(10) == 1 && GoodsAdapter.getCompleteCount() == 0);
        // Subtracting from 1 clears variant 9 to 0. The goods row must still show 1, the other
        // variant's quantity, and not a cleared mark.
        row(variants, 0).findViewById(R.id.ib_subtraction).performClick();
        AppRun.await("one variant cleared", () -> qty(9) == 0 && GoodsAdapter.getCompleteCount() == 0);
        assertEquals("1", ((GoodsAdapter) list.getAdapter()).getData().get(0).getFShoppingQtyV());
    }

    @Test
    public void inDecimalsAMultipleOfAFractionalMinimumIsSavedAndALonePointLeftIsNoQuantity() {
        // The restorers gathered here run in finally, so the supplier and goods rows get back
        // their old values even if the test fails.
        List<Runnable> undo = new ArrayList<>();
        // find reads the current FParaList before change takes the lock, so the read also holds
        // the server's monitor.
        synchronized (AppRun.server()) {
            undo.add(change("suppliers", o -> o.get("supplierId").getAsString().equals("1001"), "FParaList",
                    new JsonPrimitive(AppRun.server().find("suppliers", "supplierId", "1001").get("FParaList").getAsString()
                            .replace("ydhDecimalBit==0", "ydhDecimalBit==1"))));
        }
        // Goods 5, the oil, gets a minimum quantity of 0.1.
        undo.add(change("goods", o -> o.get("FItemID").getAsInt() == 5, "FMinQty", new JsonPrimitive(0.1)));
        try {
            View oil = row(goodsOf(32, 1), 0); // 金龙鱼花生油5L, 起订 0.1
            oil.findViewById(R.id.iv_circular_add).performClick();
            // One tap on add puts the minimum, 0.1, in the cart.
            AppRun.await("the minimum in the cart", () -> qty(5) == 0.1);
            EditText amount = oil.findViewById(R.id.et_amount);
            amount.setText("0.3");
            // 0.3 is three times the 0.1 minimum, so it is saved as typed.
            AppRun.await("three times the minimum in the cart", () -> qty(5) == 0.3);
            // A lone point with focus lost must count as no quantity: the add button returns and
            // the cart line goes to 0.
            amount.setText(".");
            amount.clearFocus();
            assertEquals(View.VISIBLE, oil.findViewById(R.id.iv_circular_add).getVisibility());
            AppRun.await("none in the cart", () -> qty(5) == 0 && GoodsAdapter.getCompleteCount() == 0);
        } finally {
            undo.forEach(Runnable::run);
        }
    }

    /** Lays the list out as a screen that shows the given height of it. */
    private static void layOut(RecyclerView list, int height) {
        // The list is 1080 wide and exactly the given height tall, so only the rows that fit in
        // that height are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** The goods of a class (0: all) in the list that the classes open, the test user's cart empty. */
    private static RecyclerView goodsOf(int groupId, int count) {
        // The cart is emptied first, so every listed row starts without a quantity.
        mine("carts", 0, true);
        GoodsSearchListAct.action(groupId, "", "", AppRun.login());
        RecyclerView list = AppRun.next(GoodsSearchListAct.class).findViewById(R.id.list_view);
        // This waits for an exact count, so a wrong group stalls here rather than returning a
        // shorter list.
        AppRun.await("the goods", () -> size(list) == count);
        return list;
    }

    /**
     * This looks up the first row whose tv_name equals the name. CartFraTest.row lays out the
     * whole list on every call, and the lookup fails with AssertionError when no row matches.
     */
    private static View rowOf(RecyclerView rv, String name) {
        for (int i = 0; i < size(rv); i++) {
            if (name.equals(text(row(rv, i), R.id.tv_name))) {
                return row(rv, i);
            }
        }
        throw new AssertionError("no row of " + name);
    }
}
