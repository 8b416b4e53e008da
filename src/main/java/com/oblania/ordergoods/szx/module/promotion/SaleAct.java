/*
 * Paged list of special-price goods for the selected group, shown in the tabbed promotion screen.
 * initPage restarts at page 0, and loadMorePage requests pageNo and advances it on success.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;

import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 特价商品
 */
public class SaleAct extends BaseTabPromotionAct<GoodsAdapter> {

    public static void action(String value, int flag, int cxBillId, Context context) {
        action(SaleAct.class, value, flag, cxBillId, context);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        return initGoodsAdapter();
    }

    @Override
    protected void initPage() {
        // Resetting here means a group change in the base class always starts from page 0.
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsSale(pageNo, selectId), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // After the first page succeeds, pageNo is 1, so the next load-more asks for page
                // 1.
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Reads selectId at call time; after a group change, initPage resets the paging first.
        handleNet(Api.getApiService().listGoodsSale(pageNo, selectId), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected int getHeadType() {
        // Head type 1 selects the special-price header in getHead.
        return 1;
    }

    @Override
    protected String getTitleStr() {
        return "特价商品";
    }
}
