package com.oblania.ordergoods.szx.module.goods;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * 商品详情：商品的名称、价格、单位来自后台，切换单位后按该单位的价格显示；收藏在后台记下又取消。
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActTest {

    @Test
    public void showsTheGoodsInItsUnitsAndFavouriteTogglesOnTheServer() {
        MainAct main = AppRun.login();
        GoodsDetailsAct.action(1, main);
        GoodsDetailsAct act = AppRun.next(GoodsDetailsAct.class);
        TextView name = act.findViewById(R.id.tv_name);
        AppRun.await("the goods", () -> name.getText().length() > 0);
        assertEquals("农夫山泉饮用天然水550ml", name.getText().toString());
        assertEquals("2.00/瓶", text(act, R.id.tv_price) + text(act, R.id.tv_unit));
        RadioGroup units = act.findViewById(R.id.rg_unit);
        assertEquals(2, units.getChildCount());
        RadioButton box = (RadioButton) units.getChildAt(1);
        assertEquals("箱(1箱=24瓶)", box.getText().toString());
        box.setChecked(true);
        AppRun.await("the price of a box", () -> "/箱".equals(text(act, R.id.tv_unit)));
        assertEquals("40.00", text(act, R.id.tv_price));

        CheckBox collect = act.findViewById(R.id.cv_collect);
        boolean was = favourite(1);
        assertEquals(was, collect.isChecked());
        for (boolean now : new boolean[]{!was, was}) {
            act.findViewById(R.id.ll_collect).performClick();
            AppRun.await("the favourite saved", () -> collect.isChecked() == now);
            assertEquals(now, favourite(1));
        }
    }

    private static String text(GoodsDetailsAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Whether the stand-in holds the goods among the test user's favourites. */
    private static boolean favourite(int itemId) {
        for (JsonElement e : AppRun.server().table("collects")) {
            JsonObject o = e.getAsJsonObject();
            if ("2001".equals(o.get("orgaid").getAsString()) && o.get("FTypeID").getAsInt() == 2 && o.get("FItemID").getAsInt() == itemId) {
                return true;
            }
        }
        return false;
    }
}
