/*
 * Tests the withdrawal and bank card screens opened from the distribution page. The first test
 * checks the refusals the withdrawal screen makes on the spot without adding a withdraws row. It
 * then has a card picked, submits, checks the recorded row, and reopens the screen to check that
 * the drawable amount fell by the sum drawn. The second test matches the card list to bankCards,
 * has a short card number refused and a valid card saved, and sees it listed. Results between
 * screens are handed over with shadowOf(...).receiveResult, each time from the finished screen's
 * result code and result intent.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.click;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.list;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.loaded;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.row;
import static com.oblania.ordergoods.szx.module.me.distribution.DistributionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 提现 and 银行卡: a withdrawal to a chosen card that the stand-in records, and a card added.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTest {

    @Test
    public void withdrawalToAChosenCardIsRecordedAndLowersWhatCanBeDrawn() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, DistributionAct.class));
        DistributionAct dist = AppRun.next(DistributionAct.class);
        AppRun.await("my distribution", () -> text(dist, R.id.tv_draw_cash).length() > 0);
        // The drawable amount text must be a plain decimal, and it is kept to compare against
        // after the withdrawal.
        BigDecimal before = new BigDecimal(text(dist, R.id.tv_draw_cash));
        click(dist, R.id.tv_withdraw);
        WithdrawAct act;
        synchronized (AppRun.server()) { // submitted before the stand-in answers: nothing to check against yet
            act = AppRun.next(WithdrawAct.class);
            submit(act, "1");
        }
        AppRun.await("the amounts", () -> text(act, R.id.tv_money_1).length() > 0);
        // The withdrawal screen must show the same drawable amount as the distribution page.
        assertEquals(before, new BigDecimal(text(act, R.id.tv_money_1)));
        String min;
        BigDecimal amount;
        JsonArray withdraws;
        int rows;
        synchronized (AppRun.server()) {
            min = AppRun.server().table("distributors").get(0).getAsJsonObject().get("FMinAmount").getAsString();
            amount = new BigDecimal(min); // the minimum itself may be drawn
            assertTrue("enough to draw in the data", before.compareTo(amount) >= 0);
            withdraws = AppRun.server().table("withdraws");
            // Counts the withdraws rows now, so the refusals can be shown to add none and the
            // submit to add exactly one.
            rows = withdraws.size();
        }

        // nothing typed: no submitting; refused on the spot: more than can be drawn, below the minimum, no card
        ((TextView) act.findViewById(R.id.et_amount)).setText("");
        assertFalse(act.findViewById(R.id.btn_submit).isEnabled());
        // One more than can be drawn, for example 51 when 50.00 can be drawn, is refused for the
        // amount.
        submit(act, before.add(BigDecimal.ONE).toPlainString());
        assertEquals("提现金额不能大于可提金额", ShadowToast.getTextOfLatestToast());
        // One cent below the minimum, for example 9.99 under a minimum of 10, is refused with the
        // minimum in the message.
        submit(act, amount.subtract(new BigDecimal("0.01")).toPlainString());
        assertEquals("最小提现金额：" + min + "元", ShadowToast.getTextOfLatestToast());
        // The minimum itself passes both amount checks, so the refusal must come from having no
        // card.
        submit(act, amount.toPlainString());
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        synchronized (AppRun.server()) {
            assertEquals(rows, AppRun.server().table("withdraws").size());
        }

        click(act, R.id.ll_card);
        BandCardAct cards = AppRun.next(BandCardAct.class);
        loaded(cards);
        list(cards).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Hands the card screen's result to the withdrawal screen. The card screen's intent
        // identifies the request it answers.
        shadowOf(act).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        JsonObject card;
        synchronized (AppRun.server()) {
            card = AppRun.server().table("bankCards").get(0).getAsJsonObject();
            String no = card.get("FAccounting").getAsString();
            // The card label is the bank followed by the last four digits of FAccounting, which
            // therefore needs at least four characters.
            assertEquals(card.get("FBank").getAsString() + " 尾号" + no.substring(no.length() - 4), text(act, R.id.tv_card));
        }

        submit(act, amount.toPlainString());
        // With a card chosen, the same minimum amount goes through, opens the result screen and
        // finishes the withdrawal screen.
        WithdrawResultAct result = AppRun.next(WithdrawResultAct.class);
        assertEquals("¥" + amount, text(result, R.id.tv_amount));
        assertEquals("提现申请已提交，审核通过后转入所选银行卡", text(result, R.id.tv_des));
        assertTrue(act.isFinishing());
        synchronized (AppRun.server()) {
            withdraws = AppRun.server().table("withdraws");
            assertEquals(rows + 1, withdraws.size());
            // The new withdraws row is expected at index rows, appended after the rows counted
            // earlier.
            JsonObject row = withdraws.get(rows).getAsJsonObject();
            // compareTo ignores scale, so an FAmount stored as 10 or as 10.00 both match.
            assertEquals(0, amount.compareTo(row.get("FAmount").getAsBigDecimal()));
            assertEquals(card.get("FID").getAsInt(), row.get("FBankID").getAsInt());
        }

        main.startActivity(new Intent(main, WithdrawAct.class));
        WithdrawAct again = AppRun.next(WithdrawAct.class);
        AppRun.await("the amounts", () -> text(again, R.id.tv_money_1).length() > 0);
        // Reopening the withdrawal screen must show the drawable amount lowered by exactly the sum
        // drawn.
        assertEquals(0, before.subtract(amount).compareTo(new BigDecimal(text(again, R.id.tv_money_1))));
    }

    @Test
    public void bankCardsAreListedAndOneIsAdded() {
        MainAct main = AppRun.login();
        main.startActivity(new Intent(main, DistributionAct.class));
        DistributionAct dist = AppRun.next(DistributionAct.class);
        AppRun.await("my distribution", () -> text(dist, R.id.tv_draw_cash).length() > 0);
        assertEquals(View.VISIBLE, dist.findViewById(R.id.ll_card).getVisibility());
        click(dist, R.id.ll_card);
        BandCardAct cards = AppRun.next(BandCardAct.class);
        loaded(cards);
        int before;
        synchronized (AppRun.server()) {
            JsonArray table = AppRun.server().table("bankCards");
            before = table.size();
            // The list must hold one row for each bankCards row, with the first card's number on
            // the first row.
            assertEquals(before, list(cards).getAdapter().getItemCount());
            assertEquals(table.get(0).getAsJsonObject().get("FAccounting").getAsString(), row(cards, 0, R.id.tv_no));
        }

        click(cards, R.id.btn_add);
        BandCardHandleAct add = AppRun.next(BandCardHandleAct.class);
        // btn_del is hidden on the add screen.
        assertEquals(View.GONE, add.findViewById(R.id.btn_del).getVisibility());
        ((TextView) add.findViewById(R.id.et_name)).setText("李四");
        ((TextView) add.findViewById(R.id.et_bank)).setText("建设银行南山支行");
        ((TextView) add.findViewById(R.id.et_no)).setText("6217");
        click(add, R.id.btn_save);
        // String.valueOf turns a missing toast into "null", so the comparison never throws.
        AppRun.await("the refusal", () -> "请输入正确的银行卡号".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        synchronized (AppRun.server()) {
            // The refused number must add no bankCards row.
            assertEquals(before, AppRun.server().table("bankCards").size());
        }

        ((TextView) add.findViewById(R.id.et_no)).setText("6217000012345678");
        click(add, R.id.btn_save);
        AppRun.await("保存成功", () -> AppRun.dialogWith(R.id.tv_des, "保存成功") != null);
        Dialog saved = AppRun.dialogWith(R.id.tv_des, "保存成功");
        saved.findViewById(R.id.btn_yes).performClick();
        assertTrue(add.isFinishing());
        // Hands the add screen's result back with no intent, and the card list reloads.
        shadowOf(cards).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        loaded(cards);
        assertEquals(before + 1, list(cards).getAdapter().getItemCount());
        // The new card is expected last, at the position equal to the old count.
        assertEquals("6217000012345678", row(cards, before, R.id.tv_no));
        synchronized (AppRun.server()) {
            // The stored owner must be the name typed into et_name.
            assertEquals("李四", AppRun.server().table("bankCards").get(before).getAsJsonObject().get("FOwner").getAsString());
        }
    }

    private static void submit(WithdrawAct act, String amount) {
        ((TextView) act.findViewById(R.id.et_amount)).setText(amount);
        // Any amount text enables the submit button, which is checked before each click.
        assertTrue(act.findViewById(R.id.btn_submit).isEnabled());
        click(act, R.id.btn_submit);
    }
}
