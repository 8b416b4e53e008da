/*
 * Reuses the whole-order gift page for the whole-order reduction promotion by overriding only its
 * three hooks: the header request, the header type code and the title.
 */
package com.oblania.ordergoods.szx.module.promotion;

import com.oblania.ordergoods.szx.net.Api;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

/**
 * 整单满减
 */
public class WholeBuyReduceAct extends WholeBuyGiftAct {

    @Override
    protected Flowable<ResponseVo<ValueVo>> getHead() {
        return Api.getApiService().getPromotionWholeBuyReduce();
    }

    @Override
    protected int getHeadType() {
        return 5;
    }

    @Override
    protected String getTitleStr() {
        return "整单满减";
    }
}
