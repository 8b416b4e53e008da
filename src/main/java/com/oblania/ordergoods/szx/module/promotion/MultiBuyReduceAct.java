/*
 * Reuses the whole buy-gift screen for the reduction promotion, changing only the promotion type
 * to 2, the head type to 3 and the title.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;

/**
 * 满减活动
 */
public class MultiBuyReduceAct extends MultiBuyGiftAct {

    /**
     * Opens this subclass with the same extras that the parent's action uses.
     */
    public static void action(String value, int flag, int cxBillId, Context context) {
        action(MultiBuyReduceAct.class, value, flag, cxBillId, context);
    }

    @Override
    protected int getCxType() {
        return 2;
    }

    @Override
    protected int getHeadType() {
        return 3;
    }

    @Override
    protected String getTitleStr() {
        return "满减活动";
    }
}
