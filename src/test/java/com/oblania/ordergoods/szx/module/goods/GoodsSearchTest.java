/*
 * Tests the goods search flow in Robolectric, from the search page to the results list and back.
 * The first test logs in and opens GoodsSearchAct. It waits for the hot words and the suggestions
 * from the server, then searches and reads the results off the list page's adapter. It then checks
 * the history both on the search page and in the server's searchHistory table, before and after
 * clearing it. The second test applies a brand filter on a results page and searches a new word
 * from there. It hands the search page's result back to the list by hand and checks that the old
 * filter no longer narrows the results. words reads the word lists on the page, and history reads
 * the server table under its lock.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.vo.ValueVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商品搜索：热门词来自后台，输入时出联想词；搜索后记入历史并列出名称含该词的商品；清空历史在后台也清掉。
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest extends AppTest {

    @Test
    public void searchListsTheMatchingGoodsAndKeepsTheWordInHistory() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, GoodsSearchAct.class));
        GoodsSearchAct search = AppRun.next(GoodsSearchAct.class);
        // The hot-word list fills from the server after the page opens, so the test waits on its
        // exact contents before typing.
        AppRun.await("the hot words", () -> words(search, R.id.rv_hot).equals(Arrays.asList("矿泉水", "可乐", "方便面")));

        ((EditText) search.findViewById(R.id.et_search)).setText("水");
        // Setting the text is what triggers the suggestions; the two expected names are exactly
        // the goods that contain the word, and the results below must match them.
        AppRun.await("the suggestions", () -> words(search, R.id.rv_words).equals(Arrays.asList("农夫山泉饮用天然水550ml", "怡宝纯净水555ml")));
        search.findViewById(R.id.tv_search).performClick();
        // The results open as a new activity that AppRun.next hands back; the search page stays
        // underneath, so it can still be read at the history check.
        GoodsSearchListAct list = AppRun.next(GoodsSearchListAct.class);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.list_view)).getAdapter();
        // The test reads the names only once the adapter has data, so an empty list stalls here
        // instead of failing the name comparison.
        AppRun.await("the results", () -> goods.getData().size() > 0);
        List<String> names = new ArrayList<>();
        for (Object g : goods.getData()) {
            names.add(((GoodsVo) g).getFName());
        }
        assertEquals(Arrays.asList("农夫山泉饮用天然水550ml", "怡宝纯净水555ml"), names);
        // The newest word is expected at position 0, so the size check guards the get(0) until the
        // history has loaded.
        AppRun.await("the history", () -> words(search, R.id.rv_history).size() > 0 && words(search, R.id.rv_history).get(0).equals("水"));
        // This checks that the server recorded the word too, not only the page.
        assertTrue(history().contains("水"));

        // The clear must empty both the on-screen list and the test user's rows in the server
        // table.
        search.findViewById(R.id.iv_clear).performClick();
        AppRun.await("the history cleared", () -> words(search, R.id.rv_history).isEmpty());
        assertEquals(0, history().size());
    }

    @Test
    public void aNewWordSearchedFromTheResultsDropsTheFilterOfTheOldOne() {
        // This opens the results straight for the word "水" with group 0, skipping the search page.
        GoodsSearchListAct.action(0, "水", "", AppRun.login());
        GoodsSearchListAct list = AppRun.next(GoodsSearchListAct.class);
        RecyclerView goods = list.findViewById(R.id.list_view);
        // Both goods containing the word must be listed before filtering, so the later single
        // result shows the filter's effect.
        AppRun.await("the results", () -> GoodsListActTest.names(goods).size() == 2);
        list.findViewById(R.id.tv_filter).performClick();
        AppRun.await("the filter", () -> AppRun.dialogWith(R.id.ll_attr) != null);
        AlertDialog filter = (AlertDialog) AppRun.dialogWith(R.id.ll_attr);
        // This relies on the layout order inside ll_attr: child 1 is taken as the brand group, and
        // its first CheckBox as the brand named in the note.
        ViewGroup brands = (ViewGroup) ((ViewGroup) filter.findViewById(R.id.ll_attr)).getChildAt(1);
        ((CheckBox) brands.getChildAt(0)).setChecked(true); // 品牌: 农夫山泉
        // The positive button applies the filter, and the list narrows to one name.
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await("the filtered results", () -> GoodsListActTest.names(goods).equals(Arrays.asList("农夫山泉饮用天然水550ml")));

        // Here the search page is opened from the results page, so its outcome returns as an
        // activity result rather than a new list.
        list.findViewById(R.id.tv_search).performClick();
        GoodsSearchAct search = AppRun.next(GoodsSearchAct.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("可乐");
        search.findViewById(R.id.tv_search).performClick();
        // Robolectric does not pass results between activities by itself. The list's pending
        // request is taken and fed the search page's result code and intent through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Only the cola may be listed: the brand filter chosen for the old word would have
        // excluded it, so its absence proves the filter was dropped.
        AppRun.await("the results of the new word", () -> GoodsListActTest.names(goods).equals(Arrays.asList("可口可乐330ml")));
    }

    /**
     * This reads a word list on the search page by its view id. It returns each adapter item's
     * FValue in adapter order, and every item must be a ValueVo or the cast fails.
     */
    private static List<String> words(GoodsSearchAct act, int listId) {
        List<String> words = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(listId)).getAdapter()).getData()) {
            words.add(((ValueVo) o).getFValue());
        }
        return words;
    }

    /** The test user's search history on the stand-in. */
    private static List<String> history() {
        // Only rows whose orgaid is "2001" count, the id LoginTest shows belongs to the logged-in
        // test user.
        List<String> words = new ArrayList<>();
        // The rows are read while holding the server object's monitor, as the shared helpers in
        // CartFraTest do.
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("searchHistory")) {
                if ("2001".equals(e.getAsJsonObject().get("orgaid").getAsString())) {
                    words.add(e.getAsJsonObject().get("FValue").getAsString());
                }
            }
        }
        // The words come back in table order, and the list is empty when the user has no history
        // rows.
        return words;
    }
}
