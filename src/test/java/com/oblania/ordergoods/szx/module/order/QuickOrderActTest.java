/*
 * Tests the quick order screen opened from the home screen. A name search, routed through
 * GoodsSearchAct and handed back as an activity result, narrows the often bought goods to the two
 * whose names contain the word. The favourites tab lists a single favourite, and tapping its add
 * button updates the total, the item count and the hint about the minimum order. open() returns
 * only once more than two goods are listed. names() reads the adapter's data instead of views, so
 * no layout is needed.
 */
package com.oblania.ordergoods.szx.module.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.line;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.row;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 快速下单：按名称搜索后只列出常购商品中名称含该词的商品。收藏页签列出收藏的商品；合计随录入的数量更新，并提示距起送金额的差额。
 */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderActTest extends AppTest {

    @Test
    public void findsTheOftenBoughtGoodsByName() {
        QuickOrderAct act = open();
        RecyclerView list = act.findViewById(R.id.list_view);
        act.findViewById(R.id.tv_search).performClick();
        GoodsSearchAct search = AppRun.next(GoodsSearchAct.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("金龙鱼");
        search.findViewById(R.id.tv_search).performClick();
        // The search screen's result is delivered by hand to the request the quick order screen
        // started.
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppRun.await("the goods found", () -> names(list).size() == 2);
        List<String> found = names(list);
        // The names are sorted before comparing, so the list's own order does not matter.
        Collections.sort(found);
        assertEquals(Arrays.asList("金龙鱼东北大米5kg", "金龙鱼花生油5L"), found);
        // The search word stays shown in the quick order screen's search field.
        assertEquals("金龙鱼", text(act, R.id.tv_search));
    }

    @Test
    public void theFavouritesTabTakesQuantitiesAndTheTotalsTellWhatTheMinimumLacks() {
        synchronized (AppRun.server()) {
            mine("carts", 0, true);
            // Every collect with FTypeID 2 is removed and one line for goods 5 is added as type 2,
            // leaving exactly one favourite.
            mine("collects", 0, false).stream().filter(o -> o.get("FTypeID").getAsInt() == 2).forEach(AppRun.server().table("collects")::remove);
            JsonObject favourite = line(5, 501, 0); // the only favourite: 金龙鱼花生油5L, 89.00
            favourite.addProperty("FTypeID", 2);
            AppRun.server().table("collects").add(favourite);
        }
        QuickOrderAct act = open();
        // With nothing chosen the total is ¥0.00 and the hint shows 50 still lacking, with the
        // tips row visible.
        assertEquals("¥0.00 50", text(act, R.id.tv_money) + " " + text(act, R.id.tv_amount_tips));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_tips).getVisibility());
        act.findViewById(R.id.fl_collect).performClick();
        RecyclerView list = act.findViewById(R.id.list_view);
        AppRun.await("the favourites", () -> names(list).equals(Collections.singletonList("金龙鱼花生油5L")));
        // One tap on add makes the total ¥89.00 and 共1件. Since 89.00 covers the 50 that was
        // lacking, the tips row is hidden.
        row(list, 0).findViewById(R.id.iv_circular_add).performClick();
        AppRun.await("the new totals", () -> "¥89.00".equals(text(act, R.id.tv_money)));
        assertEquals("共1件", act.tvAmount.getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.ll_tips).getVisibility());
    }

    /** QuickOrderAct as the home page opens it, showing the often bought goods. */
    private static QuickOrderAct open() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, QuickOrderAct.class));
        QuickOrderAct act = AppRun.next(QuickOrderAct.class);
        // Waiting for more than two goods ensures that the search's result of two is a real
        // narrowing.
        AppRun.await("the often bought goods", () -> names((RecyclerView) act.findViewById(R.id.list_view)).size() > 2);
        return act;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter's data holds every row, laid out or not. The cast throws ClassCastException
        // if the list uses another adapter.
        for (GoodsVo goods : ((GoodsAdapter) list.getAdapter()).getData()) {
            names.add(goods.getFName());
        }
        return names;
    }
}
