/*
 * Lists the user's orders for one status type and turns each row's buttons into order actions.
 * getIntent maps the type to a title, and both action overloads launch with that intent. onCreate
 * reads the type back, hooks row and child clicks, calls initPage to load listOrder(type) into the
 * adapter, and computes btnWidth, which the adapter applies to every action button. Cancelling,
 * editing and buying again each go through a confirm dialog before any request, and screens opened
 * with request code 1000 trigger a reload when they return RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderVo;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class OrderAct extends ListAct<BaseAdapter<OrderVo.Item>> {
    /**
     * 我的订单
     *
     * @param type 订单类型
     */
    public static void action(int type, Context mContext) {
        mContext.startActivity(getIntent(type, mContext));
    }

    /**
     * This fragment variant lets the fragment receive the result; a successful cancel in this
     * screen sets RESULT_OK for it.
     */
    public static void action(int type, Fragment mContext, int requestCode) {
        mContext.startActivityForResult(getIntent(type, mContext.getContext()), requestCode);
    }

    public static Intent getIntent(int type, Context mContext) {
        // Types outside 0 to 4 fall through the switch, which leaves the title empty but still
        // passes the raw type on.
        String title = "";
        switch (type) {
            case 0:
                title = "待支付";
                break;
            case 1:
                title = "待收货";
                break;
            case 2:
                title = "已完成";
                break;
            case 3:
                title = "待评价";
                break;
            case 4:
                title = "已取消";
                break;
        }
        Intent intent = new Intent(mContext, OrderAct.class);
        intent.putExtra("type", type);
        intent.putExtra("titleStr", title);
        return intent;
    }

    /**
     * Order status filter from the intent; it also decides logistics visibility and the second
     * argument sent to OrderDetailsAct.
     */
    private int type;

    @Override
    protected BaseAdapter<OrderVo.Item> initAdapter() {
        return new BaseAdapter<OrderVo.Item>(R.layout.item_order_record) {
            // Rows are recycled, so each button's width is reset on every bind from the value
            // computed in onCreate.
            private void setWidth(TextView textView) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.width = btnWidth;
                textView.setLayoutParams(layoutParams);
            }

            @Override
            protected void convert(BaseMyViewHolder helper, OrderVo.Item item) {
                helper.setText(R.id.tv_bill_no, item.getFOrderNo())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_goods_name, item.getFGoodsName())
                        .setText(R.id.tv_goods_amount, item.getFGoodsAmount())
                        .setText(R.id.tv_goods_count, item.getFGoodsQty())
                        .setText(R.id.tv_des, item.getFDes())
                        .setText(R.id.tv_amount, item.getFOrderAmount());

                TextView cancelView = helper.getView(R.id.tv_cancel);
                TextView editView = helper.getView(R.id.tv_edit);
                TextView payView = helper.getView(R.id.tv_pay);
                TextView logisticsView = helper.getView(R.id.tv_logistics);
                TextView buyView = helper.getView(R.id.tv_buy);

                setWidth(cancelView);
                setWidth(editView);
                setWidth(payView);
                setWidth(logisticsView);
                setWidth(buyView);

                // Visibility is set in both directions on every bind because a recycled row may
                // still carry the state of a different order.
                cancelView.setVisibility(item.getFCancelVisible() == 1 ? View.VISIBLE : View.GONE);
                editView.setVisibility(item.getFEditVisible() == 1 ? View.VISIBLE : View.GONE);
                payView.setVisibility(item.getFPayVisible() == 1 ? View.VISIBLE : View.GONE);
                // Pay and buy-again share one flag: 1 shows only pay, 0 shows only buy-again, and
                // any other value hides both.
                buyView.setVisibility(item.getFPayVisible() == 0 ? View.VISIBLE : View.GONE);
                // Logistics depends on the list type rather than on the item, so types 1 and 2
                // show it on every row.
                logisticsView.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);

                ImageView imgView = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFGoodsImageUrl(), imgView, R.mipmap.img_goods_default_1);

                ImageView payTypeView = helper.getView(R.id.iv_pay_type);
                // A 0 from getPayImg means there is no icon, and the view is hidden instead of
                // keeping a stale image.
                int payImg = PayHelper.getPayImg(item.getFPaymentID());
                if (payImg != 0) {
                    payTypeView.setVisibility(View.VISIBLE);
                    payTypeView.setImageResource(payImg);
                } else {
                    payTypeView.setVisibility(View.GONE);
                }

                // Each id registered here is delivered, keyed by view id, to the child click
                // listener set up in onCreate.
                helper.addOnClickListener(R.id.tv_cancel)
                        .addOnClickListener(R.id.tv_edit)
                        .addOnClickListener(R.id.tv_logistics)
                        .addOnClickListener(R.id.tv_pay)
                        .addOnClickListener(R.id.tv_buy)
                        .addOnClickListener(R.id.tv_bill_no);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to type 1; titleStr comes from the same getIntent, so both
        // extras are present when this screen is launched through action.
        type = getIntent().getIntExtra("type", 1);
        setTitle(getIntent().getStringExtra("titleStr"));
        listView.addItemDecoration(new SpacingItemDecoration(5));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderVo.Item item = listAdapter.getData().get(position);
                // Type 0 sends 1 as the second argument and every other type sends 0; request code
                // 1000 makes a RESULT_OK return reload the list in onActivityResult.
                OrderDetailsAct.action(item.getFInterID(), type == 0 ? 1 : 0, mActivity, 1000);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderVo.Item item = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_cancel://取消
                        // Cancelling takes two steps: a reason is collected first, then
                        // cancelOrder asks for confirmation before sending the request.
                        diaUserMemo(item.getFInterID());
                        break;
                    case R.id.tv_edit://修改订单
                        // Editing and buying again call the same endpoint and differ only in the
                        // handle type, 1 or 2.
                        editOrder(1, "是否修改订单(返回购物车）？", item.getFInterID());
                        break;
                    case R.id.btn_delivery_confirm://确认收货
                        ConfirmReceiptAct.action(item.getFInterID(), mActivity);
                        break;
                    case R.id.tv_pay://立即支付
                        OrderDetailsAct.action(item.getFInterID(), type == 0 ? 1 : 0, mActivity, 1000);
                        break;
                    case R.id.tv_buy://再次购买
                        editOrder(2, "是否再次购买本单产品？", item.getFInterID());
                        break;
                    case R.id.tv_bill_no:
                        ClipboardUtils.copyToClipboard(item.getFOrderNo());
                        toastSuccess("已复制");
                        break;
                    case R.id.tv_logistics://查看物流
                        OrderTraceAct.action(item.getFInterID(), mActivity);
                        break;
                }
            }
        });

        initPage();
        // Screen width minus two 15dp margins and four 10dp gaps is split five ways. On a 1080px
        // screen where 1dp is 3px, (1080 - 90 - 120) / 5 gives 174px per button.
        btnWidth = (ScreenUtils.getScreenWidth() - DimenUtils.dp2px(15) * 2
                - DimenUtils.dp2px(10) * 4) / 5;
    }

    private int btnWidth;

    @Override
    protected void initPage() {
        // Called from onCreate, after a RESULT_OK return on request 1000, and after a successful
        // cancel; each call passes the fetched list to initData.
        handleNet(Api.getApiService().listOrder(type),
                new NetCallBack<List<OrderVo.Item>>(loadLayout) {
                    @Override
                    public void doSuccess(List<OrderVo.Item> vo) {
                        initData(vo);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from screens started with request code 1000 refresh the list; these are the
        // order details opened by row or pay taps.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            initPage();
        }
    }

    /**
     * 编辑订单 1修改订单，2再次购买
     *
     * @param type    1修改订单，2再次购买
     * @param msg     弹窗提示内容
     * @param orderId 订单id
     */
    private void editOrder(int type, String msg, final int orderId) {
        // The parameter shadows the type field and is not final, so it is copied into a final
        // local that the anonymous listener can capture.
        final int handleType = type;
        ViewHelper.showConfirmDialog(msg, new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                // Nothing is sent until the user confirms; on success the flow leaves this list
                // for the cart through MainAct.actionCart.
                handleNet(Api.getApiService().editOrder(orderId, handleType, 2221),
                        new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                MainAct.actionCart(mActivity);
                            }
                        });
            }
        }, mActivity);
    }

    /**
     * 弹窗输入取消订单原因
     */
    private void diaUserMemo(final int orderId) {
        ViewHelper.showInputDialog("请输入取消订单原因", "", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                // The entered reason arrives as the tag of the view passed to confirm and is
                // turned into a String for the request.
                cancelOrder(view.getTag().toString(), orderId);
            }
        }, mActivity);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final String memo, final int orderId) {
        ViewHelper.showConfirmDialog("是否取消当前订单？", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().cancelOrder(memo, orderId),
                        new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                // RESULT_OK tells a caller that started this list for a result
                                // that an order changed, while initPage refreshes this list in
                                // place.
                                setResult(RESULT_OK);
                                initPage();
                            }
                        });
            }
        }, mActivity);
    }


}
