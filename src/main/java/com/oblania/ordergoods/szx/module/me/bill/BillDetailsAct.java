/*
 * Shows one bill's details. The static starter puts the bill type and order ID into the intent,
 * and onCreate reads them back, wires the buy-again button, the item image preview and a
 * horizontal image strip, then loads the page. The response fills the summary texts, the goods
 * list through ListAct's initData, and the image strip, whose visibility depends on whether any
 * images came back. type and orderId are used by both initPage and the buy-again request, so they
 * must be read before either runs.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillDetailsPageVo;
import com.oblania.ordergoods.szx.module.order.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.old.PreViewActivity;
import com.jalrovex.common.utils.TextViewUtils;

import butterknife.BindView;

public class BillDetailsAct extends ListAct<OrderGoodsAdapter> {

    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvSum;
    @BindView(R.id.tv_remark)
    AppCompatTextView tvRemark;
    @BindView(R.id.iv_buy_again)
    ImageView ivBuyAgain;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_img)
    TextView tvImg;

    /**
     * Bill type comes from the "flag" extra and the order ID from the "value" extra; both default
     * to 0 when the extra is missing.
     */
    private int type;
    private int orderId;

    GoodsImgAdapter goodsImgAdapter;


    @Override
    protected OrderGoodsAdapter initAdapter() {
        return new OrderGoodsAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("单据详情");

        type = getIntent().getIntExtra("flag", 0);
        orderId = getIntent().getIntExtra("value", 0);

        ivBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. On confirm, editOrder is sent for this order with
                // the fixed arguments 2 and 2222, and only a successful reply opens the cart via
                // MainAct.actionCart.
                ViewHelper.showConfirmDialog("是否再次购买本单产品？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View view) {
                        handleNet(Api.getApiService().editOrder(orderId, 2, 2222), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                MainAct.actionCart(mActivity);
                            }
                        });
                    }
                }, mActivity);
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the item image are handled; they open a preview of that row's
                // FImageUrl.
                switch (view.getId()) {
                    case R.id.iv_img:
                        PreViewActivity.action(listAdapter.getData().get(position).getFImageUrl(), mActivity);
                        break;
                }
            }
        });

        // The image strip scrolls horizontally and is bound to its own GoodsImgAdapter, separate
        // from the goods list adapter.
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsImgAdapter = new GoodsImgAdapter();
        goodsImgAdapter.bindToRecyclerView(rvList);

        initPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bill_details;
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getBillDetailsPageData(type, orderId), new NetCallBack<BillDetailsPageVo>() {
            @Override
            public void doSuccess(BillDetailsPageVo vo) {
                tvDes.setText(String.format("共%s笔", vo.getFCount()));
                tvAmount.setText(String.format("辅量：%s", vo.getFSumAuxQty()));
                tvMoney.setText(String.format("金额：%s", vo.getFSumAmount()));
                tvSum.setText(String.format("数量：%s", vo.getFSumQty()));
                TextViewUtils.setText(tvRemark, vo.getFRemark());
                initData(vo.getFData());

                goodsImgAdapter.setNewData(vo.getFShImage());
                // An empty image list hides the strip. A non-empty one shows the tvImg label, and
                // the strip keeps the visibility its layout gives it.
                if (vo.getFShImage().size() == 0) {
                    rvList.setVisibility(View.GONE);
                } else {
                    tvImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts this screen. The "flag" and "value" keys must match the ones onCreate reads into type
     * and orderId.
     */
    public static void action(int type, int orderID, Context context) {
        Intent intent = new Intent(context, BillDetailsAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("value", orderID);
        context.startActivity(intent);
    }

}
