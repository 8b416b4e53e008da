/*
 * Shows a summary of cart goods for one currId. action puts currId into the intent, and onCreate
 * reads it back. initPage then requests listCartGoodsCount. The response's FValue1 list goes to
 * the adapter through initData, and FValue2 fills tvTotal. Each row shows a ValueStrVo's FValue1
 * in tv_name and its FValue2 in tv_amount.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 商品汇总
 */
public class CartCountAct extends ListAct<BaseAdapter<ValueStrVo>> {

    TextView tvTotal;
    /**
     * Read from the "currId" extra in onCreate. It has to be set before initPage runs, because the
     * request sends it.
     */
    private int currId;

    public static void action(int currId, Context mContext) {
        Intent intent = new Intent(mContext, CartCountAct.class);
        intent.putExtra("currId", currId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_cart_goods_count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品汇总");
        // Defaults to 0 when the screen is started without the "currId" extra.
        currId = getIntent().getIntExtra("currId", 0);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        // Runs after currId and the list decoration are set, so the first request already carries
        // the passed id.
        initPage();
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_view_text_name_amount) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                tvName.setText(item.getFValue1());
                tvAmount.setText(item.getFValue2());
            }
        };
    }

    @Override
    protected void initPage() {
        // The callback gets loadLayout so the base list screen can track the request. The list and
        // the total change only in doSuccess.
        handleNet(Api.getApiService().listCartGoodsCount(currId), new NetCallBack<ValueCartTotalVo>(loadLayout) {
            @Override
            public void doSuccess(ValueCartTotalVo vo) {
                initData(vo.getFValue1());
                tvTotal.setText(vo.getFValue2());
            }
        });
    }

    /**
     * Response shape for listCartGoodsCount. FValue1 holds the rows passed to initData, and
     * FValue2 holds the text set on tvTotal.
     */
    public static class ValueCartTotalVo {
        private List<ValueStrVo> FValue1;
        private String FValue2;

        public List<ValueStrVo> getFValue1() {
            return FValue1;
        }

        public void setFValue1(List<ValueStrVo> FValue1) {
            this.FValue1 = FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }

        public void setFValue2(String FValue2) {
            this.FValue2 = FValue2;
        }
    }
}
