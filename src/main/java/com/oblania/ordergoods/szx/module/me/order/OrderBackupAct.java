/*
 * Shows a list of order records whose row layout depends on the page type a subclass returns from
 * getPageType, and routes row and button taps to other screens. initAdapter fills each row: order
 * fields, a payment icon or pay button, a horizontal strip of goods images, and then sections
 * chosen by page type 2, 3 or 4. onCreate wires the row and child click listeners before the first
 * initPage call. Screens opened with request code 1000 trigger initPage again when they finish
 * with RESULT_OK. The list is single-page, because loadMorePage ends loading at once.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * Subclasses only choose the page type; all layout and click handling lives here.
 */
public abstract class OrderBackupAct extends ListLoadMoreAct<BaseAdapter<OrderRecordVo>> {
    @Override
    protected void loadMorePage() {
        // Signalling the end right away means the adapter never asks for a second page, so
        // whatever initPage loads is the whole list.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected BaseAdapter<OrderRecordVo> initAdapter() {
        // convert runs on every bind of a reused row, so each view whose visibility depends on the
        // item is set again here rather than relying on the last item's state.
        return new BaseAdapter<OrderRecordVo>(R.layout.item_order_record_backup) {
            @Override
            protected void convert(BaseMyViewHolder helper, OrderRecordVo item) {
                ImageView ivPayType = helper.getView(R.id.iv_pay_type);
                TextView tvAssess = helper.getView(R.id.tv_assess);
                TextView tvOrderId = helper.getView(R.id.tv_order_id);
                TextView tvGoodsCount = helper.getView(R.id.tv_goods_count);
                TextView tvOrderTime = helper.getView(R.id.tv_order_time);
                TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
                TextView tvOrderDelivery = helper.getView(R.id.tv_order_delivery);
                LinearLayout llDes = helper.getView(R.id.ll_des);
                TextView tvDesSubmit = helper.getView(R.id.tv_des_submit);
                TextView tvDesHandle = helper.getView(R.id.tv_des_handle);
                TextView tvDesDelivery = helper.getView(R.id.tv_des_delivery);
                LinearLayout llExpress = helper.getView(R.id.ll_express);
                LinearLayout llExpressOrderId = helper.getView(R.id.ll_express_order_id);
                TextView tvExpressName = helper.getView(R.id.tv_express_name);
                TextView tvExpressTel = helper.getView(R.id.tv_express_tel);
                ImageView ivCall = helper.getView(R.id.iv_call);
                TextView tvExpressAmount = helper.getView(R.id.tv_express_amount);
                TextView tvExpressOrderId = helper.getView(R.id.tv_express_order_id);
                TextView tvDesComplete = helper.getView(R.id.tv_des_complete);
                RecyclerView rvGoods = helper.getView(R.id.list_view);
                RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
                TextView tvPhoto = helper.getView(R.id.tv_photo);
                TextView tvMemo = helper.getView(R.id.tv_memo);
                Button btnPay = helper.getView(R.id.btn_pay);
                Button btnDeliveryConfirm = helper.getView(R.id.btn_delivery_confirm);

                tvOrderId.setText(String.format("№：%s", item.getFOrderNo()));
                TextViewUtils.setTextContentBold(tvOrderTime, "下单时间：", item.getFOrderTime());
                TextViewUtils.setTextContentBold(tvOrderAmount, "订货金额：", "¥" + item.getFOrderAmount());
                TextViewUtils.setTextContentBold(tvOrderDelivery, "交货方式：", item.getFDeliveryStyle());

                // A zero result is read as "no known payment image": the row then shows the pay
                // button instead of the icon, e.g. getPayImg returning 0 gives pay icon GONE and
                // btnPay VISIBLE.
                int payImg = PayHelper.getPayImg(item.getFPaymentID());
                if (payImg != 0) {
                    ivPayType.setVisibility(View.VISIBLE);
                    ivPayType.setImageResource(payImg);
                    btnPay.setVisibility(View.GONE);
                } else {
                    ivPayType.setVisibility(View.GONE);
                    btnPay.setVisibility(View.VISIBLE);
                }
                // Page type 4 hides the pay button even for unpaid orders, overriding the branch
                // above.
                if (getPageType() == 4) {
                    btnPay.setVisibility(View.GONE);
                }

                // A new horizontal GoodsImgAdapter is bound on every convert, so the strip always
                // shows this item's goods and not a recycled row's.
                rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                GoodsImgAdapter adapter = new GoodsImgAdapter();
                adapter.bindToRecyclerView(rvGoods);
                adapter.setNewData(item.getFGoodsList());

                // Only a flag value of exactly 1 shows the confirm button; any other value hides
                // it.
                btnDeliveryConfirm.setVisibility(item.getFShowConfirmButton() == 1 ? View.VISIBLE : View.GONE);

                //配送情况（受理、发货、完成）
                TextViewUtils.setTextContentBold(tvDesHandle, "受理：", item.getFCheckTime());
                // For page type 2 this delivery line is written again below from the out-stock
                // record, so its value there comes from getFOutStock().getFTime() rather than
                // getFOutTime().
                TextViewUtils.setTextContentBold(tvDesDelivery, "发货：", item.getFOutTime());
                TextViewUtils.setTextContentBold(tvDesComplete, "完成：", item.getFConfirmTime());


                // Page types other than 2, 3 and 4 skip this switch and keep whatever visibility
                // the layout or earlier lines gave these views.
                switch (getPageType()) {
                    case 2:
                        tvDesSubmit.setVisibility(View.GONE);
                        // Without an out-stock record both the description and express blocks are
                        // hidden, so none of the express fields below are filled.
                        if (item.getFOutStock() != null) {
                            llDes.setVisibility(View.VISIBLE);
                            llExpress.setVisibility(View.VISIBLE);
                            TextViewUtils.setTextContentBold(tvDesDelivery, "发货：", item.getFOutStock().getFTime());
                            TextViewUtils.setTextContentBold(tvExpressName, "送货：", item.getFOutStock().getFName());
                            TextViewUtils.setTextContentBold(tvExpressTel, "电话：", item.getFOutStock().getFPhone());
                            // The call icon appears only when a phone number is present, e.g. an
                            // empty string hides it.
                            ivCall.setVisibility(TextUtils.isEmpty(item.getFOutStock().getFPhone()) ? View.GONE : View.VISIBLE);
                            TextViewUtils.setTextContentBold(tvExpressAmount, "件数：", item.getFOutStock().getFPackages());
                            TextViewUtils.setTextViewUnderLine(tvExpressOrderId);
                            TextViewUtils.setText(tvExpressOrderId, item.getFOutStock().getFBillNo());
                            // The bill-number row is hidden when the bill number is empty, which
                            // also removes the copy-on-tap target.
                            llExpressOrderId.setVisibility(TextUtils.isEmpty(item.getFOutStock().getFBillNo()) ? View.GONE : View.VISIBLE);
                        } else {
                            llDes.setVisibility(View.GONE);
                            llExpress.setVisibility(View.GONE);
                        }
                        break;
                    // Page type 3 moves the order time into the description block as the submit
                    // line and hides the separate order-time row.
                    case 3:
                        llDes.setVisibility(View.VISIBLE);
                        tvOrderTime.setVisibility(View.GONE);
                        TextViewUtils.setTextContentBold(tvDesSubmit, "下单：", item.getFOrderTime());
                        break;
                    // Page type 4 overwrites the amount and time set near the top: the amount
                    // becomes the settle amount and the time comes from getFOrderDate instead of
                    // getFOrderTime.
                    case 4:
                        tvAssess.setVisibility(View.VISIBLE);
                        tvGoodsCount.setVisibility(View.VISIBLE);
                        tvGoodsCount.setText(String.format("共%s个单品", item.getFGoodsCount()));
                        TextViewUtils.setTextContentBold(tvOrderAmount, "订单金额：", "¥" + item.getFSettleAmount());
                        TextViewUtils.setTextContentBold(tvOrderTime, "下单时间：", item.getFOrderDate());
                        break;
                }

                // The text is cleared as well as hidden so a recycled row cannot show the previous
                // item's memo.
                if (TextUtils.isEmpty(item.getFconfirmMemo())) {
                    tvMemo.setVisibility(View.GONE);
                    tvMemo.setText(null);
                } else {
                    tvMemo.setVisibility(View.VISIBLE);
                    tvMemo.setText(item.getFconfirmMemo());
                }

                // A null list and an empty list both hide the photo label and strip; one or more
                // photos shows them.
                if (item.getFConfirmPhoto() == null || item.getFConfirmPhoto().size() <= 0) {
                    tvPhoto.setVisibility(View.GONE);
                    rvPhoto.setVisibility(View.GONE);
                } else {
                    tvPhoto.setVisibility(View.VISIBLE);
                    rvPhoto.setVisibility(View.VISIBLE);
                    rvPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    GoodsImgAdapter photoAdapter = new GoodsImgAdapter();
                    photoAdapter.bindToRecyclerView(rvPhoto);
                    photoAdapter.setNewData(item.getFConfirmPhoto());
                }

                // Registering these ids is what routes taps on them to the child click listener in
                // onCreate instead of the row click listener.
                helper.addOnClickListener(R.id.btn_pay)
                        .addOnClickListener(R.id.tv_express_order_id)
                        .addOnClickListener(R.id.iv_call)
                        .addOnClickListener(R.id.tv_assess)
                        .addOnClickListener(R.id.btn_delivery_confirm);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows are spaced by a fixed SpacingItemDecoration of 5.
        listView.addItemDecoration(new SpacingItemDecoration(5));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 1000 makes a RESULT_OK return reload the list; the second argument
                // is 1 only on page type 0 and 0 on every other page.
                OrderDetailsAct.action(listAdapter.getData().get(position).getFInterID(), getPageType() == 0 ? 1 : 0, mActivity, 1000);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by adapter position at tap time, so it matches the data
                // currently shown.
                OrderRecordVo item = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_pay:
                        // The pay button opens the same detail screen, with the same arguments, as
                        // tapping the row.
                        OrderDetailsAct.action(listAdapter.getData().get(position).getFInterID(), getPageType() == 0 ? 1 : 0, mActivity, 1000);
                        break;
                    case R.id.tv_express_order_id:
                        // This tap target lives inside the out-stock block, and the copied text is
                        // the same bill number shown in the row.
                        ClipboardUtils.copyToClipboard(item.getFOutStock().getFBillNo());
                        toastSuccess("已复制");
                        break;
                    case R.id.iv_call:
                        PhoneUtils.call(item.getFOutStock().getFPhone(), mActivity);
                        break;
                    case R.id.tv_assess:
                        // The assessment screen also uses request code 1000, so a RESULT_OK return
                        // refreshes the list.
                        GoodsAssessAct.action(item.getFInterID(), mActivity, 1000);
                        break;
                    case R.id.btn_delivery_confirm:
                        ConfirmReceiptAct.action(item.getFInterID(), mActivity);
                        break;
                }
            }
        });
        // The first load starts only after the decoration and both listeners are attached.
        initPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 finishing with RESULT_OK reloads; a cancelled screen or any other
        // request leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            initPage();
        }
    }

    /**
     * The value decides the row sections (2, 3 and 4), whether the pay button is forced off (4)
     * and the mode passed to the detail screen (0).
     */
    protected abstract int getPageType();
}
