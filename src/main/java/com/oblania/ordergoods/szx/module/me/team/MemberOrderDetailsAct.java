/*
 * Shows one team order. action starts the screen with a bill id in the "value" extra. onCreate
 * reads that id and calls initPage, which fetches getTeamOrderDetails once, fills the header texts
 * and hands the goods list to initData. There is no paging, so calling initPage again reloads the
 * whole order.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderDetailsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 团队订单明细
 */
public class MemberOrderDetailsAct extends ListAct<BaseAdapter<MemberOrderDetailsVo.Goods>> {
    TextView tvName;
    TextView tvOrderNo;
    TextView tvDate;
    TextView tvStatus;
    TextView tvAmount;
    /**
     * Read from the "value" extra, and 0 when the extra is missing.
     */
    private int billId;

    /**
     * The extra key "value" must match the key read in onCreate.
     */
    public static void action(int billId, Context context) {
        Intent intent = new Intent(context, MemberOrderDetailsAct.class);
        intent.putExtra("value", billId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_team_order_details;
    }

    @Override
    protected BaseAdapter<MemberOrderDetailsVo.Goods> initAdapter() {
        return new BaseAdapter<MemberOrderDetailsVo.Goods>(R.layout.item_team_order_details) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberOrderDetailsVo.Goods item) {
                // The labels and the ¥ sign are added here. The quantity, price and amount strings
                // are shown exactly as the server sent them.
                helper.setText(R.id.tv_name, item.getFGoodsName())
                        .setText(R.id.tv_qty, String.format("数量：%s", item.getFQty()))
                        .setText(R.id.tv_price, String.format("单价：¥%s", item.getFPrice()))
                        .setText(R.id.tv_amount, String.format("金额：¥%s", item.getFAmount()));
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单明细");
        // Must be set before initPage, because the request uses billId.
        billId = getIntent().getIntExtra("value", 0);
        initPage();
    }

    @Override
    protected void initPage() {
        // The header texts and the goods list are both filled from this one response.
        handleNet(Api.getApiService().getTeamOrderDetails(billId), new NetCallBack<MemberOrderDetailsVo>(loadLayout) {
            @Override
            public void doSuccess(MemberOrderDetailsVo vo) {
                tvName.setText(vo.getFName());
                tvOrderNo.setText(String.format("订单号：%s", vo.getFBillNo()));
                tvDate.setText(String.format("下单日期：%s", vo.getFDate()));
                tvStatus.setText(vo.getFStatus());
                tvAmount.setText(String.format("订单金额：¥%s", vo.getFOrderAmount()));
                initData(vo.getFData());
            }
        });
    }
}
