/*
 * Lists every promotion policy in one request and opens the screen that matches the tapped
 * policy's type. onCreate wires the item clicks and then calls initPage, which fills the list with
 * no paging.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.promotion.vo.PolicyVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;

import java.util.List;

/**
 * 优惠政策：全部促销活动，点击进入对应活动
 */
public class PolicyAct extends ListAct<BaseAdapter<PolicyVo>> {

    @Override
    protected BaseAdapter<PolicyVo> initAdapter() {
        // Example: a count of 5 is shown as 5个商品.
        return new BaseAdapter<PolicyVo>(R.layout.item_promotion_policy) {
            @Override
            protected void convert(BaseMyViewHolder helper, PolicyVo item) {
                helper.setText(R.id.tv_name, item.getFCaption())
                        .setText(R.id.tv_time, item.getFDateRange())
                        .setText(R.id.tv_des, item.getFMemo())
                        .setText(R.id.tv_amount, String.format("%s个商品", item.getFCount()));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠政策");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PolicyVo vo = listAdapter.getData().get(position);
                String id = vo.getFInterID();
                // The string id is turned into an int through BigDecimalUtils and used as the bill
                // id, while the original string still goes along as the selected group.
                int cxBillId = BigDecimalUtils.string2BigDecimal0(id).intValue();
                // Each promotion type opens its own screen; the tabbed screens get flag 0, which
                // gives a single-column list.
                switch (vo.getFTypeID()) {
                    case 1:
                        MultiBuyGiftAct.action(id, 0, cxBillId, mActivity);
                        break;
                    case 2:
                        MultiBuyReduceAct.action(id, 0, cxBillId, mActivity);
                        break;
                    case 3:
                        WholeBuyGiftAct.action(id, 0, cxBillId, mActivity);
                        break;
                    case 4:
                        // This type starts its screen with no extras at all, unlike the other
                        // branches.
                        startActivity(new Intent(mActivity, WholeBuyReduceAct.class));
                        break;
                    case 5:
                        // Coupons only receive the numeric bill id.
                        CouponAct.action(cxBillId, mActivity);
                        break;
                    case 6:
                        BuyGiftAct.action(id, cxBillId, mActivity);
                        break;
                    // Any type not listed above, including 0, opens the special-price screen.
                    default:
                        SaleAct.action(id, 0, cxBillId, mActivity);
                        break;
                }
            }
        });
        // Called after the listener is set, so rows are clickable as soon as they appear.
        initPage();
    }

    @Override
    protected void initPage() {
        // The whole policy list comes back in one response; initData replaces whatever was shown
        // before.
        handleNet(Api.getApiService().listPromotionPolicy(), new NetCallBack<List<PolicyVo>>(loadLayout) {
            @Override
            public void doSuccess(List<PolicyVo> vo) {
                initData(vo);
            }
        });
    }
}
