/*
 * Shows a page built from server-defined rows. initPage fetches the first rows, loadMorePage keeps
 * fetching while the last row says more follow, and initRowData makes an extra request for each
 * row that needs goods and refreshes just that row. pageType comes from the arguments and selects
 * the page, with 0 for the home page. Inside MainAct the search bar fades in as the list scrolls;
 * under any other host the bar is hidden and the list moves up to the top.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.module.goods.GoodsScanAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.main.adapter.HomeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemLinkVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;

import java.util.Collections;
import java.util.List;

/**
 * 首页（及自定义页面）：按服务端的布局逐行显示
 */
public class HomeFra extends ListFra<HomeAdapter> {
    ImageView ivBg;
    ImageView ivScan;
    TextView tvSearch;
    TextView tvSearch1;
    FrameLayout flSearch;

    private int pageType;//页面id，0为首页
    /**
     * Last page number loaded; initPage uses 0 and each non-empty load-more raises it by one.
     */
    private int pageNo;
    /**
     * Running total of vertical scroll in pixels, summed from onScrolled deltas.
     */
    private int scrollY;

    public static HomeFra newInstance(int pageType) {
        HomeFra fra = new HomeFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", pageType);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_home;
    }

    /**
     * 顶部搜索栏的高度
     */
    protected int getBarHeight() {
        return DimenUtils.dp2px(44);
    }

    @Override
    protected HomeAdapter initAdapter() {
        return new HomeAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("value", 0);
        }
        if (getActivity() instanceof MainAct) {
            //上滑超过搜索栏高度时，搜索栏由透明渐变为不透明
            final Drawable barBg = flSearch.getBackground() == null ? null : flSearch.getBackground().mutate();
            if (barBg != null) {
                barBg.setAlpha(0);
            }
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Clamped at 0, so upward deltas past the top leave the total at 0.
                    scrollY = Math.max(0, scrollY + dy);
                    // Integer ramp from 0 to 255 over the bar height: with a 132-pixel bar,
                    // scrolling 66 pixels gives 66*255/132 = 127, and 132 pixels or more gives
                    // 255.
                    int alpha = Math.min(255, scrollY * 255 / getBarHeight());
                    if (barBg != null) {
                        barBg.setAlpha(alpha);
                    }
                    tvSearch.setVisibility(alpha < 255 ? View.VISIBLE : View.INVISIBLE);
                    tvSearch1.setVisibility(alpha < 255 ? View.INVISIBLE : View.VISIBLE);
                }
            });
        } else {
            //自定义页面由标题栏显示标题
            flSearch.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) loadLayout.getLayoutParams()).topMargin = 0;
        }
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePage();
            }
        }, listView);
        initPage();
    }

    private String getPageName() {
        return pageType == 0 ? "首页" : "";
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        // Page 0 with a row id of 0; only this request passes loadLayout to its callback.
        handleNet(Api.getApiService().listMain(getPageName(), pageType, pageNo, 0), new NetCallBack<List<HomeItemVo>>(loadLayout) {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                if (vo != null && vo.size() > 0) {
                    ImgLoad.loadImg(vo.get(0).getFBackGroundImageUrl(), ivBg);
                }
                initData(vo);
                // Row data is requested after initData, so the rows are already in the adapter
                // when the replies look them up.
                initRowData(vo);
            }
        });
    }

    /**
     * 上一页最后一行标明还有下一页时，接着加载
     */
    private void loadMorePage() {
        List<HomeItemVo> data = listAdapter.getData();
        // Loading stops when the list is empty or when its last row's FGetNextPage is not 1.
        if (data.size() == 0 || data.get(data.size() - 1).getFGetNextPage() != 1) {
            listAdapter.loadMoreEnd();
            return;
        }
        // Asks for pageNo + 1 after the last row's id; with pageNo at 0 after initPage, the first
        // load-more asks for page 1, and success moves pageNo to 1.
        handleNet(Api.getApiService().listMain(getPageName(), pageType, pageNo + 1, data.get(data.size() - 1).getFRowID()), new NetCallBack<List<HomeItemVo>>() {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                if (vo != null && vo.size() > 0) {
                    pageNo++;
                    listAdapter.loadMoreComplete();
                    listAdapter.addData(vo);
                    initRowData(vo);
                } else {
                    listAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 需要读取商品的行，单独加载该行的数据
     */
    private void initRowData(List<HomeItemVo> list) {
        if (list == null) {
            return;
        }
        for (final HomeItemVo item : list) {
            // Only rows with FReadGoods above 0 send a request; each request runs separately, so
            // replies can arrive in any order.
            if (item.getFReadGoods() > 0) {
                handleNet(Api.getApiService().listMainItem(item.getFRowType(), item.getFRowID()), new NetCallBack<HomeItemLinkVo>() {
                    @Override
                    public void doSuccess(HomeItemLinkVo vo) {
                        item.setFLinkContext(Collections.singletonList(vo));
                        // The position is looked up when the reply arrives, because the list may
                        // have changed since the request; a row no longer present gives -1 and is
                        // skipped.
                        int position = listAdapter.getData().indexOf(item);
                        if (position >= 0) {
                            listAdapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewClicked(View view) {
        // Base handling runs first; the scan view opens GoodsScanAct and both search views open
        // GoodsSearchAct.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_scan:
                startActivity(new Intent(getContext(), GoodsScanAct.class));
                break;
            case R.id.tv_search:
            case R.id.tv_search_1:
                startActivity(new Intent(getContext(), GoodsSearchAct.class));
                break;
        }
    }
}
