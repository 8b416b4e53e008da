/*
 * Drives the account screens of the main screen's fourth tab under Robolectric and checks what
 * they show against the rows of the server's tables. Each test logs in, opens a screen through an
 * entry of the account menu (`me`, then `tab`), and uses AppRun.await until the adapter has
 * filled. It then reads the BaseQuickAdapter's data through `data`, and lays rows out through
 * `row` to click them or read them. The server's tables are read or changed only inside blocks
 * synchronized on AppRun.server(). A row a test adds is removed in a finally block, so the data
 * stays the same for other tests.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.DocVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.module.me.distribution.DistributionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens of my page: ledger, a bill's lines, purchase records, payment records and the settlement. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends AppTest {

    /**
     * The ledger must list exactly the bills whose orgaid is 2001 and whose FDate is on or after
     * three months ago. Its summary must count the two transaction types, and clicking bill 5003
     * must open its three lines.
     */
    @Test
    public void ledgerListsTheBillsAndOpensTheirLines() {
        MainAct main = me();
        tab(main, "对账单");
        BillRecordAct ledger = AppRun.next(BillRecordAct.class);
        RecyclerView rv = ledger.findViewById(R.id.list_view);
        // The adapter fills after the screen is created, so the rows are read only once at least
        // one is present.
        AppRun.await("the ledger", () -> rv.getAdapter().getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        int jh = 0;
        int fk = 0;
        // Collects each row's bill number in adapter order and counts the rows of type 2222 and of
        // type 2323. These two counts fill the first and second number of the summary text checked
        // below.
        for (Object o : data(rv)) {
            BillRecordPageVo.BillRecordVo b = (BillRecordPageVo.BillRecordVo) o;
            shown.add(b.getFBillNo());
            jh += b.getFTrantype() == 2222 ? 1 : 0;
            fk += b.getFTrantype() == 2323 ? 1 : 0;
        }
        // The result is in yyyy-MM-dd form, and FDate strings of that form sort the same as the
        // dates they write, so compareTo >= 0 keeps bills dated on or after it.
        String from = LocalDate.now().minusMonths(3).toString();
        List<String> want = new ArrayList<>();
        String no;
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("bills")) {
                JsonObject b = e.getAsJsonObject();
                // The has check skips rows without an orgaid before get is read, since get would
                // return null there.
                if (b.has("orgaid") && "2001".equals(b.get("orgaid").getAsString()) && b.get("FDate").getAsString().compareTo(from) >= 0) {
                    want.add(b.get("FBillNo").getAsString());
                }
            }
            // Equal sizes plus containment prove the same set of bill numbers only while no bill
            // number repeats.
            assertEquals(want.size(), shown.size());
            assertTrue(shown.containsAll(want));
            assertEquals(String.format("共%s笔进货，%s笔付款", jh, fk), ledger.tvDes.getText().toString());

            no = AppRun.server().find("bills", "FInterID", "5003").get("FBillNo").getAsString();
        }
        // Because shown was built in adapter order, its index is the adapter position of bill
        // 5003. The number was read under the lock and is used after the lock is released.
        row(rv, shown.indexOf(no)).performClick();
        BillDetailsAct bill = AppRun.next(BillDetailsAct.class);
        RecyclerView lines = bill.findViewById(R.id.list_view);
        AppRun.await("the lines", () -> lines.getAdapter().getItemCount() == 3);
        // The two texts are joined with one space, so the count and the money text are checked in
        // one assertion.
        assertEquals("共3笔 金额：261.00", bill.tvDes.getText() + " " + bill.tvMoney.getText());
        assertEquals("no signature photos", View.GONE, bill.rvList.getVisibility());
    }

    /**
     * The payment list's summary must count all loaded rows, and an oddment line must show only on
     * the bills that have one. On the settlement screen, selecting the first open bill must raise
     * the chosen total from zero to that bill's uncleared amount.
     */
    @Test
    public void paymentRecordsAndTheSettlementShowTheServersPayments() {
        MainAct main = me();
        tab(main, "付款记录");
        PayRecordAct pays = AppRun.next(PayRecordAct.class);
        RecyclerView rv = pays.findViewById(R.id.list_view);
        AppRun.await("the payments", () -> rv.getAdapter().getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        for (Object o : data(rv)) {
            shown.add(((PayRecordPageVo.PayRecordVo) o).getFBillNo());
        }
        assertEquals(String.format("共%s笔付款", shown.size()), pays.tvDes.getText().toString());
        synchronized (AppRun.server()) {
            // Maps bill 5005's number to its adapter position through shown, then reads the row's
            // tv_des.
            View odd = row(rv, shown.indexOf(AppRun.server().find("bills", "FInterID", "5005").get("FBillNo").getAsString())).findViewById(R.id.tv_des);
            assertEquals("抹零：0.50", ((TextView) odd).getText().toString());
            View none = row(rv, shown.indexOf(AppRun.server().find("bills", "FInterID", "5002").get("FBillNo").getAsString())).findViewById(R.id.tv_des);
            assertEquals("no oddment", View.GONE, none.getVisibility());
        }

        // main still holds the account menu, so the settlement screen is opened from the same
        // tabs.
        tab(main, "去付款");
        SettlementAct settle = AppRun.next(SettlementAct.class);
        RecyclerView open = settle.findViewById(R.id.list_view);
        AppRun.await("the open bills", () -> open.getAdapter().getItemCount() > 0);
        SettlementPageVo.SettlementVo first = (SettlementPageVo.SettlementVo) data(open).get(0);
        assertEquals("已选0单：¥0.00", settle.tvPayAmount.getText().toString());
        row(open, 0).findViewById(R.id.v_click_head).performClick();
        // The expected text appends getFAmountUnCplV's string form, so the screen must format the
        // amount the same way, such as two decimals.
        assertEquals("已选1单：¥" + first.getFAmountUnCplV(), settle.tvPayAmount.getText().toString());
    }

    /** 进货记录: a purchase bill's details show what the bill bought on each line; leaving right after typing a search is quiet. */
    @Test
    public void aPurchaseBillShowsWhatItBoughtOnEachLine() {
        MainAct main = me();
        tab(main, "进货记录");
        // Builds the activity from the intent that the tab started rather than taking it with
        // AppRun.next, so that the test holds the controller and can pause, stop and destroy it
        // afterwards.
        ActivityController<GoodsRecordAct> records = Robolectric.buildActivity(GoodsRecordAct.class, started()).setup(); // to leave it
        RecyclerView bills = records.get().findViewById(R.id.list_view);
        AppRun.await("the purchases", () -> bills.getAdapter().getItemCount() > 0);
        row(bills, 0).performClick();
        GoodsRecordBillDetailsAct bill = AppRun.next(GoodsRecordBillDetailsAct.class);
        // Position 1 is the second of the bill's two lines, and its date and amounts are checked
        // below.
        AppRun.await("the bill's lines", () -> DistributionTest.list(bill).getAdapter().getItemCount() == 2);
        synchronized (AppRun.server()) {
            JsonObject newest = AppRun.server().find("bills", "FInterID", "5006");
            // The second line's tv_stock carries the date of bill 5006.
            assertEquals("单据日期：" + newest.get("FDate").getAsString(), DistributionTest.row(bill, 1, R.id.tv_stock));
        }
        assertEquals("数量：1箱  单价：¥120.00  金额：¥120.00", DistributionTest.row(bill, 1, R.id.tv_deal_amount)); // sold at 110.00 now

        ((TextView) records.get().findViewById(R.id.et_search)).setText("可乐"); // the search waits 600 ms for more typing
        // Leaves the screen while the typed search is still waiting.
        records.pause().stop().destroy();
        // Runs the main looper one second ahead, past the 600 ms wait, so any delayed search runs
        // after the screen is destroyed. The test passes only if nothing throws there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 文档: a file is downloaded and opened; a download that cannot reach its server lets go of the screen. */
    @Test
    public void aDocumentIsDownloadedAndOpenedAndAFailedDownloadLetsGoOfTheScreen() throws IOException {
        JsonObject offline;
        synchronized (AppRun.server()) {
            // deepCopy leaves document 3 untouched. The copy gets its own FFileID and name, and a
            // path on port 1 of the loopback address.
            offline = AppRun.server().find("docs", "FFileID", "3").deepCopy();
            offline.addProperty("FFileID", 4);
            offline.addProperty("FName", "离线须知.txt");
            offline.addProperty("FPath", "http://127.0.0.1:1/files/offline_notice.txt"); // nothing answers there
            AppRun.server().table("docs").add(offline);
        }
        try {
            MainAct main = AppRun.login();
            DistributionTest.meMenu(main, R.id.tl_service_1, "文档");
            RecyclerView docs = AppRun.next(DocAct.class).findViewById(R.id.list_view);
            AppRun.await("the documents", () -> docs.getAdapter().getItemCount() > 0);
            open(docs, "订货须知.txt");
            // The file's viewer is started with ACTION_VIEW, and the intent's data path points at
            // the downloaded copy, whose bytes are compared with the text expected.
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("OrderGoods stand-in file notice.txt", new String(Files.readAllBytes(Paths.get(view.getData().getPath())), StandardCharsets.UTF_8));

            open(docs, "离线须知.txt");
            // AppRun.dialog() here is the download's progress dialog, and its closing marks the
            // end of the failed download.
            Dialog progress = AppRun.dialog();
            AppRun.await("the failed download", () -> !progress.isShowing());
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (AppRun.server()) {
                // Removes the added row in finally, whether or not the test failed, so other tests
                // see the table unchanged.
                AppRun.server().table("docs").remove(offline);
            }
        }
    }

    /** Clicks the document of that name and 打开 in the dialog that follows. */
    private static void open(RecyclerView docs, String name) {
        // Scans for the first row with that FName. A name that is not listed runs past the end and
        // makes data.get throw.
        List<?> data = data(docs);
        int i = 0;
        while (!((DocVo) data.get(i)).getFName().equals(name)) {
            i++;
        }
        row(docs, i).performClick();
        // The row click opens a dialog, and the open is done by its iv_open.
        AppRun.dialog().findViewById(R.id.iv_open).performClick();
    }

    /** The next screen the app starts, not yet created. */
    private static Intent started() {
        // The one-element array carries the intent out of the lambda. getNextStartedActivity
        // removes each intent it returns, so the value is kept at the moment it is found.
        Intent[] next = new Intent[1];
        AppRun.await("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The date range picked on the ledger limits its bills, and its sums are the range's. */
    @Test
    public void theLedgersDateRangeLimitsItsBillsAndSums() {
        // Picking a range from 41 days ago to yesterday must give the ledger sums of that range
        // and the debt as of its end. Moving the start to 12 days ago leaves 1 purchase and 2
        // payments, which are 3 rows.
        MainAct main = me();
        tab(main, "对账单");
        BillRecordAct ledger = AppRun.next(BillRecordAct.class);
        // Waits for the first summary, so the range picked next replaces a loaded ledger.
        AppRun.await("the ledger", () -> ledger.tvDes.getText().length() > 0);
        pick(ledger, R.id.tv_date_1, LocalDate.now().minusDays(41));
        pick(ledger, R.id.tv_date_2, LocalDate.now().minusDays(1));
        assertEquals("共3笔进货，3笔付款 进货：823.80 实付：579.80 抹零：0.50",
                ledger.tvDes.getText() + " " + ledger.tvAmount.getText() + " " + ledger.tvSum.getText() + " " + ledger.tvAmountZeor.getText());
        assertEquals("截至" + LocalDate.now().minusDays(1) + "，欠款：243.50", ledger.tvTop.getText().toString());

        pick(ledger, R.id.tv_date_1, LocalDate.now().minusDays(12));
        assertEquals("共1笔进货，2笔付款 进货：298.00 实付：300.00", ledger.tvDes.getText() + " " + ledger.tvAmount.getText() + " " + ledger.tvSum.getText());
        assertEquals(3, ((RecyclerView) ledger.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    /** Picks the date with the date view's wheels and waits for the ledger of the new range. */
    private static void pick(BillRecordAct ledger, int dateView, LocalDate date) {
        ledger.findViewById(dateView).performClick();
        AppRun.pickDate(ledger.findViewById(R.id.ll_wheels), date);
        // Clears the summary so the await below waits for the new range's text and not for the old
        // one, which would pass at once.
        ledger.tvDes.setText(null);
        ledger.findViewById(R.id.tv_picker_submit).performClick();
        AppRun.await("the range", () -> ledger.tvDes.getText().length() > 0);
        // The date view shows the picked date in yyyy-MM-dd form, as LocalDate.toString gives it.
        assertEquals(date.toString(), ((TextView) ledger.findViewById(dateView)).getText().toString());
    }

    private static MainAct me() {
        MainAct main = AppRun.login();
        View four = main.findViewById(R.id.four);
        // The fourth tab is clicked only once its tag is set, the point at which the code treats
        // the tabs as ready.
        AppRun.await("the tabs", () -> four.getTag() != null);
        four.performClick();
        // Waits until the account menu exists and has entries, since tab() searches its children.
        AppRun.await("my page", () -> main.findViewById(R.id.tl_account) != null && ((ViewGroup) main.findViewById(R.id.tl_account)).getChildCount() > 0);
        return main;
    }

    private static void tab(Activity a, String title) {
        ViewGroup tl = a.findViewById(R.id.tl_account);
        for (int i = 0; i < tl.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any text that contains the title, ignoring case, so the
            // first entry whose text contains it is clicked.
            tl.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                tl.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static List<?> data(RecyclerView rv) {
        // Returns the adapter's data list, which holds the items only, without header or load-more
        // rows. The cast needs a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static View row(RecyclerView rv, int i) {
        // scrollToPosition takes effect at the next layout, so the list is measured and laid out
        // at 1080 by 1920 px right after. This lets findViewHolderForAdapterPosition return a
        // bound holder for position i.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
