/*
 * Shows coupon promotions for the selected tab as a single unpaged list. initPage fetches
 * everything for selectId in one request, and loadMorePage ends loading at once, so no further
 * page is ever requested.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.promotion.adapter.CouponPromotionAdapter;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class CouponAct extends BaseTabPromotionAct<CouponPromotionAdapter> {
    @Override
    protected CouponPromotionAdapter initAdapter() {
        return new CouponPromotionAdapter();
    }

    @Override
    protected void initPage() {
        // Unlike the paged screens, no pageNo is sent or reset here.
        handleNet(Api.getApiService().listCoupon(selectId), new NetCallBack<List<CouponVo>>(loadLayout) {
            @Override
            public void doSuccess(List<CouponVo> vo) {
                initData(vo);
            }
        });
    }

    /**
     * cxBillId is carried under the "title" extra key.
     */
    public static void action(int cxBillId, Context context) {
        Intent intent = new Intent(context, CouponAct.class);
        intent.putExtra("title", cxBillId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadMorePage() {
        // Without paging, any load-more trigger immediately reports the end of the list.
        listAdapter.loadMoreEnd();
    }


    @Override
    protected int getHeadType() {
        return 8;
    }

    @Override
    protected String getTitleStr() {
        return "满送券活动";
    }
}
