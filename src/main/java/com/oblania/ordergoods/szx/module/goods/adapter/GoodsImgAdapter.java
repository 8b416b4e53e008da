/*
 * Shows a list of ValueVo image addresses in item_img rows and opens a full-screen preview when a
 * row is tapped. convert loads each row's FValue into iv_img, with a default goods picture as the
 * placeholder. The click listener set in the constructor collects every row's FValue and passes
 * them, with the tapped position, to PreViewActivity.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.old.PreViewActivity;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.smart.library.util.IntentUtil;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.ArrayList;

public class GoodsImgAdapter extends BaseAdapter<ValueVo> {

    public GoodsImgAdapter() {
        super(R.layout.item_img);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();

                ArrayList<String> list = new ArrayList<>();
                // Rebuilds the list from the adapter's current data on each tap, so the preview
                // pages through all images; tapping position 2 of five items opens on the third.
                for (int i = 0; i < getData().size(); i++) {
                    list.add(getData().get(i).getFValue());
                }
                bundle.putInt("position", position);
                bundle.putStringArrayList("imageList", list);
                IntentUtil.mStartActivityWithBundle(mContext, PreViewActivity.class, bundle);
            }
        });
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ValueVo item) {
        ImageView iv = helper.getView(R.id.iv_img);
        ImgLoad.loadImg(item.getFValue(), iv, R.mipmap.img_goods_default_1);
    }
}
