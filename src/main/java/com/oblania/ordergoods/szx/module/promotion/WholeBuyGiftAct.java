/*
 * Whole-order buy-and-gift promotion screen: it fetches the gift goods for the selected promotion
 * in one request and fills a goods adapter, with no further pages to load.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;

import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 整单满赠
 */
public class WholeBuyGiftAct extends BaseTabPromotionAct<GoodsAdapter> {

    /**
     * Opens this screen through the base class's shared launcher, passing this class as the target
     * together with the value, flag and promotion bill id.
     */
    public static void action(String value, int flag, int cxBillId, Context context) {
        action(WholeBuyGiftAct.class, value, flag, cxBillId, context);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        return initGoodsAdapter();
    }

    @Override
    protected void initPage() {
        // selectId is held by the base class; the whole list arrives in this one response and goes
        // straight to initData.
        handleNet(Api.getApiService().listGoodsWholeBuyGift(selectId), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Nothing is paged, so any load-more request ends at once.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected int getHeadType() {
        return 6;
    }

    @Override
    protected String getTitleStr() {
        return "整单满赠";
    }
}
