/*
 * A CollectAct screen titled "历史足迹" that reports type 1. action() starts it with an int flag.
 */
package com.oblania.ordergoods.szx.module.me.service;

import android.content.Context;
import android.content.Intent;

public class HistoryAct extends CollectAct {

    public static void action(int flag, Context context) {
        Intent intent = new Intent(context, HistoryAct.class);
        // The flag is passed as an intent extra under the key "flag".
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleStr() {
        return "历史足迹";
    }

    @Override
    protected int getType() {
        return 1;
    }
}
