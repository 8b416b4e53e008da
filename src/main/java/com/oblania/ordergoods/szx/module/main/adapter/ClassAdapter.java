/*
 * Binds each category item to a row showing its group name and image, with a forward arrow only
 * for categories whose child flag is set.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.ClassVo;
import com.jalrovex.common.component.img.ImgLoad;

public class ClassAdapter extends BaseAdapter<ClassVo> {

    public ClassAdapter() {
        super(R.layout.item_goods_class);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ClassVo item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageView ivGo = helper.getView(R.id.iv_go);
        TextView tvName = helper.getView(R.id.tv_name);

        tvName.setText(item.getFGroupName());
        ImgLoad.loadImg(item.getFImageUrl(), ivImg);

        // Only an exact value of 1 shows the arrow, and any other value hides it with GONE. The
        // else branch is needed because recycled rows keep the previous row's visibility.
        if (item.getFHasChild() == 1) {
            ivGo.setVisibility(View.VISIBLE);
        } else {
            ivGo.setVisibility(View.GONE);
        }
    }
}
