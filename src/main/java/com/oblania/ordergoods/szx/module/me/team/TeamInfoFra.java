/*
 * Shows one brand's team summary as a list. newInstance stores the brand in the arguments under
 * "value". onViewCreated reads it back, installs a row click listener, then calls initPage.
 * initPage fetches that brand's page data, passes its rows to the list and fills four header text
 * views. Tapping a row opens TeamMemberAct with that row's level and the same brand. The header
 * views are filled in by TeamInfoFra_ViewBinding.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamInfoPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import butterknife.BindView;

public class TeamInfoFra extends ListFra<BaseAdapter<TeamInfoPageVo.TeamInfoVo>> {

    @BindView(R.id.tv_level)
    AppCompatTextView tvLevel;
    @BindView(R.id.tv_member)
    AppCompatTextView tvMember;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;

    /**
     * Null until onViewCreated reads the arguments; initPage sends it as the request parameter, so
     * it must be set first.
     */
    private String brand;

    public static TeamInfoFra newInstance(String brand) {
        TeamInfoFra fra = new TeamInfoFra();

        Bundle bundle = new Bundle();
        // The key "value" must match the one read in onViewCreated.
        bundle.putString("value", brand);
        fra.setArguments(bundle);

        return fra;
    }

    @Override
    protected BaseAdapter<TeamInfoPageVo.TeamInfoVo> initAdapter() {
        // Each row is built from the item_team_info layout and filled with one TeamInfoVo.
        return new BaseAdapter<TeamInfoPageVo.TeamInfoVo>(R.layout.item_team_info) {
            @Override
            protected void convert(BaseMyViewHolder helper, TeamInfoPageVo.TeamInfoVo item) {
                TextView tvAmountPay = helper.getView(R.id.tv_amount_pay);
                TextView tv1_2 = helper.getView(R.id.tv_1_2);
                TextView tv2_1 = helper.getView(R.id.tv_2_1);
                TextView tv2_2 = helper.getView(R.id.tv_2_2);
                TextView tv3_1 = helper.getView(R.id.tv_3_1);
                TextView tv3_2 = helper.getView(R.id.tv_3_2);

                // For example, level "A" with 5 persons shows "A（5人）", using full-width
                // parentheses.
                tvAmountPay.setText(String.format("%s（%s人）", item.getFLevel(), item.getFPersons()));
                tv2_1.setText(String.format("累计购买：¥%s", item.getFBuyAmount()));
                tv2_2.setText(String.format("成交次数：%s", item.getFBuyTimes()));
                tv3_1.setText(String.format("我的积分：%s", item.getFJf()));
                tv3_2.setText(String.format("收入：%s", item.getFIncome()));
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Works only when the fragment was built through newInstance; otherwise getArguments()
        // returns null and this line throws.
        brand = getArguments().getString("value");

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the tapped row maps to the
                // item drawn there.
                TeamInfoPageVo.TeamInfoVo infoVo = listAdapter.getData().get(position);

                TeamMemberAct.aciton(infoVo.getFLevel(), brand, getContext());
            }
        });
        // Runs after brand is assigned, because the request reads it.
        initPage();

    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team_info;
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getTeamInfoPageData(brand), new NetCallBack<TeamInfoPageVo>(loadLayout) {
            @Override
            public void doSuccess(TeamInfoPageVo vo) {
                // Row data goes to the list before the header fields are set; all five values come
                // from the same response.
                initData(vo.getFData());

                tvIncome.setText(String.format("收入：%s", vo.getFInCome()));
                tvIntegral.setText(String.format("积分：%s", vo.getFJf()));
                tvMember.setText(String.format("成员：%s", vo.getFPersons()));
                tvLevel.setText(String.format("我的级别：%s", vo.getMyLevel()));
            }
        });
    }
}
