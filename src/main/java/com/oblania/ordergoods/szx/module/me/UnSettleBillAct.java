/*
 * Opens the unsettled-bills screen with its layout and title, styles the bound SmartTable in
 * initTable, and then calls initPage.
 */
package com.oblania.ordergoods.szx.module.me;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;

import com.bin.david.form.core.SmartTable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.jalrovex.common.utils.DimenUtils;

import butterknife.BindView;

public class UnSettleBillAct extends BaseAct {

    @BindView(R.id.table)
    SmartTable table;
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;

    @Override
    protected int getContentView() {
        return R.layout.act_unsettle_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("未结算单据");
        initTable();
        initPage();
    }

    /**
     * Turns off the row and column sequence headers and the table title. Cells and column titles
     * both get 20dp horizontal and 10dp vertical padding, converted to pixels by DimenUtils.
     */
    private void initTable() {
        table.getConfig().setShowXSequence(false).setShowYSequence(false);
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setHorizontalPadding(DimenUtils.dp2px(20));
        table.getConfig().setVerticalPadding(DimenUtils.dp2px(10));
        table.getConfig().setColumnTitleHorizontalPadding(DimenUtils.dp2px(20));
        table.getConfig().setColumnTitleVerticalPadding(DimenUtils.dp2px(10));
    }

    private void initPage() {
    }

}
