/*
 * Shows a captioned list of images for an id passed in by action(). A single request returns both
 * the page title and the image entries, and each row loads the FValue of its entry as an image.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

import lombok.Data;

/**
 * 广告图片页
 */
public class PropagandaAct extends ListAct<BaseAdapter<ValueVo>> {

    /**
     * The id is stored under the "value" extra, which initPage reads back.
     */
    public static void action(int detailId, Context context) {
        Intent intent = new Intent(context, PropagandaAct.class);
        intent.putExtra("value", detailId);
        context.startActivity(intent);
    }

    @Override
    protected BaseAdapter<ValueVo> initAdapter() {
        return new BaseAdapter<ValueVo>(R.layout.item_goods_img) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueVo item) {
                // Each entry's FValue is used as the image address.
                ImgLoad.loadImg(item.getFValue(), (ImageView) helper.getView(R.id.iv_img));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
    }

    @Override
    protected void initPage() {
        // A missing extra defaults to 0, which is sent to listImg unchanged.
        handleNet(Api.getApiService().listImg(getIntent().getIntExtra("value", 0)), new NetCallBack<PageDataVo>(loadLayout) {
            @Override
            public void doSuccess(PageDataVo vo) {
                // The screen title comes from the response, not from the caller.
                setTitle(vo.getFCaption());
                initData(vo.getFImageList());
            }
        });
    }

    /**
     * 页面数据：标题、图片
     */
    @Data
    public static class PageDataVo {
        /**
         * Caption becomes the title; FImageList feeds the image list.
         */
        private String FCaption;
        private List<ValueVo> FImageList;
    }
}
