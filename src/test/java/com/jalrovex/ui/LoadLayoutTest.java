/*
 * Opens a member order whose id the server can no longer find and checks the failure state. It
 * then taps to retry after the id is restored and checks the loaded list. Last, it runs an
 * achievement search with no match and checks that the empty state ignores taps.
 */
package com.jalrovex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.team.AchieveAct;
import com.oblania.ordergoods.szx.module.me.team.MemberOrderDetailsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.click;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.list;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.loaded;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The list screens' states as ListAct and NetCallBack switch the LoadLayout: loading, content, empty,
 * failed with a tap to retry (only then).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadLayoutTest extends AppTest {

    @Test
    public void aFailedLoadRetriesOnTapAndAnEmptyOneDoesNot() {
        MainAct main = AppRun.login();
        JsonObject order;
        int id;
        synchronized (AppRun.server()) {
            order = AppRun.server().table("memberOrders").get(0).getAsJsonObject();
            id = order.get("FInterID").getAsInt();
            // Negating the id makes the server's lookup by the original id fail for the first
            // load.
            order.addProperty("FInterID", -id); // the stand-in does not know the order for now
        }
        MemberOrderDetailsAct.action(id, main);
        MemberOrderDetailsAct details = AppRun.next(MemberOrderDetailsAct.class);
        LoadLayout load = details.findViewById(R.id.load_layout);
        // The id is put back in finally, so the table stays intact even if waiting for the load
        // throws.
        try {
            loaded(details);
        } finally {
            synchronized (AppRun.server()) {
                order.addProperty("FInterID", id);
            }
        }
        // Status 4 comes with a toast and the retry text.
        assertEquals(4, load.getCurrentStatus());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertShows(load, "加载失败，点击重试");

        // The retry works because the id was restored; status 1, with the loading text and
        // progress, shows right after the tap.
        click(details, R.id.load_layout);
        assertEquals(1, load.getCurrentStatus());
        assertShows(load, "加载中...");
        loaded(details);
        // Status 3 hides the status view and shows the list, one row per goods entry of the order.
        assertEquals(3, load.getCurrentStatus());
        assertEquals(View.GONE, statusView(load).getVisibility());
        assertTrue(list(details).isShown());
        synchronized (AppRun.server()) {
            assertEquals(order.getAsJsonArray("FGoods").size(), list(details).getAdapter().getItemCount());
        }

        main.startActivity(new Intent(main, AchieveAct.class));
        AchieveAct achieve = AppRun.next(AchieveAct.class);
        LoadLayout records = achieve.findViewById(R.id.load_layout);
        loaded(achieve);
        ((TextView) achieve.findViewById(R.id.et_search)).setText("没有这个人");
        // The search text set just above matches no record, so the list comes back empty.
        click(achieve, R.id.btn_search);
        loaded(achieve);
        assertEquals(5, records.getCurrentStatus());
        assertShows(records, "暂无数据");
        // Tapping the empty state must not reload; the status stays 5.
        click(achieve, R.id.load_layout);
        assertEquals(5, records.getCurrentStatus());
    }

    private static View statusView(LoadLayout load) {
        // The status view is the parent of the status text, and its visibility is what the states
        // toggle.
        return (View) load.findViewById(R.id.tv_load).getParent();
    }

    /** The status view with its text is up, the list hidden; the progress only while loading. */
    private static void assertShows(LoadLayout load, String status) {
        assertEquals(status, text(load, R.id.tv_load));
        assertEquals(View.VISIBLE, statusView(load).getVisibility());
        // The progress bar is visible only with the loading text, and the list is hidden in every
        // state that shows the status view.
        assertEquals("加载中...".equals(status) ? View.VISIBLE : View.GONE, load.findViewById(R.id.pb_load).getVisibility());
        assertFalse(load.findViewById(R.id.list_view).isShown());
    }
}
