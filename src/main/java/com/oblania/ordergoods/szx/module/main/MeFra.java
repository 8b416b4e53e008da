/*
 * Drives the account page: initPage fetches a MePageDataVo through Api, and its success callback
 * fills the header figures, rebuilds the order, account, special-fund and service tab rows, and
 * sets badges and section visibility. Every tab listener passes the tapped tab's title text to
 * action, which picks the screen to open, so each title must match exactly across the list that
 * creates it, the getPosition lookups and action. Header views are routed by view id in
 * onViewClicked instead. The response and tab lists live in fields that listeners read at tap
 * time, so a refresh changes what existing listeners open. initPage runs when the view is created,
 * on each onShow, and when an order screen opened with request code 1001 returns RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.vo.MePageDataVo;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.module.me.CouponAct;
import com.oblania.ordergoods.szx.module.me.GoldRecordAct;
import com.oblania.ordergoods.szx.module.me.IntegralRecordAct;
import com.oblania.ordergoods.szx.module.me.MsgAct;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.bill.BillRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.DocAct;
import com.oblania.ordergoods.szx.module.me.bill.GoodsRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.PayRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.ReportCurrAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.distribution.DistributionAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAssessAct;
import com.oblania.ordergoods.szx.module.me.order.OrderOutStockAct;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.me.setting.SettingAct;
import com.oblania.ordergoods.szx.module.me.team.CertificateAct;
import com.oblania.ordergoods.szx.module.me.team.ExtendAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierInfoAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.imageview.CircleImageView;
import com.jalrovex.ui.tablayout.CustCommonTabLayout;

import java.util.ArrayList;

/**
 * 描述：我的
 */

public class MeFra extends ListFra {

    /**
     * iv_bg背景图
     */
    AppCompatImageView ivBg;
    LinearLayout llIntegral;
    AppCompatTextView tvIntegralTitle;
    AppCompatTextView tvUserName;
    AppCompatTextView tvName;
    AppCompatTextView tvAuth;
    AppCompatTextView tvIntegral;
    LinearLayout llCoupon;
    AppCompatTextView tvCouponTitle;
    AppCompatTextView tvCoupon;
    LinearLayout llBalance;
    AppCompatTextView tvBalanceTitle;
    /**
     * 余额
     */
    AppCompatTextView tvBalance;
    LinearLayout llIncome;
    AppCompatTextView tvIncomeTitle;
    AppCompatTextView tvIncome;
    /**
     * 在线支付
     */
    AppCompatImageView ivOnlinePay;
    CustCommonTabLayout tlOrder;
    LinearLayout llAccount;
    CustCommonTabLayout tlAccount;
    CustCommonTabLayout tlCurr;
    CustCommonTabLayout tlService1;
    CustCommonTabLayout tlService2;
    /**
     * 我的团队
     */
    LinearLayout llTeam;
    CustCommonTabLayout tlTeam;
    /**
     * 经销商
     */
    TextView tvCompany;
    CircleImageView ivPortrait;
    /**
     * Its scroll position decides whether loadLayout is enabled; see onViewCreated.
     */
    NestedScrollView svContent;

    /**
     * Latest page response; initMenu reads its FShowCurr flag and the contact dialog in action
     * reads its phone number from it.
     */
    private MePageDataVo mePageDataVo;

    /**
     * These lists are read by the tab listeners when a tab is tapped, not captured when the
     * listener is made, so a refresh that replaces a list also changes what the existing listener
     * resolves.
     */
    private ArrayList<CustomTabEntity> orderData;
    private ArrayList<CustomTabEntity> accountData;
    private ArrayList<CustomTabEntity> currData;

    @Override
    protected int getContentView() {
        return R.layout.fra_main_me;
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        // Both binding methods are empty, so this adapter puts no data into any row; the page
        // content is in the fixed views above.
        return new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_view_text) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadLayout starts enabled because the content starts at the top.
        loadLayout.setEnabled(true);
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll away from the top (scrollY of 1 or more) disables loadLayout, and
                // returning to 0 re-enables it, so it only acts while the content is at its very
                // top.
                if (scrollY > 0) {
                    loadLayout.setEnabled(false);
                } else {
                    loadLayout.setEnabled(true);
                }
            }
        });
        initPage();
        // Helper.isBingTuan chooses the layout variant here and in initService: when true, the
        // CompanyName parameter is shown through the "经销商：%s" format, otherwise the company line
        // is hidden.
        if (Helper.isBingTuan()) {
            TextViewUtils.setText(tvCompany, UserModel.getPara("CompanyName"), "经销商：%s");
        } else {
            tvCompany.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initPage() {
        // Everything below runs only on a successful response; loadLayout is handed to the
        // callback along with the request.
        handleNet(Api.getApiService().getMePageData(), new NetCallBack<MePageDataVo>(false, loadLayout) {
            @Override
            public void doSuccess(MePageDataVo vo) {
                // Stored before initMenu runs, because initMenu branches on this response's
                // FShowCurr.
                mePageDataVo = vo;
                initMenu();
                // Saved on the shared user so onResume can reload the same portrait later without
                // a new request.
                UserModel.getUser().setPortrait(vo.getFMyPhoto());
                ImgLoad.loadImg(UserModel.getUser().getPortrait(), ivPortrait, R.mipmap.ic_me_portrait);
                ImgLoad.loadImg(vo.getFBackGroundImage(), ivBg, R.mipmap.img_me_bg);
                tvBalance.setText(vo.getFYfBal());
                tvCoupon.setText(vo.getFCouponBal());
                tvIntegral.setText(vo.getFJfBal());
                tvIncome.setText(vo.getFJdBal());
                tvUserName.setText(UserModel.getUser().getUserName());
                // The second name line appears only when the server name is non-empty and differs
                // from the login user name; otherwise tvName keeps its current visibility.
                if (!TextUtils.isEmpty(vo.getFMyName()) && !UserModel.getUser().getUserName().equals(vo.getFMyName())) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(vo.getFMyName());
                }
                // A fresh list on each refresh, so repeated loads never duplicate tabs.
                orderData = new ArrayList<>();
                // The "待支付" tab is added only for a count of 0 or more; for a negative count it is
                // left out, and the showMsg call below then receives position -1 from getPosition.
                if (mePageDataVo.getFOrderCountDzf() >= 0) {
                    orderData.add(new TabVo("待支付", R.mipmap.ic_me_order_unpay));
                }
                orderData.add(new TabVo("待收货", R.mipmap.ic_me_order_expressing));
                orderData.add(new TabVo("已完成", R.mipmap.ic_me_order_complete));
                orderData.add(new TabVo("已取消", R.mipmap.ic_me_order_cancel));
                orderData.add(new TabVo("缺货", R.mipmap.ic_me_order_out_stock));
                tlOrder.setTabData(orderData);
                tlOrder.showMsg(getPosition("待支付", orderData), vo.getFOrderCountDzf());
                tlOrder.showMsg(getPosition("待收货", orderData), vo.getFOrderCountDsl());
                // accountData must already be built at this point, which is why initMenu is called
                // at the top of this callback; getPosition would fail on a null list.
                tlAccount.showMsg(getPosition("进货记录", accountData), vo.getFJhCount());
                tlAccount.showMsg(getPosition("付款记录", accountData), vo.getFFkCount());
                initService(vo.getFShowMyGroup(), vo.getFNewJoinCount());
                // Both the account section and the balance block follow the same flag: a value of
                // 1 shows them and any other value hides them.
                llAccount.setVisibility(vo.getFShowMyFinance() == 1 ? View.VISIBLE : View.GONE);
                llBalance.setVisibility(llAccount.getVisibility());
            }
        });
    }

    /**
     * Linear search returning the index of the first tab whose title equals name, or -1 when none
     * does; the empty-titled padding tabs never match a non-empty name.
     */
    private int getPosition(String name, ArrayList<CustomTabEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getTabTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * flag decides whether the "我的分销" tab is added, and msgCount becomes the badge on that tab.
     */
    private void initService(int flag, int msgCount) {
        // This variant fills only the first service row with four fixed tabs and returns early, so
        // tlService2 gets no data or listener here and no badge is set.
        if (Helper.isBingTuan()) {
            ArrayList<CustomTabEntity> list = new ArrayList<>();
            list.add(new TabVo("收藏夹", R.mipmap.ic_me_collect));
            list.add(new TabVo("历史足迹", R.mipmap.ic_me_history));
            list.add(new TabVo("联系我们", R.mipmap.ic_me_helper));
            list.add(new TabVo("设置", R.mipmap.ic_me_setting));
            tlService1.setTabData(list);
            tlService1.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    action(list.get(i).getTabTitle(), 0);
                }

                @Override
                public void onTabReselect(int i) {
                    onTabSelect(i);
                }
            });
            return;
        }
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // "我要推广" is offered only when UserModel.isCheck is false and the merchant name is not the
        // literal "示例商家".
        if (!UserModel.isCheck() && !"示例商家".equals(UserModel.getUser().getFydhName())) {
            list.add(new TabVo("我要推广", R.mipmap.ic_me_qr_code));
        }
        if (flag == 1) {
            list.add(new TabVo("我的分销", R.mipmap.ic_me_distribution));
        }
        list.add(new TabVo("文档", R.mipmap.ic_me_doc));
        list.add(new TabVo("收藏夹", R.mipmap.ic_me_collect));
        list.add(new TabVo("历史足迹", R.mipmap.ic_me_history));
        if (!UserModel.isCheck()) {
            list.add(new TabVo("企业信息", R.mipmap.ic_me_company_info));
        }
        list.add(new TabVo("联系我们", R.mipmap.ic_me_helper));
        list.add(new TabVo("设置", R.mipmap.ic_me_setting));
        // pad with empty tabs so both rows hold four entries
        if (list.size() < 6) {
            list.add(new TabVo("", 0));
            list.add(new TabVo("", 0));
            list.add(new TabVo("", 0));
        }
        if (list.size() < 7) {
            list.add(new TabVo("", 0));
            list.add(new TabVo("", 0));
        } else if (list.size() < 8) {
            list.add(new TabVo("", 0));
        }

        // The first four tabs fill tlService1 and tabs 4 to 7 fill tlService2; each listener looks
        // up its own half, so the tap index maps into that half rather than the full list.
        ArrayList<CustomTabEntity> data1 = new ArrayList<>();
        data1.add(list.get(0));
        data1.add(list.get(1));
        data1.add(list.get(2));
        data1.add(list.get(3));
        tlService1.setTabData(data1);
        tlService1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                action(data1.get(i).getTabTitle(), 0);
            }

            @Override
            public void onTabReselect(int i) {
                onTabSelect(i);
            }
        });

        ArrayList<CustomTabEntity> data2 = new ArrayList<>();
        data2.add(list.get(4));
        data2.add(list.get(5));
        data2.add(list.get(6));
        data2.add(list.get(7));
        tlService2.setTabData(data2);
        tlService2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                action(data2.get(i).getTabTitle(), 0);
            }

            @Override
            public void onTabReselect(int i) {
                onTabSelect(i);
            }
        });
        // "我的分销" can only sit at index 0 or 1 (after an optional "我要推广"), so when present it is
        // always in the first row; when flag is not 1 the lookup gives -1.
        tlService1.showMsg(getPosition("我的分销", data1), msgCount);

    }

    /**
     * Rebuilds the order, account and special-fund rows' listeners and data from mePageDataVo, so
     * it must run after that field is set.
     */
    private void initMenu() {
        // Order tabs pass request code 1001, which onActivityResult uses to refresh the page when
        // the order screen returns RESULT_OK; all other tabs pass 0.
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                action(orderData.get(i).getTabTitle(), 1001);
            }

            @Override
            public void onTabReselect(int i) {
                onTabSelect(i);
            }
        });
        // showCurr needs the "ydhUseSaleBillPayMent" parameter to be exactly 1 and
        // UserModel.isCheck to be false.
        boolean showCurr = UserModel.getParaInt("ydhUseSaleBillPayMent") == 1 && !UserModel.isCheck();
        accountData = new ArrayList<>();
        accountData.add(new TabVo("进货记录", R.mipmap.ic_me_purchase_record));
        accountData.add(new TabVo("付款记录", R.mipmap.ic_me_pay_record));
        accountData.add(new TabVo("对账单", R.mipmap.ic_me_bill));
        // The account row always ends with four tabs: the three fixed records plus "去付款" when
        // showCurr holds, otherwise "专款余额" when FShowCurr is 1, otherwise an empty placeholder.
        if (showCurr) {
            accountData.add(new TabVo("去付款", R.mipmap.ic_me_pay));
            // With both showCurr and FShowCurr of 1, "专款余额" cannot fit in the full account row, so
            // it gets its own tlCurr row padded with three blanks to keep four slots.
            if (mePageDataVo.getFShowCurr() == 1) {
                currData = new ArrayList<>();
                currData.add(new TabVo("专款余额", R.mipmap.ic_me_curr));
                currData.add(new TabVo("", 0));
                currData.add(new TabVo("", 0));
                currData.add(new TabVo("", 0));
                tlCurr.setVisibility(View.VISIBLE);
                tlCurr.setTabData(currData);
                tlCurr.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int i) {
                        action(currData.get(i).getTabTitle(), 0);
                    }

                    @Override
                    public void onTabReselect(int i) {
                        onTabSelect(i);
                    }
                });
            } else {
                // tlCurr's visibility is only changed inside the showCurr branch; the other
                // branches leave it as it was.
                tlCurr.setVisibility(View.GONE);
            }

        } else if (mePageDataVo.getFShowCurr() == 1) {
            accountData.add(new TabVo("专款余额", R.mipmap.ic_me_curr));
        } else {
            accountData.add(new TabVo("", 0));
        }
        // setTabData runs on every refresh, and the listener is replaced each time; it resolves
        // titles through the accountData field.
        tlAccount.setTabData(accountData);
        tlAccount.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                action(accountData.get(i).getTabTitle(), 0);
            }

            @Override
            public void onTabReselect(int i) {
                onTabSelect(i);
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Refetches the page data every time the fragment becomes visible, so counts and balances
        // stay current.
        initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the portrait from the user model, with no network call.
        ImgLoad.loadImg(UserModel.getUser().getPortrait(), ivPortrait, R.mipmap.ic_me_portrait);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg_1:
                startActivity(new Intent(getContext(), MsgAct.class));
                break;
            case R.id.iv_settings:
                startActivity(new Intent(getContext(), SettingAct.class));
                break;
            case R.id.iv_portrait:
            case R.id.tv_name:
                // The portrait and name lead to the login screen while UserModel.isToLogin is
                // true, and to settings otherwise.
                if (UserModel.isToLogin()) {
                    LoginAct.action(false, getContext());
                } else {
                    startActivity(new Intent(getContext(), SettingAct.class));
                }
                break;
            case R.id.tv_auth:
                startActivity(new Intent(getContext(), CertificateAct.class));
                break;
            case R.id.ll_balance:
                startActivity(new Intent(getContext(), BillRecordAct.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(getContext(), IntegralRecordAct.class));
                break;
            case R.id.ll_income:
                startActivity(new Intent(getContext(), GoldRecordAct.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(getContext(), CouponAct.class));
                break;
            case R.id.iv_online_pay:
                startActivity(new Intent(getContext(), PayAct.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a screen started with request code 1001, which only the order tabs
        // use, triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                initPage();
            }
        }
    }

    /**
     * Maps a tab title to the screen it opens; a title matching no branch, such as an empty
     * padding tab, does nothing. requestCode reaches only the OrderAct calls, whose first argument
     * selects the order status: 0 for "待支付", 1 for "待收货", 2 for "已完成" and 4 for "已取消".
     */
    public void action(String tabName, int requestCode) {
        if ("待支付".equals(tabName)) {
            OrderAct.action(0, mFragment, requestCode);
        } else if ("待收货".equals(tabName)) {
            OrderAct.action(1, mFragment, requestCode);
        } else if ("已完成".equals(tabName)) {
            OrderAct.action(2, mFragment, requestCode);
        } else if ("待评价".equals(tabName)) {
            startActivity(new Intent(getContext(), OrderAssessAct.class));
        } else if ("缺货".equals(tabName)) {
            startActivity(new Intent(getContext(), OrderOutStockAct.class));
        } else if ("已取消".equals(tabName)) {
            OrderAct.action(4, mFragment, requestCode);
        } else if ("专款余额".equals(tabName)) {
            startActivity(new Intent(getContext(), ReportCurrAct.class));
        } else if ("进货记录".equals(tabName)) {
            startActivity(new Intent(getContext(), GoodsRecordAct.class));
        } else if ("付款记录".equals(tabName)) {
            startActivity(new Intent(getContext(), PayRecordAct.class));
        } else if ("对账单".equals(tabName)) {
            startActivity(new Intent(getContext(), BillRecordAct.class));
        } else if ("去付款".equals(tabName)) {
            SettlementAct.action("0", getContext());
        } else if ("收藏夹".equals(tabName)) {
            CollectAct.action(0, getContext());
        } else if ("历史足迹".equals(tabName)) {
            HistoryAct.action(0, getContext());
        } else if ("联系我们".equals(tabName)) {
            // The call goes through only after confirmation, using the phone number from the last
            // loaded mePageDataVo; service tabs are only built inside the load callback, so that
            // field is set by the time they can be tapped.
            ViewHelper.showConfirmDialog("是否拨打客服电话？", new ViewHelper.ConfirmListener() {
                @Override
                public void confirm(View v) {
                    PhoneUtils.call(mePageDataVo.getFPhone(), getContext());
                }
            }, getContext());
        } else if ("设置".equals(tabName)) {
            startActivity(new Intent(getContext(), SettingAct.class));
        } else if ("我要推广".equals(tabName)) {
            startActivity(new Intent(getContext(), ExtendAct.class));
        } else if ("我的分销".equals(tabName)) {
            startActivity(new Intent(getContext(), DistributionAct.class));
        } else if ("文档".equals(tabName)) {
            DocAct.action(0, "文档", getContext());
        } else if ("企业信息".equals(tabName)) {
            startActivity(new Intent(getContext(), SupplierInfoAct.class));
        }
    }

}
