/*
 * Quick-order screen that pages goods from one of three sources (often bought, favourites or a
 * chosen category), optionally narrowed by search text, with quantities entered directly in each
 * row. typeId, groupId and searchValue together form the query shared by the first-page, load-more
 * and totals requests. After a quantity change or an RxBus 1001 event, the first page is fetched
 * again only to refresh the item count, amount and minimum-order shortfall, leaving the list
 * untouched.
 */
package com.oblania.ordergoods.szx.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.main.vo.QuickOrderPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.DrawableView.DrawableTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速下单：常购、收藏、分类、搜索的商品直接录入数量
 */
public class QuickOrderAct extends ListLoadMoreAct<GoodsAdapter> {
    AppCompatTextView tvOften;
    FrameLayout flOften;
    AppCompatTextView tvCollect;
    FrameLayout flCollect;
    AppCompatTextView tvClass;
    FrameLayout flClass;
    DrawableTextView tvSearch;
    AppCompatTextView tvAmount;
    AppCompatTextView tvMoney;
    AppCompatTextView tvSettle;
    LinearLayout llParent;
    AppCompatTextView tvCart;
    View vMask;
    LinearLayout llTips;
    AppCompatTextView tvAmountTips;
    AppCompatTextView tvAmountTipsUnit;

    /** 1 常购，2 收藏，3 分类 */
    private int typeId = 1;
    /**
     * Category id; set only by picking a category and still sent after switching to tab 1 or 2.
     */
    private int groupId;
    /**
     * Search text from the search screen; it is kept across tab switches until a new search
     * returns.
     */
    private String searchValue = "";
    private PopupWindow classPop;

    @Override
    protected int getContentView() {
        return R.layout.act_quick_order;
    }

    @Override
    protected GoodsAdapter initAdapter() {
        GoodsAdapter adapter = new GoodsAdapter(R.layout.item_goods_input, 5);
        // Only quantity changes act here, by refreshing totals from the server.
        adapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void del(GoodsVo goodsVo, int position) {
            }

            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                refreshTotal();
            }

            @Override
            public void hasFocusView(View view) {
            }
        });
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("快速下单");
        // Quantity edits made in the flavour dialog arrive as RxBus event 1001 and refresh the
        // totals.
        handle(RxBus.getInstance().register(1001), new NetCallBack<MsgEvent>() {//口味弹窗改了数量，刷新合计
            @Override
            public void doSuccess(MsgEvent event) {
                refreshTotal();
            }
        });
        // Starts on the often-bought tab, which also performs the first load.
        selectType(1);
    }

    @Override
    protected boolean isAddOverlayView() {
        return true;
    }

    /**
     * Highlights the chosen tab and reloads from the first page.
     */
    private void selectType(int type) {
        typeId = type;
        tvOften.setSelected(type == 1);
        tvCollect.setSelected(type == 2);
        tvClass.setSelected(type == 3);
        initPage();
    }

    @Override
    protected void initPage() {
        // Paging starts at 0 and advances only after success: initPage fetches page 0 and sets
        // pageNo to 1, then the next loadMorePage fetches page 1 and sets it to 2. Only this first
        // load is tied to loadLayout.
        pageNo = 0;
        handleNet(Api.getApiService().getQuickOrderPageData(searchValue, typeId, groupId, 1, pageNo), new NetCallBack<QuickOrderPageVo>(loadLayout) {
            @Override
            public void doSuccess(QuickOrderPageVo vo) {
                pageNo++;
                showTotal(vo);
                initData(vo.getFGoodsList());
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getQuickOrderPageData(searchValue, typeId, groupId, 1, pageNo), new NetCallBack<QuickOrderPageVo>() {
            @Override
            public void doSuccess(QuickOrderPageVo vo) {
                pageNo++;
                showTotal(vo);
                addData(vo.getFGoodsList());
            }
        });
    }

    private void refreshTotal() {
        // Always requests page 0 and uses only its totals, so the shown list and pageNo stay as
        // they are.
        handleNet(Api.getApiService().getQuickOrderPageData(searchValue, typeId, groupId, 1, 0), new NetCallBack<QuickOrderPageVo>() {
            @Override
            public void doSuccess(QuickOrderPageVo vo) {
                showTotal(vo);
            }
        });
    }

    /**
     * 合计与起送差额
     */
    private void showTotal(QuickOrderPageVo vo) {
        tvAmount.setText(String.format("共%s件", vo.getFSumQty()));
        tvMoney.setText("¥" + vo.getFSumAmount());
        // Shortfall equals minimum order minus FSumAmountV, not the displayed FSumAmount. For
        // example, a minimum of 200 with 150 ordered gives 50 and shows the tip, while 250 ordered
        // gives −50 and hides it.
        BigDecimal lack = BigDecimalUtils.string2BigDecimal0(vo.getFMinOrderAmount()).subtract(BigDecimalUtils.string2BigDecimal0(vo.getFSumAmountV()));
        llTips.setVisibility(lack.signum() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while the tip is hidden.
        tvAmountTips.setText(BigDecimalUtils.getFormat(lack));
        tvAmountTipsUnit.setText("元起送");
    }

    /**
     * 分类选择（按最大分类层级显示一级或一、二级分类）
     */
    private void showClass() {
        // Two chained requests: the category depth first, then the category tree.
        handleNet(Api.getApiService().getQuickOrderGroupLevel(), new NetCallBack<Integer>(mActivity) {
            @Override
            public void doSuccess(final Integer level) {
                handleNet(Api.getApiService().listGoodsClass(), new NetCallBack<List<ClassTreeVo>>(mActivity) {
                    @Override
                    public void doSuccess(List<ClassTreeVo> vo) {
                        List<ClassTreeVo> list = new ArrayList<>();
                        for (ClassTreeVo item : vo) {
                            list.add(item);
                            // With depth above 1, each parent is followed directly by its own
                            // children. Only one child level is flattened, and a null depth shows
                            // top-level categories only.
                            if (level != null && level > 1 && item.getFChild() != null) {
                                list.addAll(item.getFChild());
                            }
                        }
                        showClassPop(list);
                    }
                });
            }
        });
    }

    private void showClassPop(List<ClassTreeVo> list) {
        View popView = View.inflate(mActivity, R.layout.dia_list_max_height, null);
        RecyclerView rvList = popView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        final BaseAdapter<ClassTreeVo> adapter = new BaseAdapter<ClassTreeVo>(R.layout.item_view_text) {
            @Override
            protected void convert(BaseMyViewHolder helper, ClassTreeVo item) {
                helper.setText(R.id.tv_key, item.getTreeName());
            }
        };
        adapter.bindToRecyclerView(rvList);
        adapter.setNewData(list);
        // A new popup is built on every open; classPop keeps the latest one so a tap on the mask
        // can dismiss it.
        classPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        classPop.setOutsideTouchable(true);
        // The dim mask is hidden whenever the popup closes, by any route.
        classPop.setOnDismissListener(() -> vMask.setVisibility(View.GONE));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Picking a category stores its id and label, closes the popup and reloads as tab
                // 3.
                groupId = adapter.getData().get(position).getTreeId();
                tvClass.setText(adapter.getData().get(position).getTreeName());
                classPop.dismiss();
                selectType(3);
            }
        });
        // The mask is shown beneath the popup; tapping it dismisses the popup.
        vMask.setVisibility(View.VISIBLE);
        classPop.showAsDropDown(flClass);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the search text only on a successful result from the search screen.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            searchValue = data.getStringExtra("value");
            tvSearch.setText(searchValue);
            initPage();
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_often:
                selectType(1);
                break;
            case R.id.fl_collect:
                selectType(2);
                break;
            case R.id.fl_class:
                showClass();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(mActivity, GoodsSearchAct.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_settle:
            // Settle and cart both open the cart in MainAct.
            case R.id.tv_cart:
                MainAct.actionCart(mActivity);
                break;
            case R.id.v_mask:
                if (classPop != null) {
                    classPop.dismiss();
                }
                break;
        }
    }
}
