/*
 * Shows a paged list of collected goods by reusing the goods screen and replacing its layout,
 * title, type value and page loading. Listing and clearing both send the value from getType to the
 * API. The first-page and load-more requests share pageNo, which is reset to 0 on the first load
 * and advanced only after a successful response. Clearing asks for confirmation before deleting on
 * the server.
 */
package com.oblania.ordergoods.szx.module.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

import butterknife.BindView;

public class CollectAct extends GoodsAct {

    /**
     * Opens this screen from any context and stores flag as the "flag" extra.
     */
    public static void action(int flag, Context context) {
        Intent intent = new Intent(context, CollectAct.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @BindView(R.id.bar_clear)
    AppCompatTextView barClear;

    @Override
    protected int getContentView() {
        return R.layout.act_collect;
    }

    protected String getTitleStr() {
        return "收藏夹";
    }

    protected int getType() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleStr());
        barClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHelper.showConfirmDialog("是否清空？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View view) {
                        // The local list is emptied only after the server call succeeds, so a
                        // failed clear leaves the items on screen.
                        handleNet(Api.getApiService().delCollectGoods(getType(), ""), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                listAdapter.getData().clear();
                                listAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, mActivity);
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        // After a successful first load, pageNo becomes 1, so the next loadMorePage requests page
        // 1.
        handleNet(Api.getApiService().listCollectGoods(getType(), pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // A failed request does not advance pageNo, so the next attempt asks for the same page
        // again.
        handleNet(Api.getApiService().listCollectGoods(getType(), pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
