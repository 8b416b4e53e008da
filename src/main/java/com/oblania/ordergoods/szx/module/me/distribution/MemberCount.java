/*
 * Turns MemberProfitAct into a paged member statistics list backed by getMyChildBuyTotal. The
 * request uses the texts of tvTime1 and tvTime2 and the shared pageNo. initPage resets pageNo to
 * 0, replaces the list with FValue2 and fills four footers from FValue1. loadMorePage sends the
 * current pageNo and appends the results. Each success increments pageNo, so after the first page
 * succeeds pageNo is 1 and the next load-more asks for page 1. Tapping a row opens MemberProfitAct
 * for that row's FItemID.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TextViewUtils;

/**
 * 成员成交统计
 */
public class MemberCount extends MemberProfitAct {

    /**
     * Puts the two strings under the extras "time1" and "time2", then starts the screen from the
     * given Context.
     */
    public static void action(String time1, String time2, Context mContext) {
        Intent intent = new Intent(mContext, MemberCount.class);
        intent.putExtra("time1", time1);
        intent.putExtra("time2", time2);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员成交统计");
        // Hides the inherited search icon for this screen only.
        ivSearch.setVisibility(View.GONE);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listAdapter.getData(), so the FItemID passed belongs to the
                // tapped row's MemberProfitVo.Data.
                MemberProfitAct.action(listAdapter.getData().get(position).getFItemID(), mActivity);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // pageNo advances only in doSuccess. A request that does not succeed leaves it unchanged,
        // so the next load-more asks for the same page again.
        handleNet(Api.getApiService().getMyChildBuyTotal(tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo),
                new NetCallBack<MemberProfitVo>() {
                    @Override
                    public void doSuccess(MemberProfitVo vo) {
                        pageNo++;
                        addData(vo.getFValue2());
                    }
                });
    }

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        // convert fills six text views from the row, including FOrder in tv_flag and FBuyTimes in
        // tv_amount.
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_member_count) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberProfitVo.Data item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_profit, item.getFInCome())
                        .setText(R.id.tv_money, item.getFBuyAmount())
                        .setText(R.id.tv_flag, item.getFOrder())
                        .setText(R.id.tv_amount, item.getFBuyTimes());
                ImageView imageView = helper.getView(R.id.iv_portrait);
                // ImgLoad receives ic_setting_portrait as the default image for the portrait.
                ImgLoad.loadImg(item.getFPhotoUrl(), imageView, R.mipmap.ic_setting_portrait);

                TextView textView = helper.getView(R.id.tv_tel);
                TextViewUtils.setTextViewUnderLine(textView);
                // Taps on the underlined phone number go to the adapter's item-child click
                // listener, not to the row click set in onCreate.
                helper.addOnClickListener(R.id.tv_tel);
            }
        };
    }

    @Override
    protected void initPage() {
        // Resetting pageNo to 0 makes a refresh restart from the first page, whatever load-more
        // has already reached.
        pageNo = 0;
        handleNet(Api.getApiService().getMyChildBuyTotal(tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo),
                new NetCallBack<MemberProfitVo>() {
                    @Override
                    public void doSuccess(MemberProfitVo vo) {
                        pageNo++;
                        initData(vo.getFValue2());
                        // The footers use %s, so each FValue1 value prints through its string
                        // form. A null value would print as "null".
                        tvFoot1.setText(String.format("成交人数：%s人", vo.getFValue1().getFCount()));
                        tvFoot2.setText(String.format("成交金额：%s", vo.getFValue1().getFBuyAmount()));

                        tvFoot3.setText(String.format("成交次数：%s", vo.getFValue1().getFTimes()));
                        tvFoot4.setText(String.format("收益：%s", vo.getFValue1().getFInCome()));
                    }
                });
    }
}
