/*
 * Shows one goods bill in detail by reusing the restock screen with a different layout, adding a
 * logistics line, a copy action and a horizontal strip of images. action passes the bill type and
 * id as extras; only billId is read in this class. When page data arrives, initPageData fills the
 * logistics line and the images on top of what the parent shows.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

public class GoodsRecordBillDetailsAct extends GoodsRecordBillRestockAct {

    TextView tvLogistics;
    RecyclerView rvImg;
    TextView tvCopy;
    private GoodsImgAdapter goodsImgAdapter;
    /**
     * Holds the last carno value so that copying uses the same text that was shown; it stays null
     * until page data arrives.
     */
    private String logistics;

    public static void action(int billType, int billId, Context mContext) {
        Intent intent = new Intent(mContext, GoodsRecordBillDetailsAct.class);
        intent.putExtra("billType", billType);
        intent.putExtra("billId", billId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_record_bill_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is already set while the parent's onCreate runs;
        // it defaults to 0 when the extra is absent.
        billId = getIntent().getIntExtra("billId", 0);
        super.onCreate(savedInstanceState);
        setTitle("单据详情");
        listView.setBackgroundResource(R.color.white);
        listView.addItemDecoration(new DividerItemDecoration());
        // Clears the load-more listener the list was given during the parent's setup.
        listAdapter.setOnLoadMoreListener(null, listView);
        rvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsImgAdapter = new GoodsImgAdapter();
        goodsImgAdapter.bindToRecyclerView(rvImg);
    }

    @Override
    protected void initPageData(GoodsRecordPageVo goodsRecordPageVo) {
        super.initPageData(goodsRecordPageVo);
        logistics = goodsRecordPageVo.getCarno();
        TextViewUtils.setText(tvLogistics, logistics, "物流：%s");
        // The copy view takes whatever visibility tvLogistics has after setText, so the two always
        // show and hide together.
        tvCopy.setVisibility(tvLogistics.getVisibility());
        goodsImgAdapter.setNewData(goodsRecordPageVo.getFiles());
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the raw carno value, without the label prefix added for display.
                ClipboardUtils.copyToClipboard(logistics);
                toastSuccess("已复制");
                break;
        }
    }
}
