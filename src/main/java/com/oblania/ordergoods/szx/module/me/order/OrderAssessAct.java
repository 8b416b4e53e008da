/*
 * Screen that lists orders awaiting an assessment, built on OrderBackupAct. It sets its own title
 * and reports page type 4. It loads its rows from the listOrderAssess endpoint and hands the
 * returned list to the inherited initData.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.os.Bundle;

import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 待评价
 */
public class OrderAssessAct extends OrderBackupAct {

    @Override
    protected void initPage() {
        // The callback gets loadLayout so the shared loading view follows the request; only a
        // success reaches initData.
        handleNet(Api.getApiService().listOrderAssess(),
                new NetCallBack<List<OrderRecordVo>>(loadLayout) {
                    @Override
                    public void doSuccess(List<OrderRecordVo> vo) {
                        initData(vo);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("待评价订单");
    }

    @Override
    protected int getPageType() {
        return 4;
    }
}
