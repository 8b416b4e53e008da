/*
 * Shows the sales detail of one order: a header with amount, date, income and remark, and a list
 * of its goods lines, all from one getBillDetail response. Callers start it through action, which
 * stores the order id under "value" and the type under "flag". onCreate reads both back, and
 * initPage sends them to getBillDetail. Goods marked as gifts show a gift icon in place of the
 * money line.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitDetailsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import butterknife.BindView;

/**
 * 功能：成员收益明细
 */

public class MemberProfitDetailsAct extends ListAct<BaseAdapter<MemberProfitDetailsVo.Data>> {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Both default to 0 when the extra is absent, for example when the activity is started without
     * going through action.
     */
    private int orderId;
    private int type;

    @Override
    protected BaseAdapter<MemberProfitDetailsVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitDetailsVo.Data>(R.layout.item_distribution_member_profit_details) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberProfitDetailsVo.Data item) {
                // The labels are prefixed in code, so an item with FQty "3" renders "数量：3" and
                // FInCome "2.50" renders "收益：2.50".
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_amount, "数量：" + item.getFQty())
                        .setText(R.id.tv_profit, "收益：" + item.getFInCome())
                        .setText(R.id.tv_money, "金额：" + item.getFAmount());
                TextView tv_money = helper.getView(R.id.tv_money);
                ImageView iv_gift = helper.getView(R.id.iv_gift);
                ImageView iv_img = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
                // Any FPresend other than 1 is a normal line. Both views are set in each branch
                // because a recycled row keeps the previous row's visibility.
                if (item.getFPresend() == 1) {//赠品
                    tv_money.setVisibility(View.GONE);
                    iv_gift.setVisibility(View.VISIBLE);
                } else {
                    tv_money.setVisibility(View.VISIBLE);
                    iv_gift.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_profit_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("销售明细");
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        // These keys and the 0 defaults must stay in step with the extras written by action.
        orderId = getIntent().getIntExtra("value", 0);
        type = getIntent().getIntExtra("flag", 0);
        initPage();
    }

    @Override
    protected void initPage() {
        // The argument order is type then orderId, the reverse of action's parameter order.
        handleNet(Api.getApiService().getBillDetail(type, orderId),
                new NetCallBack<MemberProfitDetailsVo>(loadLayout) {
                    @Override
                    public void doSuccess(MemberProfitDetailsVo vo) {
                        tvAmount.setText(vo.getFBuyAmount());
                        tvDate.setText(vo.getFDate());
                        tvProfit.setText(vo.getFInCome());
                        tvRemark.setText(vo.getFRemark());
                        // All four header fields and the list come from the same response object.
                        initData(vo.getFData());
                    }
                });
    }

    /**
     * MemberOrderUnCompleteAct calls this with an order's FInterID and FTrantype. The activity is
     * started from the given context with no extra intent flags.
     */
    public static void action(int orderId, int type, Context context) {
        Intent intent = new Intent(context, MemberProfitDetailsAct.class);
        intent.putExtra("value", orderId);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }
}
