package com.oblania.ordergoods.szx.module.goods.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        RecyclerView list = goodsOf(0, 8);
        View out = rowOf(list, "怡宝纯净水555ml");
        assertEquals(View.VISIBLE, out.findViewById(R.id.iv_goods_status).getVisibility());
        assertEquals(View.INVISIBLE, out.findViewById(R.id.iv_circular_add).getVisibility());
        assertEquals(View.INVISIBLE, out.findViewById(R.id.ll_input).getVisibility());
        View variants = rowOf(list, "康师傅方便面");
        assertEquals(View.VISIBLE, variants.findViewById(R.id.ll_open_more).getVisibility());
        assertEquals(View.INVISIBLE, variants.findViewById(R.id.iv_circular_add).getVisibility());
        View plain = rowOf(list, "金龙鱼花生油5L");
        assertEquals(View.VISIBLE, plain.findViewById(R.id.iv_circular_add).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.iv_goods_status).getVisibility());
    }

    @Test
    public void aQuantityOverTheLimitIsRefusedAndOneWithinIsSaved() {
        View chips = row(goodsOf(23, 1), 0); // 膨化食品: 乐事薯片原味, 限时抢购 限购10袋
        chips.findViewById(R.id.iv_circular_add).performClick();
        AppRun.await("one bag in the cart", () -> qty(7) == 1);
        EditText amount = chips.findViewById(R.id.et_amount);
        amount.setText("11");
        AppRun.await("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("最多可订10袋", ShadowToast.getTextOfLatestToast());
        assertEquals("1", amount.getText().toString());
        amount.setText("10");
        AppRun.await("ten bags in the cart", () -> qty(7) == 10);
    }

    /** The goods of a class (0: all) in the list that the classes open, the test user's cart empty. */
    private static RecyclerView goodsOf(int groupId, int count) {
        mine("carts", 0, true);
        GoodsSearchListAct.action(groupId, "", "", AppRun.login());
        RecyclerView list = AppRun.next(GoodsSearchListAct.class).findViewById(R.id.list_view);
        AppRun.await("the goods", () -> size(list) == count);
        return list;
    }

    private static View rowOf(RecyclerView rv, String name) {
        for (int i = 0; i < size(rv); i++) {
            if (name.equals(text(row(rv, i), R.id.tv_name))) {
                return row(rv, i);
            }
        }
        throw new AssertionError("no row of " + name);
    }
}
