/*
 * Lists the user's withdrawal requests from a single request with no paging and shows a note from
 * the server above the list. Each row shows the amount, bank, request time and status text, plus
 * the check time and finance bill number.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 提现记录
 */
public class WithdrawOrderAct extends ListAct<BaseAdapter<WithdrawOrderVo.Data>> {
    TextView tvDes;

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_draw_order;
    }

    @Override
    protected BaseAdapter<WithdrawOrderVo.Data> initAdapter() {
        return new BaseAdapter<WithdrawOrderVo.Data>(R.layout.item_distribution_draw_order) {
            @Override
            protected void convert(BaseMyViewHolder helper, WithdrawOrderVo.Data item) {
                // setTextAndGone takes the value together with a format that has one %s for it.
                // The other fields use plain setText, and the request time is formatted inline.
                helper.setTextAndGone(R.id.tv_check_time, item.getFCheckTime(), "审核时间：%s")
                        .setTextAndGone(R.id.tv_bill_no, item.getFBillNO(), "财务单号：%s")
                        .setText(R.id.tv_amount, item.getFAmount())
                        .setText(R.id.tv_bank, item.getFBank())
                        .setText(R.id.tv_date, String.format("申请时间：%s", item.getFAskTime()))
                        .setText(R.id.tv_status, item.getFStatusMemo());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现记录");
        // The history is loaded as soon as the screen is created.
        initPage();
    }

    @Override
    protected void initPage() {
        // One call returns the whole history; there is no page number, unlike the paged screens.
        handleNet(Api.getApiService().getCashHistory(), new NetCallBack<WithdrawOrderVo>(loadLayout) {
            @Override
            public void doSuccess(WithdrawOrderVo vo) {
                // FValue1 is the note text and FValue2 the rows.
                tvDes.setText(vo.getFValue1());
                initData(vo.getFValue2());
            }
        });
    }
}
