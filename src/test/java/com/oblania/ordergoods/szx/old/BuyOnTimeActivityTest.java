package com.oblania.ordergoods.szx.old;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.qty;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.row;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.size;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;

/**
 * 限时抢购（首页的限时抢购入口）：后台的场次与其商品的抢购价、原价和限购；点商品打开详情，以抢购价加入购物车。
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
        assertEquals("08:00 抢购中", text(slots.getChildAt(0), R.id.tv_time_class_time) + " " + text(slots.getChildAt(0), R.id.tv_time_class_status));
        RecyclerView goods = act.findViewById(R.id.list_view);
        AppRun.await("the goods of the slot", () -> size(goods) == 1);
        View chips = row(goods, 0);
        assertEquals("乐事薯片原味 5.50/袋 ¥6.50 限购10袋", text(chips, R.id.tv_item_buy_time_title) + " " + text(chips, R.id.tv_item_buy_time_money)
                + text(chips, R.id.tv_item_buy_time_money_min) + " " + text(chips, R.id.tv_item_buy_time_money_before) + " " + text(chips, R.id.tv_max_qty_buy));

        chips.performClick();
        GoodsDetailsAct details = AppRun.next(GoodsDetailsAct.class);
        AppRun.await("the flash price", () -> "5.50".equals(text(details, R.id.tv_price)));
        details.findViewById(R.id.ib_addition).performClick();
        AppRun.await("the click", () -> true);
        details.findViewById(R.id.ll_add_cart).performClick();
        AppRun.await("a bag in the cart", () -> qty(7) == 1);
    }
}
