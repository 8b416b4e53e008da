/*
 * Opens a two-tab screen of recently and often bought goods. Each tab is a GoodsOftenFra with the
 * same list mode and its own page type, 1 or 2, and the screen jumps to the tab that was asked
 * for.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;

public class GoodsOftenAct extends TabAct {

    private int type;

    @Override
    public void initTabFragment() {
        fragments.add(GoodsOftenFra.newInstance(type, 1));
        fragments.add(GoodsOftenFra.newInstance(type, 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, and vpContent is used to select the tab only
        // after super.onCreate returns.
        type = getIntent().getIntExtra("flag", 0);
        int selectPosition = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        setTitle("常买补缺");
        vpContent.setCurrentItem(selectPosition);
    }

    public static void action(int selectPosition, int type, Context c) {
        Intent intent = new Intent(c, GoodsOftenAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("value", selectPosition);
        c.startActivity(intent);
    }

    @Override
    public String[] initTabTitles() {
        return new String[]{"我最近购买的", "我经常购买的"};
    }

    @Override
    protected boolean isAddOverlayView() {
        return true;
    }
}
