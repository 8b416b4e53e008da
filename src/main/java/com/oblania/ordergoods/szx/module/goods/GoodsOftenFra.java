/*
 * Shows one tab of often or recently bought goods as a paged list whose column count and item
 * layout depend on a list mode type. newInstance stores the mode and the page type in the
 * arguments, and onViewCreated reads them. initPage then loads page 0, and loadMorePage appends
 * later pages. Both share pageNo, which goes up by one only on a successful response.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class GoodsOftenFra extends ListLoadMoreFra<GoodsAdapter> {
    private int type;
    private int pageType;

    /**
     * pageType is stored under "value" and the list mode under "flag", the same keys GoodsOftenAct
     * reads from its intent.
     */
    public static GoodsOftenFra newInstance(int type, int pageType) {
        GoodsOftenFra fra = new GoodsOftenFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", pageType);
        bundle.putInt("flag", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // type is read before super.onViewCreated, as getLayoutManager and initAdapter branch on
        // it.
        type = getArguments().getInt("flag", 0);
        super.onViewCreated(view, savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        // pageType defaults to 0 when absent and is sent with every page request.
        pageType = getArguments().getInt("value");
        initPage();
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listGoodsOften(pageType, pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Modes 1 to 4 use that many columns, while 0 and anything above 4 use one: mode 3 gives
        // three columns and mode 5 a single one.
        int spanCount = type == 0 || type > 4 ? 1 : type;
        return new GridLayoutManager(getContext(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // Mode 0 uses the adapter's default constructor. Modes 1 and 5 share a layout but differ
        // in the second argument, and every mode not listed falls back to the table layout.
        if (type == 0) {
            return new GoodsAdapter();
        } else if (type == 1) {
            return new GoodsAdapter(R.layout.item_goods_input, 4);
        } else if (type == 2) {
            return new GoodsAdapter(R.layout.item_goods_2, 2);
        } else if (type == 3) {
            return new GoodsAdapter(R.layout.item_goods_3, 2);
        } else if (type == 4) {
            return new GoodsAdapter(R.layout.item_goods_4, 2);
        } else if (type == 5) {
            return new GoodsAdapter(R.layout.item_goods_input, 5);
        } else {
            return new GoodsAdapter(R.layout.item_goods_table, 3);
        }
    }


    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsOften(pageType, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

}
