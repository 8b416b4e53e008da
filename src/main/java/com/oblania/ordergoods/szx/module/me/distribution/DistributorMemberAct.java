/*
 * Lists the members of one distribution group, built on MemberAct's search text, sort popup, range
 * and footer views. action starts the screen with a title and a group id. onCreate stores that id
 * before the parent setup runs. initPage fetches page 0 and fills the footer totals, and
 * loadMorePage appends later pages. Both requests send the search text, the id, a one-based sort
 * choice from actionPop, the range and the current page, and pageNo advances only after a
 * successful response.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 经销管理-成员列表
 */
public class DistributorMemberAct extends MemberAct {
    /**
     * Group id read from the "value" extra and sent as the second argument of every
     * getMyGroupPersons request.
     */
    private String id;

    /**
     * Launch helper: value becomes the group id and title becomes the screen title.
     */
    public static void action(String value, String title, Context mContext) {
        Intent intent = new Intent(mContext, DistributorMemberAct.class);
        intent.putExtra("title", title);
        intent.putExtra("value", value);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set if the parent's setup triggers a
        // load through initPage.
        id = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected BaseAdapter<MemberVo.Data> initAdapter() {
        return new BaseAdapter<MemberVo.Data>(R.layout.item_distribution_or_member) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberVo.Data item) {
                // Binds one member row: name, age, monthly and total income, monthly and total
                // purchase amount, purchase count and last purchase date, each into its own text
                // view.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_time, item.getFAge())
                        .setText(R.id.tv_1_1, item.getFInComeMonth())
                        .setText(R.id.tv_2_1, item.getFBuyAmountMonth())
                        .setText(R.id.tv_3_1, item.getFBuyTimes())
                        .setText(R.id.tv_4_1, item.getFLastBuyDate())
                        .setText(R.id.tv_1_2, item.getFInComeSum())
                        .setText(R.id.tv_2_2, item.getFBuyAmountSum());

                ImageView imageView = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), imageView, R.mipmap.ic_setting_portrait);

                // Registers tv_tel as a child click target, so taps on it reach the adapter's
                // child click listener rather than the item click listener.
                helper.addOnClickListener(R.id.tv_tel);
            }
        };
    }

    @Override
    protected void initPage() {
        // Resets paging so a new search or sort starts over; after success pageNo becomes 1, which
        // is the page loadMorePage asks for next.
        pageNo = 0;
        // getCurrentSelectPosition is zero-based, so adding 1 sends 1 for the first sort option, 2
        // for the second and so on.
        handleNet(Api.getApiService().getMyGroupPersons(searchStr, id, actionPop.getCurrentSelectPosition() + 1, range, pageNo)
                , new NetCallBack<MemberVo>(loadLayout) {
                    @Override
                    public void doSuccess(MemberVo vo) {
                        pageNo++;
                        initData(vo.getFValue2());
                        // FValue1 holds the group totals: its FValue1 fills the member count,
                        // FValue3 the cumulative purchases, and FValue2 goes unlabelled into the
                        // fourth footer.
                        tvFoot1.setText(String.format("共%s人", vo.getFValue1().getFValue1()));
                        tvFoot2.setText(String.format("累计购买：%s", vo.getFValue1().getFValue3()));

                        tvFoot4.setText(String.format("%s", vo.getFValue1().getFValue2()));
                    }
                });
    }

    @Override
    protected void loadMorePage() {
        // Same query as initPage but without loadLayout and without touching the footers, so only
        // the list grows; if the request fails, pageNo stays put and the same page is asked for
        // again.
        handleNet(Api.getApiService().getMyGroupPersons(searchStr, id, actionPop.getCurrentSelectPosition() + 1, range, pageNo)
                , new NetCallBack<MemberVo>() {
                    @Override
                    public void doSuccess(MemberVo vo) {
                        pageNo++;
                        addData(vo.getFValue2());
                    }
                });
    }

    @Override
    protected int getActionLayoutId() {
        return R.layout.dia_distribution_or_member_sort;
    }
}
