/*
 * Lists the user's members page by page, with footer totals. The list can be filtered by a name or
 * phone search, sorted with a drop-down popup and limited to a time range chosen in a RadioGroup.
 * Every control change updates its state (searchStr, the popup's selected position, or range) and
 * calls initPage, which restarts at page 0. loadMorePage sends the same filters with the advanced
 * pageNo and appends the rows. Row amounts switch between monthly and cumulative figures according
 * to range. Tapping a row opens that member's profit screen; tapping the phone text dials it.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;

/**
 * 我的会员
 */
public class MemberAct extends ListLoadMoreAct<BaseAdapter<MemberVo.Data>> {
    TextView tvSearch;
    TextView tvSelect;
    RadioGroup rgRange;
    TextView tvFoot1;
    TextView tvFoot2;
    TextView tvFoot4;
    /**
     * Empty means no filter. It also prefills the search dialog, so the last search is shown
     * again.
     */
    protected String searchStr = "";
    //时间范围：单选按钮序号
    protected int range;
    /**
     * Created in onCreate before the first initPage, because every request reads its selected
     * position.
     */
    protected ActionPop actionPop;

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member;
    }

    /**
     * Overridable layout for the sort popup. ActionPop inflates it and treats each direct child as
     * one sort option.
     */
    protected int getActionLayoutId() {
        return R.layout.dia_distribution_member_sort;
    }

    @Override
    protected BaseAdapter<MemberVo.Data> initAdapter() {
        return new BaseAdapter<MemberVo.Data>(R.layout.item_distribution_member) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberVo.Data item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_date, String.format("入会：%s", item.getFJoinDate()))
                        .setText(R.id.tv_amount, String.format("购买：%s", range == 1 ? item.getFBuyAmountMonth() : item.getFBuyAmountSum()))
                        .setText(R.id.tv_profit, String.format("佣金：%s", range == 1 ? item.getFInComeMonth() : item.getFInComeSum()))
                        .addOnClickListener(R.id.tv_tel);
                helper.setVisible(R.id.iv_new, item.getFNew() == 1);
                ImageView imageView = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), imageView, R.mipmap.ic_setting_portrait);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的会员");
        // Must exist before initPage at the end of onCreate, which calls
        // actionPop.getCurrentSelectPosition().
        actionPop = new ActionPop();
        rgRange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking the second child sets range to 1, and after the reload the
                // rows show monthly figures.
                range = group.indexOfChild(group.findViewById(checkedId));
                initPage();
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profit screen for the tapped member's FItemID.
                MemberProfitAct.action(listAdapter.getData().get(position).getFItemID(), mActivity);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_tel) {
                    // Only the phone text dials; other child clicks are ignored.
                    PhoneUtils.call(listAdapter.getData().get(position).getFPhone(), mActivity);
                }
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Resets paging. The successful response raises pageNo to 1 for the next loadMorePage.
        pageNo = 0;
        // The sort code is the popup's 0-based position plus 1, so the default first option sends
        // 1.
        handleNet(Api.getApiService().getMyChildPersons(searchStr, actionPop.getCurrentSelectPosition() + 1, range, pageNo),
                new NetCallBack<MemberVo>(loadLayout) {
                    @Override
                    public void doSuccess(MemberVo vo) {
                        pageNo++;
                        initData(vo.getFValue2());
                        tvFoot1.setText(String.format("共%s人", vo.getFValue1().getFCount()));
                        tvFoot2.setText(String.format("累计购买：%s", vo.getFValue1().getFBuyAmount()));
                        tvFoot4.setText(String.format("佣金：%s", vo.getFValue1().getFInCome()));
                    }
                });
    }

    @Override
    protected void loadMorePage() {
        // Sends the same search, sort and range as initPage, only with the current pageNo. The
        // counter advances only on success.
        handleNet(Api.getApiService().getMyChildPersons(searchStr, actionPop.getCurrentSelectPosition() + 1, range, pageNo),
                new NetCallBack<MemberVo>() {
                    @Override
                    public void doSuccess(MemberVo vo) {
                        pageNo++;
                        addData(vo.getFValue2());
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // The sort popup opens anchored below the current sort label.
                actionPop.showAsDropDown(tvSelect);
                break;
            case R.id.tv_search:
                ViewHelper.showInputDialog("请输入姓名或电话", searchStr, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        // The entered text is read from the confirming view's tag, then the list
                        // reloads from page 0.
                        searchStr = v.getTag().toString();
                        initPage();
                    }
                }, mActivity);
                break;
        }
    }

    /**
     * 排序弹窗：布局中的每个子项为一种排序
     */
    protected class ActionPop extends PopupWindow {
        private int currentSelectPosition;

        ActionPop() {
            // Inflates the subclass-selectable layout at full width with wrap-content height; the
            // last argument makes the popup focusable.
            super(View.inflate(mActivity, getActionLayoutId(), null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A solid white background is set for the popup window.
            setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            ViewGroup group = (ViewGroup) getContentView();
            // Every direct child becomes a sort option. Each must be a TextView, because its click
            // handler casts it to read the label.
            for (int i = 0; i < group.getChildCount(); i++) {
                final int position = i;
                group.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the index that initPage turns into the sort code, copies the
                        // label to tvSelect, closes the popup and reloads.
                        currentSelectPosition = position;
                        tvSelect.setText(((TextView) v).getText());
                        dismiss();
                        initPage();
                    }
                });
            }
        }

        /**
         * Returns 0 until an option is picked, which matches the first child of the layout.
         */
        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }
    }
}
