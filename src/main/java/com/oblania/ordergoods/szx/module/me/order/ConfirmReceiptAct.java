/*
 * Lets the user go through the goods of one bill, toggle each item's status and write a problem
 * note per item. The page is loaded once by bill id. After that, each status tap or note edit is
 * sent to the server at once for that entry, and the row is changed in memory and redrawn only
 * when the call succeeds, so the list does not show a change the server did not accept. Once the
 * page loads, the bill's order number is added to the title.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.order.vo.ConfirmReceiptPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 回单确认：逐个商品标记质量等问题并填写说明
 */
public class ConfirmReceiptAct extends ListAct<BaseAdapter<ConfirmReceiptPageVo.Goods>> {
    /**
     * The bill whose goods are shown, taken from the "value" extra; it is 0 if the extra is
     * missing.
     */
    private int billId;

    public static void action(int billId, Context context) {
        Intent intent = new Intent(context, ConfirmReceiptAct.class);
        intent.putExtra("value", billId);
        context.startActivity(intent);
    }

    @Override
    protected BaseAdapter<ConfirmReceiptPageVo.Goods> initAdapter() {
        return new BaseAdapter<ConfirmReceiptPageVo.Goods>(R.layout.item_confirm_receipt) {
            @Override
            protected void convert(BaseMyViewHolder helper, ConfirmReceiptPageVo.Goods item) {
                helper.setText(R.id.tv_name, item.getFGoodsName())
                        .setText(R.id.tv_qty, String.format("数量：%s", item.getFQty()))
                        .setText(R.id.tv_memo, item.getFMemo())
                        .addOnClickListener(R.id.ll_status)
                        .addOnClickListener(R.id.tv_memo);
                CheckBox cbStatus = helper.getView(R.id.cb_status);
                // The box is checked when FStatus is 1. It is redrawn from the item each time, so
                // it shows the stored value.
                cbStatus.setChecked(item.getFStatus() == 1);
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("回单确认");
        // billId is read before initPage runs below, because the page request and every later
        // per-item call send it.
        billId = getIntent().getIntExtra("value", 0);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row position and item are captured as finals because the callbacks run later
                // and use them to update that row.
                final ConfirmReceiptPageVo.Goods item = listAdapter.getData().get(position);
                if (view.getId() == R.id.ll_status) {
                    // The new state is the opposite of the current one; for example, 1 becomes 0.
                    // The item keeps its old value until the server call succeeds.
                    final int status = item.getFStatus() == 1 ? 0 : 1;
                    handleNet(Api.getApiService().confirmReceipt(billId, item.getFEntryID(), status), new NetCallBack<Object>(mActivity) {
                        @Override
                        public void doSuccess(Object vo) {
                            item.setFStatus(status);
                            // Redraws only that row, so the checkbox picks up the new status.
                            listAdapter.notifyItemChanged(position);
                        }
                    });
                } else if (view.getId() == R.id.tv_memo) {
                    // The dialog opens with the current note, so it can be edited rather than
                    // typed again.
                    ViewHelper.showInputDialog("请输入问题说明", item.getFMemo(), new ViewHelper.ConfirmListener() {
                        @Override
                        public void confirm(View v) {
                            // The dialog hands the typed text back through the view's tag.
                            final String memo = v.getTag().toString();
                            handleNet(Api.getApiService().setGoodsCheckMemo(billId, item.getFEntryID(), memo), new NetCallBack<Object>(mActivity) {
                                @Override
                                public void doSuccess(Object vo) {
                                    item.setFMemo(memo);
                                    listAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                    }, mActivity);
                }
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Loads the goods of billId in one request, with no paging.
        handleNet(Api.getApiService().getConfirmReceiptPageData(billId), new NetCallBack<ConfirmReceiptPageVo>(loadLayout) {
            @Override
            public void doSuccess(ConfirmReceiptPageVo vo) {
                // The plain title set in onCreate is replaced with one that adds the order number.
                setTitle(String.format("回单确认 %s", vo.getFOrderNo()));
                initData(vo.getFData());
            }
        });
    }
}
