/*
 * Opens GoodsListAct from a logged-in main screen. It checks that the list first holds the goods
 * of the whole class and, after a subclass is clicked, only that subclass's goods. The window is
 * measured and laid out at 1080 by 1920 px so that the header's views get widths to check.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.row;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 首页分类入口的商品列表：列出该分类（含下级分类）的商品，点下级分类只列该分类的商品。
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActTest extends AppTest {

    @Test
    public void listsTheGoodsOfTheClassAndOfTheChosenSubclass() {
        GoodsListAct.action(1, 1, AppRun.login());
        GoodsListAct act = AppRun.next(GoodsListAct.class);
        RecyclerView list = act.findViewById(R.id.list_view);
        AppRun.await("the goods of 饮料", () -> names(list).size() == 3);
        assertEquals(Arrays.asList("农夫山泉饮用天然水550ml", "可口可乐330ml", "怡宝纯净水555ml"), names(list));
        assertEquals("2.25", text(row(list, 1), R.id.tv_price));

        RecyclerView head = act.findViewById(R.id.rv_head);
        // The header is awaited for its two subclass entries before the window is laid out.
        AppRun.await("the subclasses", () -> head.getAdapter().getItemCount() == 2);
        View screen = act.getWindow().getDecorView(); // 全部 leaves the subclasses and 分类 their room on the screen
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // Both the subclass row and iv_more are checked for a width above zero after the explicit
        // layout.
        assertTrue(head.getWidth() > 0 && act.findViewById(R.id.iv_more).getWidth() > 0);
        View carbonated = row(head, 1);
        assertEquals("碳酸饮料", text(carbonated, R.id.tv_key));
        carbonated.performClick();
        // The click replaces the list's data, so the wait is for its size to drop to one.
        AppRun.await("the goods of 碳酸饮料", () -> names(list).size() == 1);
        assertEquals("可口可乐330ml", names(list).get(0));
    }

    /**
     * Reads the names from the adapter's data rather than from the views, so rows not yet bound
     * count too.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (GoodsVo goods : ((GoodsAdapter) list.getAdapter()).getData()) {
            names.add(goods.getFName());
        }
        return names;
    }
}
