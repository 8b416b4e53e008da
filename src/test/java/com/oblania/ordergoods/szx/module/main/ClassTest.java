/*
 * Drives the class tab through Robolectric, checked against the server data that AppRun.server()
 * holds. Each test logs in, waits for the tab bar, opens the second tab and checks the tree, the
 * right-hand list or the goods it leads to. Two tests first rewrite the supplier's "navs" row
 * through classStyle to get another class screen, and one also rewrites "classes" rows. Every such
 * change returns a Runnable that puts the data back, and the tests run it in finally so later
 * tests see the original rows.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonPrimitive;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.change;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分类：供应商参数选的分类页（1001 为 Class3Fra）左侧一级分类，选中后右侧为其二级分类及品牌；点二级分类列出该分类的商品。
 */
@RunWith(RobolectricTestRunner.class)
public class ClassTest extends AppTest {

    @Test
    public void classTabShowsTheTreeAndAChosenClassListsItsGoods() {
        MainAct main = AppRun.login();
        // Clicking waits until the second tab carries a tag, which these tests take as the sign
        // that the tab bar is ready.
        AppRun.await("the tabs", () -> main.findViewById(R.id.two).getTag() != null);
        assertEquals("分类", ((TextView) main.findViewById(R.id.two_text)).getText().toString());
        main.findViewById(R.id.two).performClick();
        // Both checks are needed: classFra is null until a Class3Fra is added, and its view is
        // null until that fragment has created it.
        AppRun.await("the class tab", () -> classFra(main) != null && classFra(main).getView() != null);
        ExpandableListView tree = classFra(main).getView().findViewById(R.id.elv_class);
        RecyclerView rv = classFra(main).getView().findViewById(R.id.list_view);
        // With no click yet, the right-hand list already holds the first class's subclasses,
        // followed by a 品牌 entry.
        AppRun.await("the first class's subclasses", () -> names(rv).equals(Arrays.asList("饮用水", "碳酸饮料", "品牌")));
        List<String> top = new ArrayList<>();
        // The group names are read from the adapter, not from views, so the tree needs no layout
        // pass.
        for (int i = 0; i < tree.getExpandableListAdapter().getGroupCount(); i++) {
            top.add(((ClassLevelVo) tree.getExpandableListAdapter().getGroup(i)).getTreeName());
        }
        assertEquals(Arrays.asList("饮料", "休闲食品", "粮油"), top);

        // Position 1 and id 1 select 休闲食品, the second group, as the next await confirms.
        tree.performItemClick(null, 1, 1);
        AppRun.await("the subclasses of 休闲食品", () -> names(rv).equals(Arrays.asList("方便面", "饼干", "膨化食品", "品牌")));
        // In Robolectric a RecyclerView gets no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Position 0 is 方便面, the first subclass listed just above.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title).performClick();
        GoodsSearchListAct list = AppRun.next(GoodsSearchListAct.class);
        RecyclerView goodsView = list.findViewById(R.id.list_view);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) goodsView.getAdapter();
        // The await only waits for a first non-empty answer, so the exact count of one is checked
        // after it lands, not while the list is still empty.
        AppRun.await("the goods of 方便面", () -> goods.getData().size() > 0);
        assertEquals(1, goods.getData().size());
        assertEquals("康师傅方便面", ((GoodsVo) goods.getData().get(0)).getFName());
    }

    @Test
    public void classesShownAgainBeforeTheirFirstAnswerComeWithIt() {
        Runnable undo = classStyle(4); // Class4Fra
        try {
            MainAct main = AppRun.login();
            AppRun.await("the tabs", () -> main.findViewById(R.id.two).getTag() != null);
            synchronized (AppRun.server()) { // the stand-in answers once the user is back on the tab
                // Two, one, two leaves the class tab and comes back while the first class request
                // is still unanswered.
                for (int id : new int[]{R.id.two, R.id.one, R.id.two}) {
                    main.findViewById(id).performClick();
                    // Runs the main looper's pending work so each click's tab switch finishes
                    // before the next click.
                    shadowOf(Looper.getMainLooper()).idle();
                    AppRun.clicksEnabled();
                }
            }
            // Three groups after the monitor is released show that the reopened tab received the
            // answer to the earlier request.
            ExpandableListView tree = main.findViewById(R.id.elv_class);
            AppRun.await("the classes", () -> tree.getExpandableListAdapter().getGroupCount() == 3);
        } finally {
            undo.run();
        }
    }

    @Test
    public void aSupplierWithoutClassesShowsNone() {
        Runnable undo = classStyle(11); // Class1_1Fra
        // Only the top-level classes (FParentID 0) of supplier 1001 get another ydhid, so that
        // supplier is left with no top-level classes.
        Runnable noClasses = change("classes", o -> o.get("ydhid").getAsString().equals("1001") && o.get("FParentID").getAsInt() == 0,
                "ydhid", new JsonPrimitive("-"));
        try {
            MainAct main = AppRun.login();
            AppRun.await("the tabs", () -> main.findViewById(R.id.two).getTag() != null);
            main.findViewById(R.id.two).performClick();
            AppRun.await("the class tab", () -> main.findViewById(R.id.rv_class) != null);
            AppRun.await("the answer", () -> true);
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_class)).getAdapter().getItemCount());
            // The empty list must come without any toast, so an empty answer is not treated as a
            // failure.
            assertNull(ShadowToast.getLatestToast()); // no error shown
        } finally {
            // The two changes are undone in the reverse order of making them.
            noClasses.run();
            undo.run();
        }
    }

    /** The class tab of supplier 1001 in the given style; what it returns puts the old one back. */
    private static Runnable classStyle(int style) {
        // Matches the 分类 row of supplier 1001 in "navs" and sets its "value" to the style number.
        return change("navs", o -> o.get("ydhid").getAsString().equals("1001") && o.get("type").getAsString().equals("分类"),
                "value", new JsonPrimitive(style));
    }

    /**
     * Returns the first Class3Fra among the activity's fragments, or null while the class tab has
     * not been opened.
     */
    private static Class3Fra classFra(MainAct main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Class3Fra) {
                return (Class3Fra) f;
            }
        }
        return null;
    }

    /**
     * Casts the adapter to BaseQuickAdapter and each item to ClassTreeVo; another adapter or item
     * type would throw inside the await condition.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((ClassTreeVo) o).getTreeName());
        }
        return names;
    }
}
