/*
 * Checks the special-fund balance screen against the currs table. The rows shown before the empty
 * balances are ticked must be no more than those shown after. With them ticked, there must be one
 * row for each distinct fund name whose ydhid is 1001, and the rows' amounts must add up to the
 * total. A search by the first two characters of one name must then leave only that fund. The
 * screen is opened and read with the helpers of DistributionTest.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.TreeSet;

import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.list;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.loaded;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.meMenu;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.row;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 专款余额表: the special funds' balances of today, with the empty ones when 显示空余额 is ticked, and the search (also
 * typed before the first answer).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCurrTest extends AppTest {

    @Test
    public void fundBalancesShowWithOrWithoutTheEmptyOnesAndFilterByName() {
        MainAct main = AppRun.login();
        meMenu(main, R.id.tl_curr, "专款余额");
        ReportCurrAct act;
        synchronized (AppRun.server()) { // typed before the stand-in answers: nothing to filter yet
            act = AppRun.next(ReportCurrAct.class);
            ((TextView) act.findViewById(R.id.et_search)).setText("x");
        }
        // Waits for the first list, which the search typed before it must not have broken.
        loaded(act);
        assertEquals(LocalDate.now().toString(), text(act, R.id.tv_date));
        // The row count without empty balances is kept to bound the count that follows.
        int nonZero = funds(act).getData().size();

        CheckBox empty = act.findViewById(R.id.cb_filter_empty);
        assertEquals("显示空余额", empty.getText().toString());
        // Ticking the box reloads the list, hence the second wait.
        empty.setChecked(true);
        loaded(act);
        // A TreeSet drops repeated names, so a fund with several rows counts once, and it sorts
        // the names for last() below.
        TreeSet<String> funds = new TreeSet<>();
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("currs")) {
                JsonObject c = e.getAsJsonObject();
                if ("1001".equals(c.get("ydhid").getAsString())) {
                    funds.add(c.get("FName").getAsString());
                }
            }
        }
        int n = funds(act).getData().size();
        // Header rows sit ahead of the data in adapter positions, so data item i is read at head +
        // i.
        int head = funds(act).getHeaderLayoutCount();
        assertEquals(funds.size(), n);
        assertTrue(nonZero <= n);
        TreeSet<String> shown = new TreeSet<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < n; i++) {
            shown.add(row(act, head + i, R.id.tv_name));
            // Each amount text must parse as a plain decimal for BigDecimal.
            sum = sum.add(new BigDecimal(row(act, head + i, R.id.tv_amount)));
        }
        assertEquals(funds, shown);
        // compareTo ignores scale, so a sum of 12.5 equals a total shown as 12.50.
        assertEquals(0, sum.compareTo(new BigDecimal(act.tvAmount.getText().toString())));

        String name = funds.last();
        ((TextView) act.findViewById(R.id.et_search)).setText(name.substring(0, 2));
        assertEquals(1, funds(act).getData().size());
        assertEquals(name, row(act, head, R.id.tv_name));
    }

    private static BaseQuickAdapter<?, ?> funds(ReportCurrAct act) {
        // list() lays out the RecyclerView before its adapter is returned.
        return (BaseQuickAdapter<?, ?>) list(act).getAdapter();
    }
}
