/*
 * Buy-gift promotion screen: goods for the selected group, a footer with the selected count, and a
 * one-tap buy button. Each initPage fires three independent requests, for the goods list, the
 * button's visibility and the selected count, and none of them waits for the others. Quantity
 * changes in the list also refresh the count. After a successful one-tap buy, a bus event is
 * posted and the page reloads. Subclasses change only the promotion type, the head type and the
 * title.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.MultiBuyGiftVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;

import java.util.List;

/**
 * 满赠活动：活动商品、已选数量、一键购买
 */
public class MultiBuyGiftAct extends BaseTabPromotionAct<GoodsAdapter> {
    /**
     * Looked up in onCreate after super.onCreate, so they stay null until then.
     */
    private TextView tvBuyQty;
    private View btnBuy;

    public static void action(String value, int flag, int cxBillId, Context context) {
        action(MultiBuyGiftAct.class, value, flag, cxBillId, context);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // The adapter's layout comes from type, which BaseTabPromotionAct sets before
        // super.onCreate.
        GoodsAdapter adapter = initGoodsAdapter();
        adapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void del(GoodsVo goodsVo, int position) {
            }

            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                // Every quantity change asks the server again for the selected count instead of
                // adding it up locally.
                initBuyQty();
            }

            @Override
            public void hasFocusView(View view) {
            }
        });
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer is shown only for this screen and its subclasses.
        findViewById(R.id.ll_foot).setVisibility(View.VISIBLE);
        tvBuyQty = findViewById(R.id.tv_buy_qty);
        btnBuy = findViewById(R.id.btn_buy);
        // The dialog starts with 1 as the default number of sets.
        btnBuy.setOnClickListener(v -> ViewHelper.showInputDialog("一键购买份数", "1", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                // The entered number is read from the confirmed view's tag and sent together with
                // the group id and the user's stock id.
                handleNet(Api.getApiService().buyPromotionMulti(selectId, UserModel.getUser().getFStockID(), view.getTag().toString()),
                        new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                toastSuccess("已加入购物车");
                                // Posts MsgEvent 1004 on the RxBus so listeners elsewhere can
                                // react to the cart change.
                                RxBus.getInstance().post(new MsgEvent(1004));
                                // Reloads goods, button visibility and the count, since the
                                // purchase can change all three.
                                initPage();
                            }
                        });
            }
        }, mActivity));
    }

    @Override
    protected void initPage() {
        // The whole list comes back in one response, so no page counter is kept.
        handleNet(Api.getApiService().listGoodsMultiBuyGift(selectId, getCxType(), cxBillId), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                initData(vo);
            }
        });
        handleNet(Api.getApiService().showOneKeyBuy(selectId), new NetCallBack<Integer>() {
            @Override
            public void doSuccess(Integer vo) {
                // The button is shown only when the server returns exactly 1; null or any other
                // value hides it.
                btnBuy.setVisibility(vo != null && vo == 1 ? View.VISIBLE : View.GONE);
            }
        });
        initBuyQty();
    }

    private void initBuyQty() {
        handleNet(Api.getApiService().getPromotionMultiBuyGift(selectId), new NetCallBack<MultiBuyGiftVo>() {
            @Override
            public void doSuccess(MultiBuyGiftVo vo) {
                // Example: a count of 2 with a null memo shows 已选2 followed by two spaces and
                // nothing else.
                tvBuyQty.setText(String.format("已选%s  %s", vo.getFBuyQty(), vo.getFMemo() == null ? "" : vo.getFMemo()));
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Ends paging at once, because initPage already loaded every item.
        listAdapter.loadMoreEnd();
    }

    /** 1 满赠，2 满减 */
    protected int getCxType() {
        // Sent as the promotion type of the goods request; MultiBuyReduceAct returns 2.
        return 1;
    }

    @Override
    protected int getHeadType() {
        // The head type is independent of getCxType; this screen uses 4.
        return 4;
    }

    @Override
    protected String getTitleStr() {
        return "满赠活动";
    }
}
