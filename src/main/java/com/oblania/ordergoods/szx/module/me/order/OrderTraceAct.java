/*
 * Shows an order's logistics trace: the static launcher puts the order id in the intent, and
 * onCreate reads it and calls initPage. initPage fetches the trace through the API and fills both
 * the list of status rows and the driver header from the response. The fetched trace is kept in a
 * field so the phone click handler can dial the driver later.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.imageview.CircleImageView;

/**
 * 物流信息
 *
 */
public class OrderTraceAct extends ListAct<BaseAdapter<ValueStrVo>> {
    @BindView(R.id.iv_driver_portrait)
    CircleImageView ivDriverPortrait;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.iv_driver_phone)
    ImageView ivDriverPhone;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    /**
     * Holds the last fetched trace and stays null until the request succeeds.
     */
    private OrderVo.Trace trace;
    /**
     * Read from the "orderId" extra, falling back to 0 when the extra is absent.
     */
    private int orderId;

    /**
     * The "orderId" key must match the one read in onCreate, or the screen requests order 0.
     */
    public static void action(int orderId, Context mContext) {
        Intent intent = new Intent(mContext, OrderTraceAct.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_order_trace) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                // The column order is crossed: tv_2 shows the third value and tv_3 the second.
                helper.setText(R.id.tv_1, item.getFValue1())
                        .setText(R.id.tv_2, item.getFValue3())
                        .setText(R.id.tv_3, item.getFValue2());
                // Hides v_1 on the first row and v_2 on the last; with three rows, row 0 hides
                // v_1, row 2 hides v_2 and row 1 shows both, while a single row hides both.
                helper.setVisible(R.id.v_1, helper.getAdapterPosition() == 0 ? false : true);
                helper.setVisible(R.id.v_2, helper.getAdapterPosition() == getData().size() - 1 ? false : true);
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().orderTrace(orderId), new NetCallBack<OrderVo.Trace>(loadLayout) {
            @Override
            public void doSuccess(OrderVo.Trace vo) {
                trace = vo;
                // The rows come from the status list, but header visibility depends on the
                // separate logistics info list.
                initData(vo.getFOrderStatusList());
                tvDriverName.setText(vo.getFDriverName());
                TextViewUtils.setText(tvDriverPhone, vo.getFDriverPhone());
                ImgLoad.loadImg(vo.getFDriverIcon(), ivDriverPortrait, R.mipmap.ic_me_portrait);
                // One logistics entry hides the header, while two or more show it.
                if (vo.getFLogisticsInfoList().size() > 1) {
                    llHead.setVisibility(View.VISIBLE);
                } else {
                    llHead.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_order_trace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initPage, because the request is built from orderId.
        orderId = getIntent().getIntExtra("orderId", 0);
        setTitle("物流信息");
        initPage();
    }

    @Override
    @OnClick({R.id.tv_driver_phone, R.id.iv_driver_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_driver_phone:
            case R.id.iv_driver_phone:
                // Both the text and the icon dial the number stored in the fetched trace, not the
                // text view's content.
                PhoneUtils.call(trace.getFDriverPhone(), mActivity);
                break;
        }
    }
}
