/*
 * Lists buy-gift promotion items for the selected tab, one page at a time, in a vertical list with
 * a spacing of 5 between rows. Each request sends pageNo and selectId, which comes from the base
 * class. initPage restarts at page 0 and loadMorePage continues, and both advance pageNo only
 * after a successful response. Tapping a row opens the goods details for that row's item id.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.promotion.adapter.BuyGift1Adapter;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class BuyGiftAct extends BaseTabPromotionAct<BuyGift1Adapter> {
    @Override
    protected BuyGift1Adapter initAdapter() {
        return new BuyGift1Adapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * value is stored under the "value" key and cxBillId under the "title" key; this class reads
     * neither directly.
     */
    public static void action(String value, int cxBillId, Context context) {
        Intent intent = new Intent(context, BuyGiftAct.class);
        intent.putExtra("value", value);
        intent.putExtra("title", cxBillId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(5));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the item id belongs to the
                // tapped row.
                GoodsDetailsAct.action(listAdapter.getData().get(position).getFItemID(),mActivity);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Same request as initPage, but for the next page. The first page hands loadLayout to the
        // callback and later pages do not.
        handleNet(Api.getApiService().listGoodsBuyGift(pageNo, selectId), new NetCallBack<List<BuyGiftVo>>() {
            @Override
            public void doSuccess(List<BuyGiftVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsBuyGift(pageNo, selectId), new NetCallBack<List<BuyGiftVo>>(loadLayout) {
            @Override
            public void doSuccess(List<BuyGiftVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected int getHeadType() {
        return 2;
    }

    @Override
    protected String getTitleStr() {
        return "单品搭赠";
    }
}
