/*
 * Shows goods records as two tabs, stock-in and returns, each backed by a list fragment built with
 * its own type code. Titles and fragments are added in the same order, so tab 0 pairs with 2222
 * and tab 1 with 2224. onViewClicked relies on this pairing when it opens the restock screen.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.TabAct;

public class GoodsRecordAct extends TabAct {

    /**
     * Set and cleared by GoodsRecordAct_ViewBinding.
     */
    TextView tvRestock;

    @Override
    protected int getContentView() {
        return R.layout.act_tab_viewpage_1;
    }

    @Override
    public String[] initTabTitles() {
        return new String[]{"进货", "退货"};
    }

    @Override
    public void initTabFragment() {
        fragments.add(GoodsRecordBillFra.newInstance(2222));
        fragments.add(GoodsRecordBillFra.newInstance(2224));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("进货记录");
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_restock://补货
                // Only tab index 0 picks 2222, and every other index picks 2224.
                GoodsRecordBillRestockAct.action(tlHead.getCurrentTab() == 0 ? 2222 : 2224, mActivity);
                break;
        }
    }
}
