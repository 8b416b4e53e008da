/*
 * Lists the members' orders that are not yet complete, loaded by listMyChildOrderDsh, as one card
 * per order showing contact, amounts, status, shipping and a payment icon. ListAct supplies the
 * list, adapter and loading; onCreate wires two listeners before initPage loads the data. Tapping
 * a card opens MemberProfitDetailsAct with the order's FInterID and FTrantype. Tapping the phone
 * number dials it through PhoneUtils. Rows are rebound when recycled, so every visibility choice
 * in convert sets both states.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 功能：成员未完成订单
 */

public class MemberOrderUnCompleteAct extends ListAct<BaseAdapter<MemberOrderVo>> {
    @Override
    protected BaseAdapter<MemberOrderVo> initAdapter() {
        return new BaseAdapter<MemberOrderVo>(R.layout.item_distribution_member_order) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberOrderVo item) {
                // Registering tv_tel as a child-click view is what lets the
                // OnItemChildClickListener in onCreate receive its taps.
                helper.addOnClickListener(R.id.tv_tel);

                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_amount, item.getFOrderAmount())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_order_id, item.getFOrderNo())
                        .setText(R.id.tv_status, item.getFStatus())
                        .setText(R.id.tv_express, item.getFHydw())
                        .setText(R.id.tv_express_no, item.getFHyBillno())
                        .setText(R.id.tv_profit, item.getFInCome());
                ImageView iv_pay_type = helper.getView(R.id.iv_pay_type);
                // A return of 0 means there is no icon for this payment id, so the image is hidden
                // rather than keeping a stale icon from a recycled row.
                int payImg = PayHelper.getPayImg(item.getFPaymentID());
                if (payImg != 0) {
                    iv_pay_type.setVisibility(View.VISIBLE);
                    iv_pay_type.setImageResource(payImg);
                } else {
                    iv_pay_type.setVisibility(View.GONE);
                }
                TextView tv_express = helper.getView(R.id.tv_express);
                TextView tv_express_no = helper.getView(R.id.tv_express_no);
                //显示快递的下划线
                TextViewUtils.setTextViewUnderLine(tv_express_no);
                // The phone number is underlined as well, marking it as the tappable element
                // handled by the child-click listener.
                TextViewUtils.setTextViewUnderLine(helper.getView(R.id.tv_tel));

                ImageView iv_portrait = helper.getView(R.id.iv_portrait);
                // R.mipmap.ic_setting_portrait_1 is passed as the default portrait for this load.
                ImgLoad.loadImg(item.getFPhotoUrl(), iv_portrait, R.mipmap.ic_setting_portrait_1);

                // The carrier name and the waybill number are hidden independently when empty. An
                // order with a carrier but no number yet shows only the carrier.
                if (TextUtils.isEmpty(item.getFHydw())) {
                    tv_express.setVisibility(View.GONE);
                } else {
                    tv_express.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getFHyBillno())) {
                    tv_express_no.setVisibility(View.GONE);
                } else {
                    tv_express_no.setVisibility(View.VISIBLE);
                }

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员未完成订单");

        listView.addItemDecoration(new SpacingItemDecoration(5.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberOrderVo vo = listAdapter.getData().get(position);
                // The order's FInterID and FTrantype become the detail screen's orderId and type.
                MemberProfitDetailsAct.action(vo.getFInterID(), vo.getFTrantype(), mActivity);
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemberOrderVo vo = listAdapter.getData().get(position);
                // The id check limits dialing to the phone number view.
                if (view.getId() == R.id.tv_tel) {
                    PhoneUtils.call(vo.getFPhone(), mActivity);
                }
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listMyChildOrderDsh(), new NetCallBack<List<MemberOrderVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                // The response list is passed to initData unchanged.
                initData(vo);
            }
        });
    }

}
