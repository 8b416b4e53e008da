/*
 * Lists purchase records for one team member, or for the whole team when buyOrgaId is 0, page by
 * page. onCreate reads the id and title from the Intent, wires item taps to the order details
 * screen and loads the first page. initPage fetches page 0 with the current search text and fills
 * the footer totals. loadMorePage keeps asking for the next page with that same text. pageNo and
 * searchStr are the state the two loaders share, and pageNo only moves forward when a request
 * succeeds.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberGoodsRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

/**
 * 团队成员进货记录（buyOrgaId为0时为整个团队）
 */
public class MemberGoodsRecordAct extends ListLoadMoreAct<BaseAdapter<MemberGoodsRecordPageVo.Record>> {
    /**
     * These views are not assigned in this class; etSearch must be set before initPage reads it.
     */
    LinearLayout llSearch;
    XEditText etSearch;
    TextView tvFoot;
    /**
     * Defaults to 0 when the Intent lacks the extra, which selects the whole team.
     */
    private int buyOrgaId;
    private String searchStr;//查询第一页时的搜索内容，加载更多沿用

    /**
     * The keys "value" and "title" must match the ones onCreate reads back.
     */
    public static void action(int buyOrgaId, String title, Context context) {
        Intent intent = new Intent(context, MemberGoodsRecordAct.class);
        intent.putExtra("value", buyOrgaId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_team_goods_record;
    }

    @Override
    protected BaseAdapter<MemberGoodsRecordPageVo.Record> initAdapter() {
        // Each row is filled from the record's getters, with labels added around them; for example
        // an amount of 12.50 shows as 金额：¥12.50.
        return new BaseAdapter<MemberGoodsRecordPageVo.Record>(R.layout.item_team_goods_record) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberGoodsRecordPageVo.Record item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_bill_no, String.format("№：%s", item.getFBillNo()))
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_amount, String.format("金额：¥%s", item.getFAmount()))
                        .setText(R.id.tv_integral, String.format("我的积分：%s", item.getFJf()))
                        .setText(R.id.tv_income, String.format("收入：%s", item.getFIncome()));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initPage, because the first request sends buyOrgaId.
        buyOrgaId = getIntent().getIntExtra("value", 0);
        setTitle(getIntent().getStringExtra("title"));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter's current data, so it opens the order
                // behind the row that was drawn.
                MemberOrderDetailsAct.action(listAdapter.getData().get(position).getFInterID(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Restarts at page 0; after a successful first response pageNo is 1, so the next load-more
        // asks for page 1.
        pageNo = 0;
        // The search text is frozen here, so edits to the box do not change later pages until the
        // next initPage.
        searchStr = etSearch.getTrimmedString();
        handleNet(Api.getApiService().getMemberGoodsRecordPageData(searchStr, buyOrgaId, pageNo),
                new NetCallBack<MemberGoodsRecordPageVo>(loadLayout) {
                    @Override
                    public void doSuccess(MemberGoodsRecordPageVo vo) {
                        // pageNo only advances on success, so a failed request asks for the same
                        // page again next time.
                        pageNo++;
                        initData(vo.getFData());
                        // Example: a count of 3 and a sum of 150 show as 共3单，合计：¥150. Only the
                        // first page sets the footer.
                        tvFoot.setText(String.format("共%s单，合计：¥%s", vo.getFCount(), vo.getFSumAmount()));
                    }
                });
    }

    @Override
    protected void loadMorePage() {
        // Uses the frozen searchStr instead of reading etSearch again, so every page matches the
        // filter of page 0.
        handleNet(Api.getApiService().getMemberGoodsRecordPageData(searchStr, buyOrgaId, pageNo),
                new NetCallBack<MemberGoodsRecordPageVo>() {
                    @Override
                    public void doSuccess(MemberGoodsRecordPageVo vo) {
                        // New records are appended to the list; initData on the first page
                        // replaces it instead.
                        pageNo++;
                        addData(vo.getFData());
                    }
                });
    }
}
