/*
 * Shows a paged, searchable list of team order records fetched from the server, filtered by an int
 * given at creation. newInstance stores that int in the arguments bundle, and onViewCreated reads
 * it into type, wires the click handlers and loads the first page. initPage and loadMorePage both
 * call listTeamOrder with type, the trimmed search text and pageNo, which they share and advance.
 * Tapping a row opens the detail screen and, if the row is not yet marked read, reports it to the
 * server and repaints it in lighter colours. The search button restarts the list from the first
 * page.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

import butterknife.BindView;

public class MemberOrderFra extends ListLoadMoreFra<BaseAdapter<MemberOrderVo>> {

    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;

    /**
     * Filter value sent with every listTeamOrder call; it is set from the arguments in
     * onViewCreated, so it stays 0 until then.
     */
    private int type;

    public static MemberOrderFra newInstance(int type) {
        MemberOrderFra fra = new MemberOrderFra();

        Bundle bundle = new Bundle();
        // The key "value" must match the one read back in onViewCreated.
        bundle.putInt("value", type);
        fra.setArguments(bundle);

        return fra;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.addItemDecoration(new SpacingItemDecoration(5));

        // Read before initPage below, because the first request already sends type. This relies on
        // the fragment being built through newInstance, since otherwise getArguments() returns
        // null.
        type = getArguments().getInt("value");

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final because the network callback below captures it and updates this
                // same object.
                final MemberOrderVo memberOrderVo = listAdapter.getData().get(position);
                // The detail screen opens on every tap, and only the read-status update below is
                // skipped for rows already marked read.
                MemberOrderDetailsAct.action(memberOrderVo.getFInterID(), getContext());

                if (memberOrderVo.getFRead() == 1) {
                    return;
                }

                // The local flag and the list refresh change only after the server call succeeds,
                // so a failed request leaves the row unread and the update is tried again on the
                // next tap.
                handleNet(Api.getApiService().setReadStatus(2, memberOrderVo.getFInterID()), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {
                        memberOrderVo.setFRead(1);
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemberOrderVo vo = listAdapter.getData().get(position);
                // Only the two views registered with addOnClickListener in convert reach this
                // listener, and any other id falls through with no action.
                switch (view.getId()) {
                    case R.id.tv_tel:
                        PhoneUtils.call(vo.getFPhone(), getContext());
                        break;
                    case R.id.tv_express_no:
                        ClipboardUtils.copyToClipboard(vo.getFHyNo());
                        toastSuccess("已复制");
                        break;
                }
            }
        });

        initPage();
    }

    @Override
    protected BaseAdapter<MemberOrderVo> initAdapter() {
        return new BaseAdapter<MemberOrderVo>(R.layout.item_team_order) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberOrderVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTelHead = helper.getView(R.id.tv_tel_head);
                TextView tvTel = helper.getView(R.id.tv_tel);
                TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
                TextView tvExpress = helper.getView(R.id.tv_express);
                TextView tvExpressNo = helper.getView(R.id.tv_express_no);
                TextView tvOrderTime = helper.getView(R.id.tv_order_time);
                TextView tvOrderNo = helper.getView(R.id.tv_order_no);
                TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
                TextView tvOrderIntegral = helper.getView(R.id.tv_order_integral);
                TextView tvOrderIncome = helper.getView(R.id.tv_order_income);

                ImageView ivPayType = helper.getView(R.id.iv_pay_type);


                tvName.setText(item.getFName());
                tvTel.setText(item.getFPhone());
                tvOrderStatus.setText(item.getFStatus());
                tvExpress.setText(item.getFHy());
                tvExpressNo.setText(item.getFHyNo());
                tvOrderTime.setText(String.format("下单日期：%s", item.getFDate()));
                tvOrderNo.setText(String.format("订单号：%s", item.getFBillNo()));
                tvOrderAmount.setText(String.format("订单金额：¥%s", item.getFOrderAmount()));
                tvOrderIntegral.setText(String.format("我的积分：%s", item.getFJf()));
                tvOrderIncome.setText(String.format("收入：%s", item.getFIncome()));

                // PayHelper gives 0 when it has no icon for the payment id, and ic_pay_un is used
                // then, so a recycled row never keeps the previous row's icon.
                int payImg = PayHelper.getPayImg(item.getFPayMentID());
                if(payImg != 0){
                    ivPayType.setImageResource(payImg);
                }else{
                    ivPayType.setImageResource(R.mipmap.ic_pay_un);
                }

                TextViewUtils.setTextViewUnderLine(tvExpressNo);
                TextViewUtils.setTextViewUnderLine(tvTel);

                // Both branches set all eleven text colours because row views are recycled, and
                // setting only some would carry over colours from the order the view last showed.
                // Rows with FRead 1, the value set after a successful read update, get the lighter
                // palette.
                if (item.getFRead() == 1) {
                    tvName.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvTelHead.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvTel.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvExpressNo.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvExpress.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderTime.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderNo.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderAmount.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderIntegral.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderIncome.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvTelHead.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvTel.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvExpressNo.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvExpress.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvOrderTime.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderNo.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderAmount.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderIntegral.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderIncome.setTextColor(getResources().getColor(R.color.font_color_gray));
                }

                // Registers the tracking-number and phone views so that taps on them go to the
                // child-click listener in onViewCreated instead of the row click.
                helper.addOnClickListener(R.id.tv_express_no)
                        .addOnClickListener(R.id.tv_tel);
            }
        };
    }

    @Override
    protected void loadMorePage() {
        // Sends the current pageNo and advances it only on success. For example, after initPage
        // has fetched page 0 and set pageNo to 1, this requests page 1 and leaves pageNo at 2. The
        // search text is read again here, so editing the box without pressing search changes what
        // later pages match.
        handleNet(Api.getApiService().listTeamOrder(type, etSearch.getTrimmedString(), pageNo), new NetCallBack<List<MemberOrderVo>>() {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        // Resetting first makes both the initial load and the search button start from page 0.
        // Only this first-page callback is given loadLayout; loadMorePage's callback is not.
        pageNo = 0;
        handleNet(Api.getApiService().listTeamOrder(type, etSearch.getTrimmedString(), pageNo), new NetCallBack<List<MemberOrderVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        // The search button reloads from the first page, so the new search text applies from page
        // 0.
        switch (view.getId()) {
            case R.id.btn_search:
                initPage();
                break;
        }
    }
}
