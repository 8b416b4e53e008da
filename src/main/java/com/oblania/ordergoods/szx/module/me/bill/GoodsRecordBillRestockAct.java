/*
 * Lists goods from bills of one bill type, filtered by the search box, and pages through them with
 * the list handling inherited from GoodsAct. initPage restarts at page 0 and loadMorePage
 * continues; both call jhPurList with the page, the trimmed search text, billType and billId. Each
 * row shows bill date, quantity, unit price and amount in place of stock and sales.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

/**
 * 补货：按单据类型列出进货/退货过的商品，可再次加入购物车；billId不为0时只列该单据的商品
 */
public class GoodsRecordBillRestockAct extends GoodsAct {
    XEditText etSearch;
    /**
     * Stays 0 unless a subclass sets it, and is sent as the last jhPurList argument on every page.
     */
    protected int billId;
    private int billType;

    /**
     * The launcher passes only billType, so screens opened this way keep billId at 0.
     */
    public static void action(int billType, Context mContext) {
        Intent intent = new Intent(mContext, GoodsRecordBillRestockAct.class);
        intent.putExtra("billType", billType);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_record_bill_restock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so billType is already set when the base setup runs.
        billType = getIntent().getIntExtra("billType", 0);
        super.onCreate(savedInstanceState);
        setTitle("补货");
        // Any editor action reloads from page 0 with the current text; returning true consumes the
        // action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            initPage();
            return true;
        });
        initPage();
    }

    @Override
    protected GoodsAdapter initAdapter() {
        return new GoodsAdapter() {
            @Override
            protected void convert(BaseMyViewHolder helper, GoodsVo item) {
                super.convert(helper, item);
                // 库存、已售处显示该商品在单据中的日期、数量、单价和金额
                GoodsRecordPageVo.Goods goods = (GoodsRecordPageVo.Goods) item;
                helper.setTextAndGone(R.id.tv_stock, goods.getFpurBillDate(), "单据日期：%s")
                        .setTextAndGone(R.id.tv_deal_amount, String.format("数量：%s  单价：¥%s  金额：¥%s", goods.getFpurBillQty(), goods.getFpurBillPrice(), goods.getFpurBillAmount()));
            }
        };
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().jhPurList(pageNo, etSearch.getTrimmedString(), billType, billId), new NetCallBack<GoodsRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(GoodsRecordPageVo vo) {
                pageNo++;
                initPageData(vo);
            }
        });
    }

    /**
     * Hook for subclasses that need more of the page object; here only its datalist fills the
     * adapter.
     */
    protected void initPageData(GoodsRecordPageVo goodsRecordPageVo) {
        initData(goodsRecordPageVo.getDatalist());
    }

    @Override
    protected void loadMorePage() {
        // The search text is read again here, so later pages follow what the box holds now, even
        // if it was never submitted.
        handleNet(Api.getApiService().jhPurList(pageNo, etSearch.getTrimmedString(), billType, billId), new NetCallBack<GoodsRecordPageVo>() {
            @Override
            public void doSuccess(GoodsRecordPageVo vo) {
                pageNo++;
                addData(vo.getDatalist());
            }
        });
    }
}
