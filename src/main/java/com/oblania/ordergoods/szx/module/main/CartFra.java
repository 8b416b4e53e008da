/*
 * Drives the shopping-cart screen. It loads cart rows, promotion data and order totals from the
 * API, shows them in a paged list with a footer, and routes taps to cart changes, pop-ups and
 * order submission. It switches between three modes held in pageStatus: empty, normal cart and
 * edit. Most flows end by re-running initCartPageData, which chains a promotion request, a goods
 * page request and a totals request. Those responses write promotionPageData, pageData, currId and
 * the rebate results, which the dialogs and submitOrder later read. Submission passes login,
 * order-time, gift-selection and fund-selection checks, then a server order check whose code picks
 * the next step.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.adapter.CartGoodsAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.CartPromotionAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartAmountVo;
import com.oblania.ordergoods.szx.module.main.vo.CartHandleVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionCouponVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.oblania.ordergoods.szx.module.main.vo.CartVo;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.utils.yzfutils.KeyBoardUtil;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ListUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.manager.StatusBarManager;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import io.reactivex.functions.Action;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paged cart fragment built on ListLoadMoreFra with CartGoodsAdapter rows; it overrides initPage
 * and loadMorePage, the two loading hooks, and dispatches both on pageStatus.
 */
public class CartFra extends ListLoadMoreFra<CartGoodsAdapter> {
    public static Bundle tempBundle=new Bundle();

    @Override
    protected CartGoodsAdapter initAdapter() {
        return new CartGoodsAdapter();
    }

    /**
     * Fund bar; it is visible only while the promotion response carries fund entries and is hidden
     * in edit mode.
     */
    @BindView(R.id.ll_curr)
    LinearLayout llCurr;
    @BindView(R.id.cv_time)
    CountdownView cvTime;
    @BindView(R.id.bar_title)
    AppCompatTextView barTitle;
    @BindView(R.id.bar_edit)
    AppCompatTextView barEdit;
    @BindView(R.id.bar_count)
    AppCompatTextView barCount;
    @BindView(R.id.bar_complete)
    AppCompatTextView barComplete;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sum)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_other_1)
    AppCompatTextView tvPromotion;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.fl_foot_del)
    FrameLayout flFootDel;
    @BindView(R.id.ll_foot_sum)
    LinearLayout llFootSum;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_amount_tips_unit)
    AppCompatTextView tvAmountTipsUnit;
    @BindView(R.id.tv_amount_tips)
    AppCompatTextView tvAmountTips;
    /**
     * Select-all checkbox; click handling reads its state after the tap has already toggled it.
     */
    @BindView(R.id.fl_foot_all)
    AppCompatCheckBox cbFootAll;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    /**
     * Arrow icon on the gift bar; it ends up selected only when no selectable gift promotion is
     * left partly chosen.
     */
    @BindView(R.id.iv_promotion_get)
    ImageView ivPromotionGet;
    @BindView(R.id.tv_promotion_amount)
    AppCompatTextView tvPromotionAmount;
    /**
     * Shows the allowed ordering hours when initPageStatus finds that ordering is not allowed
     * right now.
     */
    @BindView(R.id.tv_order_time_range)
    AppCompatTextView tvOrderTimeRange;

    @Override
    @OnClick({R.id.ll_promotion, R.id.fl_foot_all, R.id.btn_submit, R.id.bar_edit, R.id.bar_count, R.id.bar_complete,
            R.id.tv_go_class, R.id.tv_del, R.id.ll_rebate,R.id.ll_curr})
    public void onViewClicked(View view) {
        // Taps are ignored until showOrderTotal has stored a totals response, because several
        // branches below read pageData or promotionPageData.
        if (pageData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bar_complete://完成
                // Leaves edit mode by handing the normal-mode reload to
                // GoodsAdapter.waitCompleteCount as an Action instead of calling it directly.
                GoodsAdapter.waitCompleteCount(new Action() {
                    @Override
                    public void run() throws Exception {
                        initCartPageData();
                    }
                }, getContext());
                break;
            case R.id.ll_curr://专款列表
                showCurrDialog();
                break;
            case R.id.tv_go_class://去分类
                MainAct.action("分类", getContext());
                break;
            case R.id.bar_edit://编辑
                initCartEditPageData();
                break;
            case R.id.bar_count://统计
                // The statistics screen gets the current fund id, which is 0 when no fund is
                // chosen.
                CartCountAct.action(currId, getContext());
                break;
            case R.id.btn_submit://去结算
                // Checks run in this order: login, allowed order time, gift selection through
                // checkSubmitOrder (which may show its own dialog and return false), and then the
                // fund prompt in submitOrderCheckCurr.
                if (UserModel.isToLogin()) {
                    LoginAct.action(false, getContext());
                    return;
                } else if (UserModel.isNotAllowOrderTimeRange()) {
                    toastFail("已经超过允许下单时间！");
                    return;
                }
                if (checkSubmitOrder()) {
                    submitOrderCheckCurr();
                }
                break;
            case R.id.ll_rebate://返利
                showRebateDialog();
                break;
            case R.id.fl_foot_all://全选
                // The box has already toggled when the click arrives, so a checked box sends type
                // 3 (select all) and an unchecked one sends type 2. The empty id string makes
                // handleCart reload the whole mode instead of patching one row.
                if (cbFootAll.isChecked()) {
                    handleCart(3, "", -1,-1);
                } else {
                    handleCart(2, "", -1,-1);
                }
                break;
            case R.id.tv_del://删除
                // Builds a comma-separated list of the item ids of selected rows. For example,
                // with rows 12 and 40 selected it yields "12,40"; an empty result stops here with
                // a toast.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (listAdapter.getData().get(i).getFSelected() == 1) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(listAdapter.getData().get(i).getFItemID());
                    }
                }
                final String selectIds = sb.toString();
                if (TextUtils.isEmpty(selectIds)) {
                    toastFail("请先选择要删除的商品");
                    return;
                }
                ViewHelper.showConfirmDialog("确定删除选中商品？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        // Position and fid are -1 for this bulk delete, so handleCart removes the
                        // rows that match the item ids.
                        handleCart(1, selectIds, -1,-1);
                    }
                }, getContext());
                break;
            case R.id.ll_promotion://满赠集合弹窗
                showPromotionDia();
                break;
            default:
                break;
        }
    }
    /**
     * Result of the latest rebate toggle in the open rebate dialog. It is cleared each time the
     * dialog opens and becomes rebateHandleResult only when the selection is saved.
     */
    private CartVo.RebateHandleResult rebateHandleResultTemp;
    /**
     * Last rebate calculation saved through rtnDataSave. Its goods lists seed the next dialog
     * session, and any reload with _fromselrtn 0 clears it.
     */
    private CartVo.RebateHandleResult rebateHandleResult;
    /**
     * Value taken from each promotion response and sent back with the totals and amount requests;
     * it is "0" until the first promotion response arrives.
     */
    private String oddment = "0";
    /**
     * Cursor for edit-mode paging: 0 for the first page, then the FID of the last row received
     * rather than a page number.
     */
    private int pageNoEdit;
    /**
     * Written only through initPageStatus; initPage, loadMorePage and handleCart branch on whether
     * it equals 2.
     */
    private int pageStatus;//0无1购物 2编辑
    /**
     * Guard against overlapping full reloads. initCartPageData and refreshCartPageData set it, and
     * their response callbacks clear it.
     */
    private boolean isRefreshing = false;
    /**
     * Fund id sent with most cart requests; 0 means none is chosen. hideCurr resets it to 0, and
     * showCurr does too when the chosen id is not in the fund list.
     */
    private int currId;

    @Override
    protected void onHide() {
        super.onHide();
        // The gift pop-up is a PopupWindow over this screen, so it is closed whenever the fragment
        // is hidden; submitOrder also calls onHide for the same effect.
        if (promotionPop != null && promotionPop.isShowing()) {
            promotionPop.dismiss();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Each time the fragment becomes visible the normal cart is reloaded, deferred through
        // GoodsAdapter.waitCompleteCount like the Done button.
        GoodsAdapter.waitCompleteCount(new Action() {
            @Override
            public void run() throws Exception {
                initCartPageData();
            }
        }, getContext());
    }

    private void initCartEditPageData() {
        // Edit mode always restarts from the first page.
        pageNoEdit = 0;
        handleNet(Api.getApiService().getEditCartGoods(pageNoEdit, 0, currId), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // The fund and rebate bars are hidden in edit mode; only a normal-mode reload,
                // through showCartPromotion, shows them again.
                llCurr.setVisibility(View.GONE);
                llRebate.setVisibility(View.GONE);
                isRefreshing = false;
                if (vo != null && vo.size() > 0) {
                    // The FID of the last row becomes the cursor that loadMorePage sends for the
                    // next edit page.
                    pageNoEdit = vo.get(vo.size() - 1).getFID();
                    initPageStatus(2);
                } else {
                    initPageStatus(0);
                }
                initData(vo);
                // Select-all is worked out locally: it is checked only when every loaded row has
                // FSelected 1 and at least one row exists, so an empty list leaves it unchecked.
                int count = 0;
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (listAdapter.getData().get(i).getFSelected() == 1) {
                        count++;
                    }
                }
                cbFootAll.setChecked(count == listAdapter.getData().size() && count != 0);
            }
        });
    }

    private CartVo.PageData pageData;

    /**
     * Normal-mode reload with _fromselrtn 0, which also discards any saved rebate result in
     * showCartPromotion.
     */
    private void initCartPageData() {
        initCartPageData(0);
    }

    /**
     * Full reload in three chained requests: promotion data, the first goods page, then totals,
     * each started from the previous one's success. _fromselrtn 1 is used after a rebate save so
     * that showCartPromotion keeps the rebate and fund lists from the previous promotion data. The
     * method returns at once while the flag is set, and each stage's end callback clears the flag.
     */
    private void initCartPageData(final int _fromselrtn) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // Goods paging restarts; initCartPageDataGoods moves pageNo to 1 once a non-empty first
        // page arrives.
        pageNo = 0;
        handleNet(Api.getApiService().getCartPromotion(1, _fromselrtn, currId), new NetCallBack<CartVo.PromotionPageData>(loadLayout) {
            @Override
            public void end() {
                super.end();
                isRefreshing = false;
            }

            @Override
            public void doSuccess(CartVo.PromotionPageData vo) {
                // Promotion data is applied first because it sets oddment and may reset currId,
                // and the goods and totals requests that follow send both values.
                showCartPromotion(vo,_fromselrtn);
                initCartPageDataGoods();
            }
        });
    }

    private void initCartPageDataGoods() {
        // This request gets no loading layout, unlike the promotion request that starts the chain.
        handleNet(Api.getApiService().getCartGoods(pageNo, 0, currId), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void end() {
                super.end();
                isRefreshing = false;
            }

            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // A non-empty first page advances pageNo and shows the normal cart; an empty one
                // switches to the empty state, which also clears the list.
                if (vo != null && vo.size() > 0) {
                    pageNo++;
                    initPageStatus(1);
                } else {
                    initPageStatus(0);
                }
                initData(vo);
                // Totals are fetched after the goods, so the footer and tips use the oddment and
                // fund id that the promotion step just set.
                handleNet(Api.getApiService().getOrderTotal(oddment, currId), new NetCallBack<CartVo.PageData>() {
                    @Override
                    public void end() {
                        super.end();
                        isRefreshing = false;
                    }

                    @Override
                    public void doSuccess(CartVo.PageData vo) {
                        isRefreshing = false;
                        showOrderTotal(vo);
                    }
                });
            }
        });
    }

    @Override
    protected void initPage() {
        // Reload entry point used by many flows here. Edit mode reloads edit rows, and every other
        // mode reloads the normal cart.
        if (pageStatus == 2) {
            initCartEditPageData();
        } else {
            initCartPageData();
        }
    }

    @Override
    protected void loadMorePage() {
        // Edit mode pages by the FID cursor and normal mode by the page counter. Each advances
        // only on a non-empty page, so an empty page leaves the cursor as it was for the next
        // attempt.
        if (pageStatus == 2) {
            handleNet(Api.getApiService().getEditCartGoods(pageNoEdit, 0, currId), new NetCallBack<List<GoodsVo>>() {
                @Override
                public void doSuccess(List<GoodsVo> vo) {
                    if (vo.size() > 0) {
                        pageNoEdit = vo.get(vo.size() - 1).getFID();
                    }
                    addData(vo);
                }
            });
        } else {
            handleNet(Api.getApiService().getCartGoods(pageNo, 0, currId), new NetCallBack<List<GoodsVo>>() {
                @Override
                public void doSuccess(List<GoodsVo> vo) {
                    if (vo.size() > 0) {
                        pageNo++;
                    }
                    addData(vo);
                }
            });
        }
    }

    private void refreshCartEditPageData(final int position) {
        // Fetches the single item by passing cursor 0 and the row's item id, then replaces the row
        // at position with the returned rows, which may be more or fewer than one.
        handleNet(Api.getApiService().getEditCartGoods(0, listAdapter.getData().get(position).getFItemID(), currId), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                listAdapter.remove(position);
                listAdapter.addData(position, vo);
            }
        });
    }

    /**
     * Returns the index of the row with this FID, or the list size when none matches, so a later
     * addData at that index appends. For example, with 4 rows and no match it returns 4.
     */
    private int getPosition(int fid) {
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getFID() == fid) {
                return i;
            }
        }
        return listAdapter.getData().size();
    }

    /**
     * Removes every row whose FZpParentID equals fid, meaning the gift rows attached to that row,
     * through the iterator so removal during traversal is allowed. It does not notify the adapter;
     * callers do that afterwards.
     */
    private void delZp(int fid) {
        Iterator<GoodsVo> iterator = listAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (fid == iterator.next().getFZpParentID()) {
                iterator.remove();
            }
        }
    }

    /**
     * Lighter refresh after a row change: it reloads promotion and totals, then patches prices
     * into the existing rows instead of reloading the list. The first promotion argument is 1 only
     * for type 4 (quantity change). isRefreshing stays set across all three stages and is cleared
     * on any failure or error, or on the final success.
     */
    private void refreshCartPageData(int type) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        handleNet(Api.getApiService().getCartPromotion(type == 4 ? 1 : 0, 0, currId), new NetCallBack<CartVo.PromotionPageData>() {
            @Override
            public void doFail(ResponseVo<CartVo.PromotionPageData> vo) {
                super.doFail(vo);
                isRefreshing = false;
            }

            @Override
            public void doError(Throwable e) {
                super.doError(e);
                isRefreshing = false;
            }

            @Override
            public void doSuccess(CartVo.PromotionPageData vo) {
                showCartPromotion(vo,0);
                handleNet(Api.getApiService().getOrderTotal(oddment, currId), new NetCallBack<CartVo.PageData>() {
                    @Override
                    public void doFail(ResponseVo<CartVo.PageData> vo) {
                        super.doFail(vo);
                        isRefreshing = false;
                    }

                    @Override
                    public void doError(Throwable e) {
                        super.doError(e);
                        isRefreshing = false;
                    }

                    @Override
                    public void doSuccess(CartVo.PageData vo) {
                        showOrderTotal(vo);
                        handleNet(Api.getApiService().getOrderPrice(), new NetCallBack<List<GoodsVo>>() {
                            @Override
                            public void doFail(ResponseVo<List<GoodsVo>> vo) {
                                super.doFail(vo);
                                isRefreshing = false;
                            }

                            @Override
                            public void doError(Throwable e) {
                                super.doError(e);
                                isRefreshing = false;
                            }

                            @Override
                            public void doSuccess(List<GoodsVo> vo) {
                                isRefreshing = false;
                                // Rows whose memo is "返利抵用" are dropped; the merge below only
                                // updates rows that still exist, so they return only with a full
                                // reload.
                                Iterator<GoodsVo> iterator = listAdapter.getData().iterator();
                                while (iterator.hasNext()) {
                                    if ("返利抵用".equals(iterator.next().getFMemo())) {
                                        iterator.remove();
                                    }
                                }
                                // Merges by FID: for each returned row, the first local row with
                                // the same FID receives price, amount, selection, discount amount,
                                // quantity and auxiliary quantity. Returned rows with no local
                                // match are ignored.
                                for (int i = 0; i < vo.size(); i++) {
                                    GoodsVo _NewData = vo.get(i);
                                    for (int j = 0; j < listAdapter.getData().size(); j++) {
                                        GoodsVo tmp = listAdapter.getData().get(j);
                                        if (_NewData.getFID() == tmp.getFID()) {
                                            tmp.setFPrice(_NewData.getFPrice());
                                            tmp.setFAmount(_NewData.getFAmount());
                                            tmp.setFSelected(_NewData.getFSelected());
                                            tmp.setFYhAmount(_NewData.getFYhAmount());
                                            tmp.setFQty(_NewData.getFQty());
                                            tmp.setFAuxQty(_NewData.getFAuxQty());
                                            break;
                                        }
                                    }
                                }
                                listAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
    }

    private void showOrderTotal(CartVo.PageData vo) {
        // Stores the totals for later submission and gift requests, then fills the footer before
        // initTips, because initTips may disable the submit button that initFoot just enabled.
        pageData = vo;
        initFoot(vo);
        initTips(vo.getFSumAmountdbl(), vo.getFSumQty(), vo.getFSumAuxQty());

        // Runs after initFoot, so this comparison decides the box even when initFoot unchecked it
        // for zero items; two counts of 0 compare equal.
        cbFootAll.setChecked(vo.getFItemsCount() == vo.getFCount());

        // Publishes FCount on RxBus with code 1005 for other subscribers.
        RxBus.getInstance().post(new MsgEvent(vo.getFCount(), 1005));
    }
    private String oddmentStr;
    private CartVo.PromotionPageData promotionPageData;
    /**
     * Rebate goods from the last saved rebate result; actionOrderSubmit sends them as JSON, or as
     * an empty string when null.
     */
    private List<CartVo.RebateOfGoods> rtngoodsSubmit;
    /**
     * Applies a promotion response. It keeps or clears the rebate state, restarts the purchase
     * countdown, stores oddment and its label, and shows or hides the gift, fund and rebate bars.
     */
    private void showCartPromotion(CartVo.PromotionPageData vo,int _fromselrtn) {
        // After a rebate save, the sale goods, bill list and fund list that the dialog set are
        // copied into the new response so the reload does not overwrite them. This reads
        // promotionPageData, which the rebate dialog needed in order to reach a save.
        if(_fromselrtn==1){
            vo.setFrtnSaleGoods(promotionPageData.getFrtnSaleGoods());
            vo.setFrtnBillList(promotionPageData.getFrtnBillList());
            vo.setFCurrList(promotionPageData.getFCurrList());
        }else {
            // Any other reload drops the saved rebate calculation and the rebate goods sent with
            // the order.
            rebateHandleResult=null;
            rtngoodsSubmit=null;
        }
        this.promotionPageData = vo;
        initCvTime(vo.getFLimitBuySeconds());
        oddment = vo.getFOddMent();
        oddmentStr = vo.getFCxLabel();
        if (vo.getFZpList() != null && vo.getFZpList().size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
            List<CartPromotionVo> fZpList = vo.getFZpList();
            if (fZpList != null && fZpList.size() > 0) {
                // A promotion counts as open when FAllowSelZp is 1, its maximum is positive and it
                // is not fully chosen; the first open one unselects the icon and stops the loop.
                // For example, with two promotions where only the second is open, the first pass
                // selects the icon and the second unselects it.
                for (int i = 0; i < fZpList.size(); i++) {
                    CartPromotionVo cartPromotionVo = fZpList.get(i);
                    if (cartPromotionVo.getFAllowSelZp() == 1) {
                        if (cartPromotionVo.getFMaxZsQty().doubleValue() > 0 && !cartPromotionVo.isAll()) {
                            ivPromotionGet.setSelected(false);
                            break;
                        }
                    }
                    ivPromotionGet.setSelected(true);
                }
            }
            // The badge shows the number of gift promotions.
            tvPromotionAmount.setText("" + vo.getFZpList().size());
        } else {
            llPromotion.setVisibility(View.GONE);
        }
        if(vo.getFCurrList() != null && vo.getFCurrList().size() > 0) {
            showCurr();
        }else {
            hideCurr();
        }
        if(vo.getFrtnBillList() != null && vo.getFrtnBillList().size() > 0) {
            showRebate();
        }else {
            hideRebate();
        }
    }

    private void hideRebate() {
        llRebate.setVisibility(View.GONE);
    }

    @BindView(R.id.ll_rebate)
    LinearLayout llRebate;
    @BindView(R.id.tv_rebate_title)
    TextView tvRebateTitle;
    @BindView(R.id.tv_rebate_amount)
    TextView tvRebateAmount;
    /**
     * Sums FAmount and FBal over the sale goods. If any bill already has a used amount, the bar
     * shows amount minus balance as the amount used; otherwise it shows the bill count and the
     * total amount. For example, amounts 100 and 50 with balances 120 and 0 show ¥30 when used and
     * ¥150 otherwise.
     */
    private void showRebate() {
        llRebate.setVisibility(View.VISIBLE);
        BigDecimal zkallrtnamount=new BigDecimal(0);
        BigDecimal ysskallrtnbal=new BigDecimal(0);
        boolean isUsed=false;
        for (CartVo.Rebate rebate : promotionPageData.getFrtnBillList()) {
            if(BigDecimalUtils.string2BigDecimal0(rebate.getFusedAmount()).doubleValue()>0){
                isUsed=true;
                break;
            }
        }
        for (CartVo.RebateGoods rebateGoods : promotionPageData.getFrtnSaleGoods()) {
            zkallrtnamount=zkallrtnamount.add(BigDecimalUtils.string2BigDecimal0(rebateGoods.getFAmount()));
            ysskallrtnbal=ysskallrtnbal.add(BigDecimalUtils.string2BigDecimal0(rebateGoods.getFBal()));
        }
        if (isUsed) {
            tvRebateTitle.setText("本次使用返利活动，合计抵用 ");
            tvRebateAmount.setText("¥"+zkallrtnamount.subtract(ysskallrtnbal).toPlainString());
        } else {
            tvRebateTitle.setText("共有"+promotionPageData.getFrtnBillList().size()+"个返利可抵用，合计余额 ");
            tvRebateAmount.setText("¥"+zkallrtnamount.toPlainString());
        }
    }

    /**
     * Opens the rebate dialog on a copy of the bill list. Toggling a row asks the server to
     * recalculate, and Confirm saves the rows in use and then reloads the cart with _fromselrtn 1.
     */
    private void showRebateDialog() {
        // Each dialog session starts without an in-dialog result, so the first toggle builds on
        // the saved result or on the original sale goods.
        rebateHandleResultTemp=null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = getLayoutInflater().inflate(R.layout.dia_cart_rebate, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(1));
        final BaseAdapter<CartVo.Rebate> baseAdapter = new BaseAdapter<CartVo.Rebate>(R.layout.item_cart_rebate) {
            @Override
            protected void convert(BaseMyViewHolder helper, CartVo.Rebate item) {
                // Per-row figures: fqty is the full rebate minus the still-open part
                // (FrtnAmountUnCpl), and the remainder is the open part minus what is used. For
                // example, 200 in total, 150 open and 40 used show 50 and 110.
                BigDecimal fqty=BigDecimalUtils.string2BigDecimal0(item.getFrtnAmount()).subtract(BigDecimalUtils.object2BigDecimal0(item.getFrtnAmountUnCpl()));
                BigDecimal fqtyUse=BigDecimalUtils.string2BigDecimal0(item.getFusedAmount());
                BigDecimal fqtyRemaining=BigDecimalUtils.object2BigDecimal0(item.getFrtnAmountUnCpl()).subtract(fqtyUse);
                helper.setText(R.id.tv_1, item.getFrtnName())
                        .setText(R.id.tv_2_1, "¥"+item.getFrtnAmount())
                        .setText(R.id.tv_2_2, "¥"+fqty.toPlainString())
                        .setText(R.id.tv_3_1, "¥"+item.getFrtnAmountUnCpl())
                        .setText(R.id.tv_4_1, "¥"+fqtyUse.toPlainString())
                        .setText(R.id.tv_4_2, "¥"+fqtyRemaining.toPlainString());
                helper.getView(R.id.iv_select).setSelected(fqtyUse.doubleValue()>0);
                helper.addOnClickListener(R.id.iv_select);
            }
        };
        recyclerView.setAdapter(baseAdapter);
        // The JSON round-trip gives the dialog its own Rebate objects, so setFusedAmount on
        // toggles leaves promotionPageData unchanged until Confirm copies the list back.
        String json = GsonUtils.getInstance().toJson(promotionPageData.getFrtnBillList());
        baseAdapter.setNewData(GsonUtils.getInstance().<List<CartVo.Rebate>>fromJson(json, new TypeToken<ArrayList<CartVo.Rebate>>(){}.getType()));

        baseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final CartVo.Rebate rebate = baseAdapter.getData().get(position);
                String fRtnGoods;
                String fSaleGoods;
                // Picks the goods lists to recalculate from, newest first: this session's last
                // result, then the saved result, then the original sale goods with an empty rebate
                // goods string.
                if(rebateHandleResultTemp==null){
                    if(rebateHandleResult == null){//自己存的开单商品信息
                        fRtnGoods="";
                        fSaleGoods=GsonUtils.getInstance().toJson(promotionPageData.getFrtnSaleGoods());
                    }else{//服务器最新返利核算所使用的基础信息，继续记性核算
                        fRtnGoods=GsonUtils.getInstance().toJson(rebateHandleResult.getRtngoods());
                        fSaleGoods=GsonUtils.getInstance().toJson(rebateHandleResult.getSalegoods());
                    }
                }else {//前一次用户操作过程中的信息，继续核算
                    fRtnGoods=GsonUtils.getInstance().toJson(rebateHandleResultTemp.getRtngoods());
                    fSaleGoods=GsonUtils.getInstance().toJson(rebateHandleResultTemp.getSalegoods());
                }
                if (view.getId() == R.id.iv_select) {
                    // The fourth argument is 1 when the row has no used amount yet and 0
                    // otherwise, so each tap flips the row between applied and not applied.
                    handleNet(Api.getApiService().rtnDataHandle(3, 0, rebate.getFrtnBillId(), BigDecimalUtils.string2BigDecimal0(rebate.getFusedAmount()).doubleValue() == 0 ? 1 : 0, fRtnGoods, fSaleGoods), new NetCallBack<CartVo.RebateHandleResult>(getContext()) {
                        @Override
                        public void doSuccess(CartVo.RebateHandleResult vo) {
                            // Later toggles in the same session build on this result.
                            rebateHandleResultTemp =vo;
                            TextView tvSum2= (TextView) dialogView.findViewById(R.id.tv_sum_2);
                            TextView tvSum3= (TextView) dialogView.findViewById(R.id.tv_sum_3);
                            BigDecimal zkallrtnamount=new BigDecimal(0);
                            BigDecimal ysskallrtnbal=new BigDecimal(0);
                            // Recomputes the dialog sums from the returned sale goods: amount
                            // minus balance is shown as used, and the balance as remaining.
                            for (CartVo.RebateGoods rebateGoods : vo.getSalegoods()) {
                                zkallrtnamount=zkallrtnamount.add(BigDecimalUtils.string2BigDecimal0(rebateGoods.getFAmount()));
                                ysskallrtnbal=ysskallrtnbal.add(BigDecimalUtils.string2BigDecimal0(rebateGoods.getFBal()));
                            }
                            tvSum2.setText("¥"+zkallrtnamount.subtract(ysskallrtnbal).toPlainString());
                            tvSum3.setText("¥"+ysskallrtnbal.toPlainString());
                            // The row's used amount becomes the server's figure for this row
                            // rounded to two places, and the next tap reads it to choose the
                            // direction.
                            rebate.setFusedAmount(BigDecimalUtils.setScale2(vo.getCurRowRtnAmount()).toPlainString());
                            baseAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        });

        // Initial sums from the sale goods in promotionPageData: the maximum usable is the total
        // amount, used is amount minus balance, and remaining is the balance.
        TextView tvSum1 = (TextView) dialogView.findViewById(R.id.tv_sum_1);
        TextView tvSum2 = (TextView) dialogView.findViewById(R.id.tv_sum_2);
        TextView tvSum3 = (TextView) dialogView.findViewById(R.id.tv_sum_3);
        BigDecimal zkallrtnamount=new BigDecimal(0);
        BigDecimal ysskallrtnbal=new BigDecimal(0);
        for (CartVo.RebateGoods rebateGoods : promotionPageData.getFrtnSaleGoods()) {
            zkallrtnamount=zkallrtnamount.add(BigDecimalUtils.string2BigDecimal0(rebateGoods.getFAmount()));
            ysskallrtnbal=ysskallrtnbal.add(BigDecimalUtils.string2BigDecimal0(rebateGoods.getFBal()));
        }
        tvSum1.setText("¥最大可抵用："+zkallrtnamount.toPlainString());
        tvSum2.setText("¥"+zkallrtnamount.subtract(ysskallrtnbal).toPlainString());
        tvSum3.setText("¥"+ysskallrtnbal.toPlainString());
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Only rows with a positive used amount are sent to rtnDataSave.
                List<CartVo.Rebate> dataList=new ArrayList<>();
                List<CartVo.Rebate> temp=baseAdapter.getData();
                for(int i=0;i<temp.size();i++){
                    CartVo.Rebate rebate=temp.get(i);
                    if(BigDecimalUtils.string2BigDecimal0(rebate.getFusedAmount()).doubleValue()>0){
                        dataList.add(rebate);
                    }
                }
                handleNet(Api.getApiService().rtnDataSave(3, GsonUtils.getGsonExcludeFields().toJson(dataList)), new NetCallBack<Object>(getContext()) {
                    @Override
                    public void doSuccess(Object vo) {
                        // On a successful save the session result becomes the saved one. If
                        // nothing was toggled it is null, and the sale goods and rtngoodsSubmit
                        // keep their earlier values.
                        rebateHandleResult= rebateHandleResultTemp;
                        if(rebateHandleResult!=null){
                            promotionPageData.setFrtnSaleGoods(rebateHandleResult.getSalegoods());
                            rtngoodsSubmit=rebateHandleResult.getRtngoods();
                        }
                        // The dialog's edited copy replaces the bill list, and the reload with 1
                        // carries these lists into the new promotion data.
                        promotionPageData.setFrtnBillList(baseAdapter.getData());
                        initCartPageData(1);
                    }
                });
            }
        });
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.img_bg_white_10);
                WindowManager.LayoutParams params = window.getAttributes();
                // More than three bills caps the dialog at 70% of the screen height; otherwise it
                // wraps its content. The dim flag is added with a dim amount of 0, so the screen
                // behind is not darkened.
                if (promotionPageData.getFrtnBillList().size() > 3) {
                    params.height = (int) (ScreenUtils.getScreenHeight() * 0.7);
                } else {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        });
        alertDialog.show();
    }
    /**
     * With no fund entries the selection is reset, so later requests send fund id 0.
     */
    private void hideCurr(){
        currId=0;
        llCurr.setVisibility(View.GONE);
    }
    /**
     * Shows the chosen fund and its balance when currId is still in the list; otherwise it resets
     * currId to 0 and shows the count and summed balance. For example, balances 300 and 200 with
     * nothing chosen show 2 funds and ¥500.
     */
    private void showCurr() {
        llCurr.setVisibility(View.VISIBLE);

        boolean needTotal=true;
        if(currId>0){
            for (CartVo.Curr curr : promotionPageData.getFCurrList()) {
                if(curr.getFCurrId()==currId){
                    needTotal=false;
                    tvCurrTitle.setText(String.format("%s，余额 ",curr.getFName()));
                    tvCurrAmount.setText(curr.getFAmountStr());
                    break;
                }
            }
        }
        if(needTotal){
            currId=0;
            BigDecimal sum=new BigDecimal(0);
            for (CartVo.Curr curr : promotionPageData.getFCurrList()) {
                sum=sum.add(BigDecimalUtils.string2BigDecimal0(curr.getFAmountVal()));
            }
            tvCurrTitle.setText(String.format("共有%s个专款合计余额 ",promotionPageData.getFCurrList().size()));
            tvCurrAmount.setText("¥"+sum.toPlainString());
        }
    }

    @BindView(R.id.tv_curr_title)
    TextView tvCurrTitle;
    @BindView(R.id.tv_curr_amount)
    TextView tvCurrAmount;
    /**
     * Fund picker. Choosing a row sets currId and reloads the cart for it, the no-fund button
     * resets currId to 0 with the summed label and reloads, and the close icon only dismisses.
     */
    private void showCurrDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = getLayoutInflater().inflate(R.layout.dia_cart_curr, null);
        builder.setView(dialogView);

        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(1));
        final BaseAdapter<CartVo.Curr> baseAdapter = new BaseAdapter<CartVo.Curr>(R.layout.item_cart_curr) {
            @Override
            protected void convert(BaseMyViewHolder helper, CartVo.Curr curr) {
                helper.setText(R.id.tv_item_name, curr.getFName())
                        .setText(R.id.tv_item_balance, "余额："+curr.getFAmountStr());
            }
        };
        recyclerView.setAdapter(baseAdapter);
        baseAdapter.setNewData(promotionPageData.getFCurrList());
        // The dialog is created before the item listener is set, because the listener dismisses
        // it.
        final AlertDialog alertDialog = builder.create();
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartVo.Curr curr = baseAdapter.getData().get(position);
                currId=curr.getFCurrId();
                tvCurrTitle.setText(String.format("%s，余额 ",curr.getFName()));
                tvCurrAmount.setText(curr.getFAmountStr());
                alertDialog.dismiss();
                initCartPageData();
            }
        });

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        Button btnNo = (Button) dialogView.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currId=0;
                BigDecimal sum=new BigDecimal(0);
                for (CartVo.Curr curr : promotionPageData.getFCurrList()) {
                    sum=sum.add(BigDecimalUtils.string2BigDecimal0(curr.getFAmountVal()));
                }
                tvCurrTitle.setText(String.format("共有%s个专款合计余额 ",promotionPageData.getFCurrList().size()));
                tvCurrAmount.setText("¥"+sum.toPlainString());
                alertDialog.dismiss();
                initCartPageData();
            }
        });
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.img_bg_white_10);
                WindowManager.LayoutParams params = window.getAttributes();
                // More than five funds caps the dialog at 70% of the screen height; otherwise it
                // wraps its content.
                if (promotionPageData.getFCurrList().size() > 5) {
                    params.height = (int) (ScreenUtils.getScreenHeight() * 0.7);
                } else {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        });
        alertDialog.show();
    }

    /**
     * With no selected items the submit button is disabled and select-all cleared; otherwise the
     * button shows the count, for example 去结算（3）. initTips may disable the button again
     * afterwards.
     */
    private void initFoot(CartVo.PageData pageData) {
        if (pageData.getFItemsCount() == 0) {
            btnSubmit.setText("去结算");
            btnSubmit.setEnabled(false);
            cbFootAll.setChecked(false);
        } else {
            btnSubmit.setText(String.format("去结算（%s）", pageData.getFItemsCount()));
            btnSubmit.setEnabled(true);
        }
        tvAmount.setText(pageData.getFSumAmount());
        TextViewUtils.setText(tvPromotion, pageData.getFSumYh(), "已优惠：¥%s");
        TextViewUtils.setText(tvTotal, pageData.getFSumQtyStr());
    }

    /**
     * The seconds come from FLimitBuySeconds, and 0 hides the countdown. When the countdown ends,
     * the callback sleeps one second and then reloads the whole cart; the hour, minute and second
     * callbacks do nothing.
     */
    private void initCvTime(int seconds) {
        if (seconds == 0) {
            cvTime.setVisibility(View.GONE);
        } else {
            cvTime.setVisibility(View.VISIBLE);
            cvTime.setCountdownTime(seconds, seconds + "", "参与抢购，请在%s内完成支付");
            cvTime.setCallBack(new CountdownView.CallBack() {
                @Override
                public void hour(String hour) {

                }

                @Override
                public void minute(String minute) {

                }

                @Override
                public void second(String second) {

                }

                @Override
                public void end() {
                    SystemClock.sleep(1000);
                    initCartPageData();
                }
            });
        }
    }

    /**
     * Subtracts the cart sums from the user's minimum order amount, quantity and auxiliary
     * quantity, and shows the first positive shortfall in that order while disabling submit. For
     * example, a minimum of 500 against 320 shows 180 元 even if the quantities also fall short.
     * When nothing is short the tips are hidden and the button keeps the state initFoot gave it.
     */
    private void initTips(String fJe, String fYj, String fDs) {
        BigDecimal fJeBigDecimal = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderAmount()).subtract(BigDecimalUtils.string2BigDecimal0(fJe));
        BigDecimal fYjBigDecimal = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderQty()).subtract(BigDecimalUtils.string2BigDecimal0(fYj));
        BigDecimal fDsBigDecimal = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderAuxQty()).subtract(BigDecimalUtils.string2BigDecimal0(fDs));
        if (fJeBigDecimal.compareTo(new BigDecimal(0)) > 0) {//总金额
            tvAmountTipsUnit.setText("元");
            tvAmountTips.setText(fJeBigDecimal.toString());
            llTips.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        } else if (fYjBigDecimal.compareTo(new BigDecimal(0)) > 0) {//小票件数
            tvAmountTipsUnit.setText("PCS");
            tvAmountTips.setText(fYjBigDecimal.toString());
            llTips.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        } else if (fDsBigDecimal.compareTo(new BigDecimal(0)) > 0) {//小票箱数
            tvAmountTipsUnit.setText("件");
            tvAmountTips.setText(fDsBigDecimal.toString());
            llTips.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        } else {
            tvAmountTipsUnit.setText(null);
            tvAmountTips.setText(null);
            llTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets up the list, adapter callbacks, keyboard scrolling and the RxBus listener, then
        // loads the first page.
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        barTitle.setText("购物车");
        loadLayout.setEmptyImgResId(R.mipmap.img_cart_empty);
        listView.addItemDecoration(new DividerItemDecoration(1));

        listAdapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void del(GoodsVo goodsVo, int position) {

            }

            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                // Quantity changes are published on RxBus with code 1002, carrying the new
                // quantity and the item id.
                RxBus.getInstance().post(new MsgEvent(goodsVo.getFShoppingQtyV(), goodsVo.getFItemID() + "", 1002));
            }

            @Override
            public void hasFocusView(View view) {
                // Remembers the field that took focus, so the keyboard listener knows which view
                // to keep visible.
                currentHasFocusView = view;
            }
        });
        KeyBoardUtil.setKeyboardChangedListener(getActivity(), new KeyBoardUtil.OnSoftKeyboardChangeListener() {
            private boolean isShow;
            private int scrollY;

            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                // When the keyboard opens, a focused field that lies lower than 50dp above the
                // keyboard is scrolled up by the overlap, and the same distance is scrolled back
                // when the keyboard closes. For example, a 2000px screen, an 800px keyboard and
                // 50dp of 150px give a limit of 1050, so a field at 1300 scrolls by 250px.
                if (visible && currentHasFocusView != null) {
                    int[] location = new int[2];
                    currentHasFocusView.getLocationOnScreen(location);
                    int y = ScreenUtils.getScreenHeight() - softKeybardHeight - DimenUtils.dp2px(50);
                    if (location[1] > y) {
                        scrollY = location[1] - y;
                        listView.scrollBy(0, scrollY);
                        isShow = true;
                    }
                } else if (isShow) {
                    listView.scrollBy(0, -scrollY);
                    isShow = false;
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final GoodsVo vo = listAdapter.getData().get(position);
                // Rows with FDisDel 1 ignore every child tap.
                if (vo.getFDisDel() == 1) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img:
                    case R.id.cl_content:
                    case R.id.ll_go://进入商品详情
                        // The row is marked in the adapter, and its position is passed to the
                        // details screen.
                        listAdapter.setSelect(position);
                        GoodsDetailsAct.actionFromCart(vo.getFItemID(), position, getContext());
                        break;
                    case R.id.ll_unit://商品单位选择
                        if (vo.getFEditUnit() == 1) {
                            showUnitDia(vo, view, position);
                        }
                        break;
                    case R.id.fl_select://选中商品
                        // The checkbox still shows the state before the tap, so a checked box
                        // sends 2 (unselect) and an unchecked one sends 3 (select).
                        CheckBox cb = (CheckBox) listAdapter.getViewByPosition(position, R.id.cb_select);
                        int type = cb.isChecked() ? 2 : 3;
                        handleCart(type, vo.getFItemID() + "", position, vo.getFID());
                        break;
                    case R.id.ll_del://删除商品
                        handleCart(1, vo.getFItemID() + "", position, vo.getFID());
                        break;
                    default:
                        break;
                }
            }
        });
        // Events with code 1006 carry an item id as the object, a list position, and a new FID as
        // the id string. If the item id is non-zero and matches the row at that position, the row
        // is handled as a quantity change with its old FID and then given the new FID. Any other
        // event reloads the current mode through waitCompleteCount.
        handle(RxBus.getInstance().register(1006), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(final MsgEvent vo) {
                int id = (int) vo.getObject();
                if (id != 0 && id == listAdapter.getData().get(vo.getPosition()).getFItemID()) {
                    int fid = Integer.parseInt(vo.getId());
                    GoodsVo goodsVo = listAdapter.getData().get(vo.getPosition());
                    handleCart(4, id + "", vo.getPosition(), goodsVo.getFID());
                    goodsVo.setFID(fid);
                } else {
                    GoodsAdapter.waitCompleteCount(new Action() {
                        @Override
                        public void run() throws Exception {
                            initPage();
                        }
                    }, getContext());
                }
            }
        });
        // First load once the views and listeners are ready.
        initPage();
    }

    //1删除，2非选中 3全选中 4改数量
    private void handleCart(final int type, final String itemIds, final int position, final int fid) {
        // In edit mode a quantity change skips the cart API and just reloads that row.
        if (type == 4 && pageStatus == 2) {//改数量&&编辑
            refreshCartEditPageData(position);
            return;
        }
        // The server applies the action to the comma-separated item ids, and the success branch
        // then updates the local rows according to the type.
        handleNet(Api.getApiService().handleCart(itemIds, type), new NetCallBack<CartHandleVo>(getContext()) {
            @Override
            public void doSuccess(CartHandleVo vo) {
                //同时删除主商品及赠品
                if (type == 1) {
                    // Deletion removes rows that match any deleted item id, plus rows whose
                    // FZpParentID equals fid; for bulk deletes fid is -1.
                    String[] ids = itemIds.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        int id = Integer.parseInt(ids[i]);
                        Iterator<GoodsVo> iterator = listAdapter.getData().iterator();
                        while (iterator.hasNext()) {
                            GoodsVo goodsVo = iterator.next();
                            if (goodsVo.getFItemID() == id || goodsVo.getFZpParentID() == fid) {
                                iterator.remove();
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                    // In normal mode, totals and prices are refreshed after a delete; edit mode
                    // only updates the list.
                    if (pageStatus != 2) {
                        refreshCartPageData(type);
                    }
                    if (listAdapter.getData().size() == 0) {
                        initPageStatus(0);
                    }
                    RxBus.getInstance().post(new MsgEvent(1003));
                    // Posts code 1003, then the previous FCount minus one with code 1005.
                    RxBus.getInstance().post(new MsgEvent(pageData.getFCount() - 1, 1005));
                } else if (type == 4) {
                    // A quantity change can change the attached rows. The old rows under fid are
                    // removed, and the server's FAddRowList is inserted at that row's index, or
                    // appended if fid is no longer present, before the lighter refresh with type
                    // 4.
                    delZp(fid);
                    listAdapter.addData(getPosition(fid), vo.getFAddRowList());
                    listAdapter.notifyDataSetChanged();
                    refreshCartPageData(type);
                } else {
                    // An empty id string comes from the select-all box, which changes every row,
                    // so the whole current mode is reloaded.
                    if (TextUtils.isEmpty(itemIds)) {
                        initPage();
                    } else {
                        if (pageStatus == 2) {
                            refreshCartEditPageData(position);
                        } else {
                            delZp(fid);
                            listAdapter.addData(getPosition(fid), vo.getFAddRowList());
                            listAdapter.notifyDataSetChanged();
                            refreshCartPageData(type);
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies a mode to the toolbar buttons, content, footer and countdown; case 0 also clears the
     * list.
     */
    private void initPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
        switch (pageStatus) {
            case 0://空数据
                barEdit.setVisibility(View.GONE);
                barCount.setVisibility(View.GONE);
                barComplete.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                llFoot.setVisibility(View.GONE);
                cvTime.setVisibility(View.GONE);
                initData(null);
                break;
            case 1://购物车
                barCount.setVisibility(View.VISIBLE);
                barComplete.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                flFootDel.setVisibility(View.GONE);
                llFootSum.setVisibility(View.VISIBLE);
                // When ordering is not allowed right now, editing and the footer are hidden and
                // the allowed time range is shown, with full-width and ASCII commas turned into
                // hyphens. For example, 8:00,20:00 becomes 8:00-20:00.
                if (UserModel.isNotAllowOrder()) {
                    barEdit.setVisibility(View.GONE);
                    llFoot.setVisibility(View.GONE);
                    tvOrderTimeRange.setVisibility(View.VISIBLE);
                    tvOrderTimeRange.setText("下单时段："+UserModel.getUser().getFAllowOrderTimeRange().replace("，","-").replace(",","-"));
                } else {
                    barEdit.setVisibility(View.VISIBLE);
                    llFoot.setVisibility(View.VISIBLE);
                    tvOrderTimeRange.setVisibility(View.GONE);
                }
                break;
            case 2://编辑模式
                // Edit mode swaps the sum footer for the delete footer and hides the gift bar,
                // tips and countdown.
                barEdit.setVisibility(View.GONE);
                barCount.setVisibility(View.GONE);
                barComplete.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.VISIBLE);
                flFootDel.setVisibility(View.VISIBLE);
                llFootSum.setVisibility(View.GONE);
                llPromotion.setVisibility(View.GONE);
                llTips.setVisibility(View.GONE);
                cvTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Last list input field that took focus, set through the adapter callback and read by the
     * keyboard listener.
     */
    private View currentHasFocusView;
    /**
     * Loads the item's unit choices, then shows the unit pop-up at the tapped view.
     */
    private void showUnitDia(final GoodsVo goodsVo, final View view, final int position) {
        Helper.handleNet(Api.getApiService().listGoodsUnit(goodsVo.getFItemID()), new NetCallBack<List<GoodsUnitVo>>() {
            @Override
            public void doSuccess(List<GoodsUnitVo> vo) {
                new UnitPop(vo, goodsVo, position).show(view);
            }
        });
    }

    /**
     * Unit chooser with one radio button per unit; changing the choice fetches that unit's price
     * data into the row.
     */
    public class UnitPop extends PopupWindow {

        @BindView(R.id.rg)
        RadioGroup rg;
        private int viewHeight;

        /**
         * Shows below the anchor, or above it when it would pass the screen bottom. For example,
         * an anchor top of 1700 with height 100 and a pop-up of 582px on a 2200px screen gives
         * 2382, so it moves to 1118.
         */
        public void show(View parent) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            int y = location[1] + parent.getHeight();
            if (y + viewHeight > ScreenUtils.getScreenHeight()) {
                y = location[1] - viewHeight;
            }
            showAtLocation(listView, Gravity.NO_GRAVITY, location[0], y);
        }

        public UnitPop(List<GoodsUnitVo> list, final GoodsVo goodsVo, final int position) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = View.inflate(getContext(), R.layout.dia_unit, null);
            setContentView(view);
            ButterKnife.bind(this, view);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setOutsideTouchable(true);

            for (int i = 0; i < list.size(); i++) {
                RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.item_radio_button, null);
                rg.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(47)));
                // Button ids are list indexes, and each unit is kept in its button's tag for the
                // change listener.
                radioButton.setId(i);
                radioButton.setText(list.get(i).getFText());
                radioButton.setTag(list.get(i));
                // The current unit is checked before the listener is attached, so this initial
                // check sends no request.
                radioButton.setChecked(list.get(i).getFUnitEntryID() == goodsVo.getFUnitEntryID());
            }

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    final GoodsUnitVo vo = (GoodsUnitVo) group.findViewById(checkedId).getTag();
                    // Fetches price and quantity rules for the chosen unit, using the row's item
                    // id, history-price flag, the user's stock id and the unit entry id.
                    Helper.handleNet(Api.getApiService().getGoodsUnitInfo(goodsVo.getFItemID(), goodsVo.getFUseHisprice(), UserModel.getUser().getFStockID(), vo.getFUnitEntryID()), new NetCallBack<GoodsVo>() {
                        @Override
                        public void doSuccess(GoodsVo vo2) {
                            goodsVo.setFOrderMinQty(vo2.getFOrderMinQtyReal());
                            goodsVo.setFPrice(vo2.getFPrice());
                            goodsVo.setFBzkPrice(vo2.getFBzkPrice());
                            goodsVo.setFUnit(vo2.getFUnit());
                            goodsVo.setFSdyhBillID(vo2.getFSdyhBillID());
                            goodsVo.setFExchange(vo2.getFExchange());
                            goodsVo.setFStockQtyCheck(vo2.getFStockQtyCheck());
                            goodsVo.setFOverQtyActionText(vo2.getFOverQtyActionText());
                            goodsVo.setFBzkPriceV(vo2.getFBzkPriceV());
                            goodsVo.setFPriceV(vo2.getFPriceV());
                            goodsVo.setFBuyUnit(vo2.getFBuyUnit());
                            goodsVo.setFBuyUnitDesc(vo2.getFBuyUnitDesc());
                            goodsVo.setFShoppingQtyV(vo2.getFShoppingQtyV());
                            goodsVo.setFQtyMemo(vo2.getFQtyMemo());
                            // The unit id comes from the chosen unit, not from the response; the
                            // row is marked as edited and redrawn, and the pop-up closes.
                            goodsVo.setFUnitEntryID(vo.getFUnitEntryID());
                            goodsVo.setEditStatus(true);
                            listAdapter.notifyItemChanged(position);
                            UnitPop.this.dismiss();
                        }
                    });
                }
            });
            // Height used by show: 47dp per unit plus 53dp, so 3 units give 194dp.
            viewHeight = DimenUtils.dp2px(47 * list.size() + 53);
        }
    }

    /**
     * Created on first use and then reused; onHide dismisses it.
     */
    private PromotionPop promotionPop;

    private void showPromotionDia() {
        if (promotionPop == null) {
            promotionPop = new PromotionPop();
        }
        promotionPop.show(llPromotion);
    }

    /**
     * Full-width pop-up that lists gift promotions; tapping a gift button loads that promotion's
     * goods into showPromotionGoodsDia.
     */
    public class PromotionPop extends PopupWindow {

        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.rv_promotion)
        RecyclerView rvPromotion;
        private CartPromotionAdapter cartPromotionAdapter;

        public void show(View parent) {
            // Rebinds to the current promotion list on every show, because showCartPromotion
            // replaces promotionPageData on each reload.
            cartPromotionAdapter.setNewData(promotionPageData.getFZpList());
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }

        @OnClick({R.id.iv_close})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
            }
        }

        public PromotionPop() {
            super();
            setContentView(View.inflate(getContext(), R.layout.dia_cart_promotion, null));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The height reaches 44dp past the bottom of the gift bar, as measured when the pop-up
            // is first built.
            setHeight(llPromotion.getBottom() + DimenUtils.dp2px(44));//设置弹出窗体的高
            setFocusable(false);
            ButterKnife.bind(this, getContentView());
            // A tap anywhere on the content closes the pop-up.
            getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));

            cartPromotionAdapter = new CartPromotionAdapter(true);
            cartPromotionAdapter.addFootEmpty(getContext());

            cartPromotionAdapter.bindToRecyclerView(rvPromotion);
            cartPromotionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    if (view.getId() == R.id.tv_gift) {
                        final CartPromotionVo cartPromotionVo = cartPromotionAdapter.getItem(position);
                        //获取满赠商品信息
                        handleNet(Api.getApiService().getCartPromotionGoods(cartPromotionVo.getFGroupID(), 1, pageData.getFSumAmountdbl(), pageData.getFSumBzkAmountdbl(), cartPromotionVo.getFZpRowKey()), new NetCallBack<List<CartPromotionGoodsVo>>(getContext()) {
                            @Override
                            public void doSuccess(final List<CartPromotionGoodsVo> vo) {
                                showPromotionGoodsDia(position, vo, cartPromotionVo, cartPromotionAdapter);
                            }
                        });
                    }
                }
            });
            // Closing works out the arrow icon state again from the promotion list, in the same
            // way as showCartPromotion, because gift choices may have changed.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    List<CartPromotionVo> fZpList = promotionPageData.getFZpList();
                    if (fZpList != null && fZpList.size() > 0) {
                        for (int i = 0; i < fZpList.size(); i++) {
                            CartPromotionVo cartPromotionVo = fZpList.get(i);
                            if (cartPromotionVo.getFAllowSelZp() == 1) {
                                if (cartPromotionVo.getFMaxZsQty().doubleValue() > 0 && !cartPromotionVo.isAll()) {
                                    ivPromotionGet.setSelected(false);
                                    return;
                                }
                            }
                            ivPromotionGet.setSelected(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Gift quantity dialog for one promotion. Each row's amount is limited by stock and by the
     * promotion's maximum minus the other rows, the title tracks the total, and the confirm icon
     * writes the chosen rows back into the promotion.
     */
    private void showPromotionGoodsDia(final int position, final List<CartPromotionGoodsVo> vo,
                                       final CartPromotionVo cartPromotionVo, final CartPromotionAdapter cartPromotionAdapter) {
        View view = View.inflate(getContext(), R.layout.dia_cart_promotion_goods, null);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        ImageView ivConfirm = (ImageView) view.findViewById(R.id.iv_confirm);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        BaseAdapter<CartPromotionGoodsVo> adapter = new BaseAdapter<CartPromotionGoodsVo>(R.layout.item_cart_promotion_goods) {
            @Override
            protected void convert(final BaseMyViewHolder helper, final CartPromotionGoodsVo item) {
                ConstraintLayout clSelect = (ConstraintLayout) helper.getView(R.id.cl_select);
                ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                LinearLayout llAmount = helper.getView(R.id.ll_amount);
                final ImageView ibSubtraction = (ImageView) helper.getView(R.id.ib_subtraction);
                final EditText etAmount = (EditText) helper.getView(R.id.et_amount);
                ImageView ibAddtion = (ImageView) helper.getView(R.id.ib_addition);
                ImageView ivStatus = (ImageView) helper.getView(R.id.iv_status);

                TextViewUtils.setTextViewCenterLine(tvPrice);

                // Rows with zero stock show the status image and disable the amount controls.
                if (BigDecimalUtils.string2BigDecimal0(item.getFStockQty()).doubleValue() == 0) {
                    ivStatus.setVisibility(View.VISIBLE);
                    ibSubtraction.setEnabled(false);
                    ibAddtion.setEnabled(false);
                    etAmount.setEnabled(false);
                } else {
                    ivStatus.setVisibility(View.GONE);
                    ibSubtraction.setEnabled(true);
                    ibAddtion.setEnabled(true);
                    etAmount.setEnabled(true);
                }
                clSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an unselected row selects it. Tapping a selected row deselects
                        // it only when its amount is empty, and it always moves focus to the
                        // amount field.
                        boolean isSelected = v.isSelected();
                        if (isSelected) {
                            String str = etAmount.getText().toString().trim();
                            if (TextUtils.isEmpty(str)) {
                                v.setSelected(!v.isSelected());
                            }
                            etAmount.requestFocus();
                        } else {
                            v.setSelected(!v.isSelected());
                        }
                    }
                });
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);

                tvPrice.setText("¥" + item.getFPrice() + item.getFUnit());
                tvName.setText(item.getFName());

                // 复用的行先移除上次绑定的监听
                if (etAmount.getTag(R.id.et_amount) instanceof TextWatcher) {
                    etAmount.removeTextChangedListener((TextWatcher) etAmount.getTag(R.id.et_amount));
                }
                // Runs on every edit and on setText calls, including the prefill below and its own
                // corrections.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String amountStr = s.toString();
                        // Empty text or a lone dot counts as 0. A value of 0 or less clears the
                        // field, which runs the watcher again with empty text.
                        if (!TextUtils.isEmpty(amountStr) & !".".equals(amountStr)) {
                            if (new BigDecimal(amountStr).compareTo(new BigDecimal(0)) <= 0) {
                                etAmount.setText(null);
                                ibSubtraction.setEnabled(false);
                                return;
                            }
                            ibSubtraction.setEnabled(true);
                        } else {
                            ibSubtraction.setEnabled(false);
                            amountStr = "0";
                        }
                        // Above stock: shows a toast and puts the stock figure in the field when
                        // it is not negative; that replacement runs the watcher again.
                        BigDecimal fStockQty = new BigDecimal(item.getFStockQty());
                        if (new BigDecimal(amountStr).compareTo(fStockQty) > 0) {
                            toastFail("库存不足");
                            if (fStockQty.doubleValue() >= 0) {
                                etAmount.setText(fStockQty.toPlainString());
                            }
                            return;
                        }
                        // Sums the other rows' quantities, and the remaining allowance is the
                        // maximum minus that sum. For example, maximum 5 with 3 elsewhere makes
                        // typing 4 give an allowance of 2, so the field is reset to 2.
                        BigDecimal sumAmount = new BigDecimal(0);
                        for (int i = 0; i < vo.size(); i++) {
                            if (getData().get(i) != item) {
                                sumAmount = sumAmount.add(vo.get(i).getFQty());
                            }
                        }
                        String zhanBi = cartPromotionVo.getFMaxZsQty().subtract(sumAmount).toString();
                        if ((new BigDecimal(amountStr).compareTo(new BigDecimal(zhanBi)) > 0)) {
                            toastFail("已超出最大赠品数");
                            etAmount.setText(zhanBi);
                            return;
                        }
                        item.setFQty("" + amountStr);

                        // The title shows chosen/maximum, and its tag keeps the total as a double
                        // for the confirm check.
                        tv_title.setText(String.format("领取赠品（%s/%s）", sumAmount.add(item.getFQty()).toPlainString(), cartPromotionVo.getFMaxZsQty().toPlainString()));
                        tv_title.setTag(sumAmount.add(item.getFQty()).doubleValue());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        etAmount.setSelection(etAmount.getText().length());
                    }
                };
                etAmount.addTextChangedListener(watcher);
                // The watcher is stored under the field's id, so the next bind of this recycled
                // row can remove it.
                etAmount.setTag(R.id.et_amount, watcher);

                // Prefill: an earlier choice for the same item with a positive quantity replaces
                // the row's quantity before the text is set.
                if (cartPromotionVo.getFZpList() != null && cartPromotionVo.getFZpList().size() > 0) {
                    for (int i = 0; i < cartPromotionVo.getFZpList().size(); i++) {
                        CartPromotionGoodsVo cartPromotionGoodsVo = cartPromotionVo.getFZpList().get(i);
                        if (cartPromotionGoodsVo.getFItemID() == item.getFItemID()) {
                            if (cartPromotionGoodsVo.getFQty().doubleValue() > 0) {
                                item.setFQty(cartPromotionGoodsVo.getFQtyStr());
                            }
                        }
                    }
                }
                etAmount.setText(item.getFQty().toPlainString());

                // The watcher disables this button whenever the field is empty or not positive, so
                // it can only be pressed with a number in the field.
                ibSubtraction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etAmount.requestFocus();
                        etAmount.setText(new BigDecimal(etAmount.getText().toString().trim()).subtract(new BigDecimal(1)).toString());
                    }
                });
                ibAddtion.setOnClickListener(new View.OnClickListener() {//点击加号，进行显示
                    @Override
                    public void onClick(View v) {
                        etAmount.requestFocus();
                        String amountStr = etAmount.getText().toString().trim();
                        // Empty text counts as 0, so plus gives 1.
                        if (TextUtils.isEmpty(amountStr)) {
                            amountStr = "0";
                        }
                        etAmount.setText(new BigDecimal(amountStr).add(new BigDecimal(1)).toString());
                    }
                });
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(vo);

        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();
        dialog.show();

        // Rows with a positive quantity become the promotion's chosen list. The promotion counts
        // as fully chosen only when the total in the title tag equals its maximum, and a title
        // that was never updated counts as 0.
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CartPromotionGoodsVo> list = new ArrayList<>();
                for (int i = 0; i < vo.size(); i++) {
                    if (vo.get(i).getFQty().doubleValue() > 0) {
                        list.add(vo.get(i));
                    }
                }
                cartPromotionVo.setFZpList(list);
                cartPromotionAdapter.notifyItemChanged(position);
                double fQty = tv_title.getTag() == null ? 0 : (double) tv_title.getTag();
                cartPromotionVo.setAll(fQty == cartPromotionVo.getFMaxZsQty().doubleValue());
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        // Clearing these flags lets the amount fields bring up the soft keyboard inside the
        // dialog; the width is 95% of the screen.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout((int) (ScreenUtils.getScreenWidth() * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);

    }

    /**
     * Shows the server message (FValue2) and a tappable phone number (FValue3) that starts a call.
     * The button runs the given action and then closes the dialog.
     */
    private void showSubmitDia(CartVo.SaveOrderCheck vo, String submitStr, final View.OnClickListener onClickListener) {
        View view = View.inflate(getContext(), R.layout.dia_cart_warning, null);
        final Dialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        dialog.show();
        Button button = (Button) view.findViewById(R.id.btn_confirm);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        final TextView tv_tel = (TextView) view.findViewById(R.id.tv_tel);
        TextViewUtils.setTextViewUnderLine(tv_tel);
        tv_tel.setText(vo.getFValue3());

        tvContent.setText(vo.getFValue2());
        tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(tv_tel.getText().toString(), getContext());
            }
        });
        button.setText(submitStr);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    /**
     * Final amount check: the server's cart amount and the local sum are compared at two decimals
     * with half-up rounding, so 99.995 and 100.00 both become 100.00 and match. A mismatch logs
     * every row as amount,price,qty joined by "；" and reloads. A match opens order submission with
     * gifts, coupons, oddment, promotions, mustpay, fund id and rebate goods.
     */
    private void actionOrderSubmit(final List<CartPromotionGoodsVo> cartPromotionGoodsVoList, final List<CartPromotionCouponVo> cartPromotionCouponVoList, final int mustpay) {
        handleNet(Api.getApiService().getCartOrderAmount(oddment, currId), new NetCallBack<CartAmountVo>(getContext()) {
            @Override
            public void doSuccess(CartAmountVo cartAmountVo) {
                BigDecimal bigDecimal1 = BigDecimalUtils.string2BigDecimal0(cartAmountVo.getFValue1()).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal bigDecimal2 = BigDecimalUtils.string2BigDecimal0(pageData.getFSumAmountdbl()).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (bigDecimal1.compareTo(bigDecimal2) != 0) {
                    String allJson = ListUtils.list2String(listAdapter.getData(), "；", new ListUtils.CallBack<GoodsVo>() {
                        @Override
                        public Object getValue(GoodsVo item) {
                            return item.getFAmount() + "," + item.getFPrice() + "," + item.getFQty();
                        }
                    });
                    String fTitle = "购物车金额不一致：" + pageData.getFSumAmountdbl() + " ， " + cartAmountVo.getFValue1() + " ";
                    Helper.submitErrorLog(allJson, fTitle);
                    initPage();
                } else {
                    OrderSubmitAct.action(pageData.getFSumAmount(), pageData.getFSumAmountdbl(),
                            GsonUtils.getGsonExcludeFields().toJson(cartPromotionGoodsVoList),
                            GsonUtils.getInstance().toJson(cartPromotionCouponVoList),
                            1,
                            oddment, oddmentStr, promotionPageData.getFZpList(), mustpay, currId,rtngoodsSubmit==null?"":GsonUtils.getInstance().toJson(rtngoodsSubmit),getContext());
                }
            }
        });
    }

    private void submitOrderCheckCurr(){
        // With funds available but none chosen, asks before continuing; cancelling opens the fund
        // picker instead.
        if (promotionPageData.getFCurrList() != null && promotionPageData.getFCurrList().size()>0 && currId==0) {
            ViewHelper.showConfirmDialog("未选择可用专款，是否继续？", new ViewHelper.ConfirmListener() {
                @Override
                public void confirm(View v) {
                    submitOrder();
                }
                @Override
                public void cancel(View view) {
                    super.cancel(view);
                    showCurrDialog();
                }
            }, getContext());
        }else {
            submitOrder();
        }
    }
    /**
     * Decides whether submission may go on while gifts are unchosen. FZpMustSelect 1, or no
     * promotions, always pass. Otherwise the first open promotion decides: 2 shows a confirm whose
     * yes continues without checking again, 3 shows a toast and the gift pop-up, and any other
     * value passes. Returns false whenever a dialog or pop-up takes over.
     */
    private boolean checkSubmitOrder(){
        if (UserModel.getUser().getFZpMustSelect() == 1) {
            return true;
        }
        List<CartPromotionVo> fZpList = promotionPageData.getFZpList();
        if(fZpList == null || fZpList.size()==0){
            return true;
        }
        for (int i = 0; i < fZpList.size(); i++) {
            CartPromotionVo cartPromotionVo = fZpList.get(i);
            if (cartPromotionVo.getFAllowSelZp() == 1 && cartPromotionVo.getFMaxZsQty().doubleValue() > 0 && !cartPromotionVo.isAll()) {

                //不满足赠品选择情况，按照配置执行对应action
                if (UserModel.getUser().getFZpMustSelect() == 2) {
                    View view = View.inflate(getContext(), R.layout.dia_confirm, null);
                    final Dialog dialog = new AlertDialog.Builder(getContext())
                            .setView(view)
                            .create();
                    dialog.show();

                    TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
                    tv_des.setText("您未选择赠品，是否现在提交？");
                    TextView btnNo = (TextView) view.findViewById(R.id.btn_no);
                    TextView btnYes = (TextView) view.findViewById(R.id.btn_yes);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            showPromotionDia();
                        }
                    });
                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitOrderCheckCurr();
                            dialog.dismiss();
                        }
                    });
                } else if (UserModel.getUser().getFZpMustSelect() == 3) {
                    toastFail("请先选择赠品，再进行结算！");
                    showPromotionDia();
                }else {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Flattens the chosen gift goods and coupons of all promotions, then asks the server to check
     * the order; the returned FValue1 code picks the next step.
     */
    private void submitOrder() {
        final List<CartPromotionGoodsVo> cartPromotionGoodsVoList = new ArrayList<>();
        final List<CartPromotionCouponVo> cartPromotionCouponVoList = new ArrayList<>();
        List<CartPromotionVo> fZpList = promotionPageData.getFZpList();
        for (int i = 0; fZpList != null && i < fZpList.size(); i++) {
            List<CartPromotionGoodsVo> fZpList1 = fZpList.get(i).getFZpList();
            if (fZpList1 != null && fZpList1.size() > 0) {
                cartPromotionGoodsVoList.addAll(fZpList1);
            }
            List<CartPromotionCouponVo> fCouponList = fZpList.get(i).getFCouponList();
            if (fCouponList != null && fCouponList.size() > 0) {
                cartPromotionCouponVoList.addAll(fCouponList);
            }
        }
    handleNet(Api.getApiService().checkOrder(pageData.getFSumAmountdbl(), currId), new NetCallBack<CartVo.SaveOrderCheck>(getContext()) {

        @Override
        public void doSuccess(CartVo.SaveOrderCheck vo) {
            // Closes the gift pop-up before any next screen or dialog appears.
            onHide();
            if ("1".equals(vo.getFValue1())) {
                // Code 1 submits at once with mustpay 0; code 9 submits with mustpay 1, but only
                // after its dialog.
                actionOrderSubmit(cartPromotionGoodsVoList, cartPromotionCouponVoList, 0);
            } else if ("3".equals(vo.getFValue1())) {
                showSubmitDia(vo, "去还款", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettlementAct.action(pageData.getFSumAmountdbl(), getContext());
                    }
                });
            } else if ("4".equals(vo.getFValue1())) {
                showSubmitDia(vo, "去付款", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderAct.action(0, getActivity());
                    }
                });
            } else if ("5".equals(vo.getFValue1())) {
                showSubmitDia(vo, "去改单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderAct.action(1, getActivity());
                    }
                });
            } else if ("6".equals(vo.getFValue1())) {
                showSubmitDia(vo, "关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initPage();
                    }
                });
            } else if ("7".equals(vo.getFValue1())) {
                // Code 7 opens the out-of-stock screen in mode 0 from its dialog and reloads the
                // cart.
                showSubmitDia(vo, "去处理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CartGoodsOutOfStockAct.action(0, pageData.getFSumAmount(), pageData.getFSumAmountdbl(), GsonUtils.getInstance().toJson(cartPromotionGoodsVoList), GsonUtils.getInstance().toJson(cartPromotionCouponVoList), oddment, oddmentStr, promotionPageData.getFZpList(), getContext());
                        initPage();
                    }
                });
            } else if ("8".equals(vo.getFValue1())) {
                // Code 8 opens that screen in mode 1 at once and reloads the cart.
                CartGoodsOutOfStockAct.action(1, pageData.getFSumAmount(), pageData.getFSumAmountdbl(),
                        GsonUtils.getInstance().toJson(cartPromotionGoodsVoList),
                        GsonUtils.getInstance().toJson(cartPromotionCouponVoList),
                        oddment, oddmentStr, promotionPageData.getFZpList(), getContext());
                initPage();
            } else if ("9".equals(vo.getFValue1())) {//直接去支付，判断金额是否有变化
                showSubmitDia(vo, "去支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionOrderSubmit(cartPromotionGoodsVoList, cartPromotionCouponVoList, 1);
                    }
                });
            } else {
                // Any other code shows the message with a close button that does nothing more.
                showSubmitDia(vo, "关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    });
    }


    /**
     * Bottom sheet listing goods with name, quantity and image; closing it reloads the current
     * mode.
     */
    private void showGoodsOutOfStockDia(List<ValueStrVo> list) {
        View view = View.inflate(getContext(), R.layout.dia_cart_out_of_stock, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_promotion);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        tvTitle.setText("以下商品库存不足，将被忽略");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseAdapter<ValueStrVo> adapter = new BaseAdapter<ValueStrVo>(R.layout.item_goods_cart_out_of_stock) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                helper.setText(R.id.tv_name, item.getFValue1())
                        .setText(R.id.tv_qty, item.getFValue2());
                ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFValue3(), ivImg, R.mipmap.img_goods_default_1);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(list);
        final Dialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full screen width, anchored to the bottom of the screen.
        wl.width = ScreenUtils.getScreenWidth();
        window.setBackgroundDrawableResource(R.drawable.img_bg_white_15_half);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initPage();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_cart;
    }

}
