/*
 * Shows the message center: one row per message category with its title, text, date, an icon and
 * an unread badge. initPage fetches the whole list in one call and replaces the adapter data, with
 * no paging. Tapping a row opens MsgDetailsAct for that row's type id and title.
 */
package com.oblania.ordergoods.szx.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.vo.MsgVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ResUtils;
import com.jalrovex.ui.BadgeView;

import java.util.List;

public class MsgAct extends ListAct<BaseAdapter<MsgVo>> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息中心");
        listView.setBackgroundResource(R.color.white);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's FTypeID selects which category MsgDetailsAct loads, and its FTitle
                // becomes that screen's title.
                MsgVo vo = listAdapter.getData().get(position);
                MsgDetailsAct.action(vo.getFTypeID(), vo.getFTitle(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<MsgVo> initAdapter() {
        return new BaseAdapter<MsgVo>(R.layout.item_msg) {
            @Override
            protected void convert(BaseMyViewHolder helper, MsgVo item) {
                helper.setText(R.id.tv_title, item.getFTitle())
                        .setText(R.id.tv_content, item.getFText())
                        .setText(R.id.tv_date, item.getFDate());

                ImageView ivImg = helper.getView(R.id.iv_img);
                // The icon is looked up by name, so a type id of 3 resolves the mipmap ic_msg_3;
                // each type id maps to a resource named this way.
                ivImg.setImageResource(ResUtils.getMipmapResource("ic_msg_" + item.getFTypeID()));


                // A new BadgeView is attached to the icon on each bind and shows FNewCount in size
                // 8 text.
                BadgeView badgeView = new BadgeView(mContext);
                badgeView.setTargetView(ivImg);
                badgeView.setBadgeCount(item.getFNewCount());
                badgeView.setTextSize(8f);
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listMsg(), new NetCallBack<List<MsgVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MsgVo> vo) {
                initData(vo);
            }
        });
    }
}
