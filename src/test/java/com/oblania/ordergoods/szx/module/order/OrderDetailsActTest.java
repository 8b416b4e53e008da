/*
 * Opens the details of one order from the order list. It copies seeded order 1002 under a fresh id
 * and bill number, with FState 2 and FPayState 1, then opens the list and finds that copy by bill
 * number. It clicks the copy's row and checks the details screen's status, its three amounts, the
 * hidden footer and the order's lines.
 */
package com.oblania.ordergoods.szx.module.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActTest extends AppTest {

    /** An order of the 待收货 list opens its details: its lines and the amounts of the server's order. */
    @Test
    public void showsTheOrdersLinesAndAmounts() {
        String no;
        // The server object is locked while the table is scanned and grown, so the max-id scan and
        // the add see one table. deepCopy keeps the copy's edits off order 1002.
        synchronized (AppRun.server()) {
            JsonObject o = AppRun.server().find("orders", "FInterID", "1002").deepCopy();
            int id = 0;
            // The new id is one above the largest FInterID. For example, ids up to 1005 give 1006
            // and bill number SO-T3D-1006, so the copy never clashes with an existing order.
            for (JsonElement e : AppRun.server().table("orders")) {
                id = Math.max(id, e.getAsJsonObject().get("FInterID").getAsInt());
            }
            o.addProperty("FInterID", id + 1);
            o.addProperty("FBillNo", "SO-T3D-" + (id + 1));
            o.addProperty("FState", 2);
            o.addProperty("FPayState", 1);
            AppRun.server().table("orders").add(o);
            no = o.get("FBillNo").getAsString();
        }

        OrderAct.action(1, AppRun.login());
        OrderAct list = AppRun.next(OrderAct.class);
        RecyclerView rv = list.findViewById(R.id.list_view);
        AppRun.await("the orders", () -> rv.getAdapter().getItemCount() > 0);
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int i = 0;
        // The copy must already be among the loaded rows, or data.get throws
        // IndexOutOfBoundsException once i runs past the end.
        while (!((OrderVo.Item) data.get(i)).getFOrderNo().equals(no)) {
            i++;
        }
        rv.scrollToPosition(i);
        // The list is laid out at a fixed 1080x1920 so that row i has a view holder. Without
        // layout, findViewHolderForAdapterPosition returns null and the click fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();

        OrderDetailsAct act = AppRun.next(OrderDetailsAct.class);
        AppRun.await("the order", () -> act.tvOrderId.getText().toString().contains(no));
        assertEquals("状态：配送中", act.tvOrderStatus.getText().toString());
        // The three texts are compared in one string: a sum of 281.90 less a balance of 100.00
        // leaves 181.90 to pay.
        assertEquals("¥281.90 -100.00 ¥181.90", act.tvOrderSum.getText() + " " + act.tvBalanceMoney.getText() + " " + act.tvMoney.getText());
        assertEquals("paid and sent: no cancel, edit or pay", View.GONE, act.llFoot.getVisibility());
        RecyclerView lines = act.findViewById(R.id.list_view);
        assertEquals(3, lines.getAdapter().getItemCount());
        // The details screen has its own list, which needs its own layout before its first line
        // can be read.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 1920);
        View line = lines.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("可口可乐330ml", ((TextView) line.findViewById(R.id.tv_name)).getText().toString());
    }
}
