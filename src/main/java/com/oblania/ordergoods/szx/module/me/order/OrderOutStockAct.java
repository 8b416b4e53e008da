/*
 * Lists ordered goods that are still short, showing the ordered, allocated and outstanding
 * quantities, in pages filtered by the search box. initPage and loadMorePage both send the current
 * pageNo and the trimmed search text. initPage first resets to page 0 and replaces the list, while
 * loadMorePage appends, and each moves pageNo forward only when a page arrives. Pressing the
 * keyboard action in the search box starts a new search from the first page.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.os.Bundle;
import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.XEditText;

import java.util.List;

/**
 * 缺货（欠货配货）
 */
public class OrderOutStockAct extends ListLoadMoreAct<BaseAdapter<OrderVo.OrderGoods>> {
    XEditText etSearch;

    @Override
    protected int getContentView() {
        return R.layout.act_order_out_stock;
    }

    @Override
    protected BaseAdapter<OrderVo.OrderGoods> initAdapter() {
        return new BaseAdapter<OrderVo.OrderGoods>(R.layout.item_order_out_stock) {
            @Override
            protected void convert(BaseMyViewHolder helper, OrderVo.OrderGoods item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_date, String.format("下单日期：%s", item.getFOrderDate()))
                        .setText(R.id.tv_qty, String.format("订货：%s", item.getFOrderQty()))
                        .setText(R.id.tv_cpl_qty, String.format("已配：%s", item.getFOrderCplQty()))
                        .setText(R.id.tv_uncpl_qty, String.format("欠货：%s", item.getFOrderUnCplQty()));
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("缺货");
        // Any editor action reloads from page 0 with the current text. Returning true consumes the
        // action, so it goes no further.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            initPage();
            return true;
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Starting from 0 drops the old paging whenever the search changes.
        pageNo = 0;
        handleNet(Api.getApiService().orderShortQtyGoods(pageNo, etSearch.getTrimmedString()), new NetCallBack<List<OrderVo.OrderGoods>>(loadLayout) {
            @Override
            public void doSuccess(List<OrderVo.OrderGoods> vo) {
                // pageNo moves forward only on success, so a failed request leaves it pointing at
                // the page that failed.
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // The search text is read again here, so text that was edited but not yet submitted is
        // also used for the next page.
        handleNet(Api.getApiService().orderShortQtyGoods(pageNo, etSearch.getTrimmedString()), new NetCallBack<List<OrderVo.OrderGoods>>() {
            @Override
            public void doSuccess(List<OrderVo.OrderGoods> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
