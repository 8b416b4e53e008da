/*
 * Reuses IntegralRecordAct's record screen with title 金豆 and record type 2.
 */
package com.oblania.ordergoods.szx.module.me;

/**
 * 金豆
 */

public class GoldRecordAct extends IntegralRecordAct {
    @Override
    protected String getTitleStr() {
        return "金豆";
    }

    @Override
    protected int getType() {
        return 2;
    }
}
