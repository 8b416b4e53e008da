/*
 * Shows paged goods results for a group id, keyword and optional brand passed as extras, with sort
 * order, price range and filter terms taken from the search bar. Tapping the keyword text opens
 * the search screen for a result; the returned keyword replaces the current one, the bar is
 * re-initialised and the list reloads from the first page. initPage and loadMorePage send the same
 * query and share pageNo, which counts the pages already received.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 商品搜索结果（按分类、关键词、品牌），可排序与筛选
 */
public class GoodsSearchListAct extends GoodsAct {
    private int groupId;
    private String searchValue;
    private String brand;
    private TextView tvSearch;
    private GoodsSearchBar searchBar;

    /**
     * Starts the screen; onCreate reads these extras back as "id", "value" and "brand".
     */
    public static void action(int groupId, String searchValue, String brand, Context context) {
        Intent intent = new Intent(context, GoodsSearchListAct.class);
        intent.putExtra("id", groupId);
        intent.putExtra("value", searchValue);
        intent.putExtra("brand", brand);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_search_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra("id", 0);
        searchValue = getIntent().getStringExtra("value");
        brand = getIntent().getStringExtra("brand");
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setText(searchValue);
        tvSearch.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, GoodsSearchAct.class);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 1000);
        });
        searchBar = findViewById(R.id.search_bar);
        searchBar.init(groupId, searchValue, this::initPage);
        initPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            searchValue = data.getStringExtra("value");
            tvSearch.setText(searchValue);
            searchBar.init(groupId, searchValue, this::initPage);
            initPage();
        }
    }

    /**
     * Puts the brand as a "pp:" term ahead of the search bar's terms. Brand "A" with condition "x"
     * gives "pp:A,x", and with an empty condition just "pp:A". With no brand the condition is
     * returned unchanged.
     */
    private String getCondition() {
        String condition = searchBar.getCondition();
        if (TextUtils.isEmpty(brand)) {
            return condition;
        }
        return "pp:" + brand + (TextUtils.isEmpty(condition) ? "" : "," + condition);
    }

    @Override
    protected void initPage() {
        // Restarts at page 0. The success callback then advances pageNo to 1, so the next
        // load-more asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoods(groupId, searchValue, 0, searchBar.getOrderBy(), pageNo, type,
                searchBar.getMinPrice(), searchBar.getMaxPrice(), getCondition()), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Same query as initPage but with the current pageNo and without the load layout; results
        // are appended instead of replacing the list.
        handleNet(Api.getApiService().listGoods(groupId, searchValue, 0, searchBar.getOrderBy(), pageNo, type,
                searchBar.getMinPrice(), searchBar.getMaxPrice(), getCondition()), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
