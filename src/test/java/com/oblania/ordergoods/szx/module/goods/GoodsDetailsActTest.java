package com.oblania.ordergoods.szx.module.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 商品详情：商品的名称、价格、单位来自后台，切换单位后按该单位的价格显示；收藏在后台记下又取消。
 * 分支：缺货商品只能登记到货通知；多规格商品选规格后显示并加购该规格（未填数量时不加购）。
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActTest extends AppTest {

    @Test
    public void showsTheGoodsInItsUnitsAndFavouriteTogglesOnTheServer() {
        GoodsDetailsAct act = open(1);
        assertEquals("农夫山泉饮用天然水550ml", text(act, R.id.tv_name));
        assertEquals("2.00/瓶", text(act, R.id.tv_price) + text(act, R.id.tv_unit));
        RadioGroup units = act.findViewById(R.id.rg_unit);
        assertEquals(2, units.getChildCount());
        RadioButton box = (RadioButton) units.getChildAt(1);
        assertEquals("箱(1箱=24瓶)", box.getText().toString());
        box.setChecked(true);
        AppRun.await("the price of a box", () -> "/箱".equals(text(act, R.id.tv_unit)));
        assertEquals("40.00", text(act, R.id.tv_price));

        CheckBox collect = act.findViewById(R.id.cv_collect);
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
        AppRun.await("the click", () -> true);
        for (int i = 0; i < 2; i++) {
            act.findViewById(R.id.ib_addition).performClick();
            AppRun.await("the click", () -> true);
        }
        assertEquals("7", text(act, R.id.tv_total_price));
        act.findViewById(R.id.ll_add_cart).performClick();
        AppRun.await("the variant in the cart", () -> mine("carts", 10, false).size() == 1);
        assertEquals(2, mine("carts", 10, false).get(0).get("FQty").getAsDouble(), 0);
        assertTrue(mine("carts", 3, false).isEmpty());
    }

    private static GoodsDetailsAct open(int itemId) {
        GoodsDetailsAct.action(itemId, AppRun.login());
        GoodsDetailsAct act = AppRun.next(GoodsDetailsAct.class);
        AppRun.await("the goods", () -> text(act, R.id.tv_name).length() > 0);
        return act;
    }

    private static boolean favourite() {
        return mine("collects", 1, false).stream().anyMatch(o -> o.get("FTypeID").getAsInt() == 2);
    }
}
