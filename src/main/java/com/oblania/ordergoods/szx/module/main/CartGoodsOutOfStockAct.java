/*
 * Lists goods that are short of stock and lets the user go back to the cart or go on to order
 * submission. action packs the amounts, the promotion strings, the oddment values and a
 * CartPromotionVo list into the intent. onCreate unpacks them into fields, hides the footer when
 * type is 1 and then calls initPage, which loads listNoStockGoods into the adapter. The stored
 * values are not used on this screen: they are passed on unchanged to OrderSubmitAct when
 * btn_goods is tapped.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 缺货处理
 */
public class CartGoodsOutOfStockAct extends ListAct<BaseAdapter<ValueStrVo>> {
    AppCompatTextView tvHead;
    AppCompatButton btnCart;
    AppCompatButton btnGoods;
    LinearLayout llFoot;
    /**
     * A value of 1 hides the footer buttons and replaces the header text with a prompt to fix
     * quantities in the cart. Any other value, including the default 0, keeps the footer visible.
     */
    private int type;
    private String sumAmountStr;
    private String sunAmount;
    private String cartPromotionGoodsVoList;
    private String cartPromotionCouponVoList;
    private String oddment;
    private String oddmentStr;
    private List<CartPromotionVo> cartPromotionVoList;

    public static void action(int type, String sumAmountStr, String sunAmount, String cartPromotionGoodsVoList, String cartPromotionCouponVoList, String oddment, String oddmentStr, List<CartPromotionVo> cartPromotionVoList, Context mContext) {
        Intent intent = new Intent(mContext, CartGoodsOutOfStockAct.class);
        intent.putExtra("type", type);
        intent.putExtra("sumAmountStr", sumAmountStr);
        intent.putExtra("sunAmount", sunAmount);
        intent.putExtra("cartPromotionGoodsVoList", cartPromotionGoodsVoList);
        intent.putExtra("cartPromotionCouponVoList", cartPromotionCouponVoList);
        intent.putExtra("oddment", oddment);
        intent.putExtra("oddmentStr", oddmentStr);
        // The list must be a Serializable implementation at runtime, or this cast throws
        // ClassCastException before the activity starts.
        intent.putExtra("cartPromotionVoList", (Serializable) cartPromotionVoList);
        mContext.startActivity(intent);
    }


    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_cart_goods_out_of_stock) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                // Fills tv_1, tv_2 and tv_3 from FValue1, FValue2 and FValue3 in that order, using
                // the chained setText calls on the holder.
                helper.setText(R.id.tv_1, item.getFValue1())
                        .setText(R.id.tv_2, item.getFValue2())
                        .setText(R.id.tv_3, item.getFValue3());
            }
        };
    }

    @Override
    protected void initPage() {
        // The request takes no parameters, so the same list loads whatever type was passed. type
        // changes only the header and the footer.
        handleNet(Api.getApiService().listNoStockGoods(), new NetCallBack<List<ValueStrVo>>(loadLayout) {
            @Override
            public void doSuccess(List<ValueStrVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_cart_out_of_stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("缺货处理");
        listView.addItemDecoration(new DividerItemDecoration(1));
        type = getIntent().getIntExtra("type", 0);
        sumAmountStr = getIntent().getStringExtra("sumAmountStr");
        sunAmount = getIntent().getStringExtra("sunAmount");
        cartPromotionGoodsVoList = getIntent().getStringExtra("cartPromotionGoodsVoList");
        cartPromotionCouponVoList = getIntent().getStringExtra("cartPromotionCouponVoList");
        oddment = getIntent().getStringExtra("oddment");
        oddmentStr = getIntent().getStringExtra("oddmentStr");
        // Unchecked cast back from the serializable extra. It is null when the extra was not
        // supplied, and it is then passed on to OrderSubmitAct as null.
        cartPromotionVoList = (List<CartPromotionVo>) getIntent().getSerializableExtra("cartPromotionVoList");
        // For example, type 1 gives GONE, so neither btn_cart nor btn_goods can be reached. type 0
        // gives VISIBLE, and both buttons show.
        llFoot.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        if (type == 1) {
            tvHead.setText("以下商品库存不足，请返回购物车确认数量再提交！");
        }
        initPage();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cart:
                // Closes this screen and returns to the activity that started it.
                finish();
                break;
            case R.id.btn_goods:
                // Forwards the values received through action. It adds the fixed 1, 0 and 0 and an
                // empty string in the positions shown, with mActivity as the context.
                OrderSubmitAct.action(sumAmountStr, sunAmount, cartPromotionGoodsVoList, cartPromotionCouponVoList, 1, oddment, oddmentStr, cartPromotionVoList, 0, 0, "", mActivity);
                break;
        }
    }
}
