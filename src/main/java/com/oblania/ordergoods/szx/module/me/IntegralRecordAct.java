/*
 * Shows a paged list of points records with totals for income, spending and the available balance.
 * onCreate sets the title and calls initPage, which resets pageNo to 0, fetches the first page for
 * getType() and, on success, fills the list and the three summary views; loadMorePage then fetches
 * pageNo and appends. pageNo is shared by both loaders and only advances after a successful
 * response, so a failed request is retried with the same page number. getTitleStr and getType are
 * protected hooks that supply the unit word and the request type.
 */
package com.oblania.ordergoods.szx.module.me;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 积分记录
 */
public class IntegralRecordAct extends ListLoadMoreAct<BaseAdapter<IntegralPageVo.IntegralRecordVo>> {

    /**
     * Summary views assigned by IntegralRecordAct_ViewBinding; they must be bound before
     * initPage's callback writes to them.
     */
    AppCompatTextView tvPay;
    AppCompatTextView tvIncome;
    AppCompatTextView tvTop;

    @Override
    protected BaseAdapter<IntegralPageVo.IntegralRecordVo> initAdapter() {
        return new BaseAdapter<IntegralPageVo.IntegralRecordVo>(R.layout.item_integral_record) {
            @Override
            protected void convert(BaseMyViewHolder helper, IntegralPageVo.IntegralRecordVo item) {
                ImageView ivIntegral = helper.getView(R.id.iv_integral);
                TextView tvIntegral = helper.getView(R.id.tv_integral);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvSource = helper.getView(R.id.tv_source);
                TextView tvBalance = helper.getView(R.id.tv_balance);
                TextView tvDes = helper.getView(R.id.tv_des);

                // Records whose FType equals the income label get one icon and text color; every
                // other type, including null, takes the else branch because equals is called on
                // the literal.
                if ("收入".equals(item.getFType())) {
                    ivIntegral.setImageResource(R.mipmap.ic_integral_record_2);
                    tvIntegral.setTextColor(Color.parseColor("#F0503C"));
                } else {
                    ivIntegral.setImageResource(R.mipmap.ic_integral_record_1);
                    tvIntegral.setTextColor(Color.parseColor("#258A02"));
                }
                tvIntegral.setText(item.getFValue());
                tvDate.setText(item.getFDate());
                tvDes.setText(item.getFMemo());
                tvSource.setText(item.getFSource());
                tvBalance.setText(item.getFEndVal());
            }
        };
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getIntegralPageData(getType(), pageNo), new NetCallBack<IntegralPageVo>() {
            @Override
            public void doSuccess(IntegralPageVo vo) {
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        // Only the first-page request passes loadLayout to its callback; loadMorePage's callback
        // is built without it.
        handleNet(Api.getApiService().getIntegralPageData(getType(), pageNo), new NetCallBack<IntegralPageVo>(loadLayout) {
            @Override
            public void doSuccess(IntegralPageVo vo) {
                pageNo++;
                initData(vo.getFData());
                // Each total ends with getTitleStr(), so an FInVal of 120 shows as the income
                // label, then 120, then the unit word.
                tvIncome.setText(String.format("总收入：%s%s", vo.getFInVal(), getTitleStr()));
                tvPay.setText(String.format("总支出：%s%s", vo.getFOutVal(), getTitleStr()));
                tvTop.setText(String.format("可用：%s%s", vo.getFEndVal(), getTitleStr()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the unit word plus the details suffix, so a subclass that overrides
        // getTitleStr also changes the title.
        setTitle(getTitleStr() + "明细");
        initPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_integral_record;
    }

    protected String getTitleStr() {
        return "积分";
    }

    protected int getType() {
        return 1;
    }

}
