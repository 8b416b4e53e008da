/*
 * Drives a keyword search screen with hot and history keyword grids, plus a suggestion list
 * fetched from the server as the user types. Each way of starting a search ends in search: the
 * keyboard search action, the search button and a tap on any keyword. search rejects empty input,
 * sends the keyword to the keyword service, then either returns it to the caller or opens the
 * result list. The keyword panel and the suggestion list swap visibility depending on whether the
 * box is empty.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.goods.adapter.KeyWordsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.SearchKeyWordsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

/**
 * 商品搜索：热门与历史关键词、联想词；flag=1 时把关键词返回给上一页
 */
public class GoodsSearchAct extends BaseAct {
    private EditText etSearch;
    private View llKeys;
    private KeyWordsAdapter hotAdapter;
    private KeyWordsAdapter historyAdapter;
    private KeyWordsAdapter wordsAdapter;

    @Override
    protected int getContentView() {
        return R.layout.act_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etSearch = findViewById(R.id.et_search);
        llKeys = findViewById(R.id.ll_keys);
        // Hot and history keywords are laid out four per row, and suggestions one per row.
        hotAdapter = initAdapter(R.id.rv_hot, new GridLayoutManager(this, 4));
        historyAdapter = initAdapter(R.id.rv_history, new GridLayoutManager(this, 4));
        wordsAdapter = initAdapter(R.id.rv_words, new LinearLayoutManager(this));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // An empty or whitespace-only box shows the hot/history panel and clears
                // suggestions. Any other text hides the panel and requests suggestions for the
                // trimmed text on every change.
                llKeys.setVisibility(text.isEmpty() ? View.VISIBLE : View.GONE);
                if (text.isEmpty()) {
                    wordsAdapter.setNewData(null);
                    return;
                }
                handleNet(Api.getApiService().getSearchWords(text), new NetCallBack<List<ValueVo>>() {
                    @Override
                    public void doSuccess(List<ValueVo> vo) {
                        wordsAdapter.setNewData(vo);
                    }
                });
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        // The server is asked to clear history first; the local history list is emptied only in
        // the success callback.
        findViewById(R.id.iv_clear).setOnClickListener(v -> handleNet(Api.getApiService().clearSearchKeyWords(), new NetCallBack<Object>(mActivity) {
            @Override
            public void doSuccess(Object vo) {
                historyAdapter.setNewData(null);
            }
        }));
        // Loads the hot and history lists on open, passing an empty keyword.
        initKeyWords("");
    }

    /**
     * Builds one adapter bound to the given list. Clicking an item searches with that item's
     * value, so all three lists share the search path.
     */
    private KeyWordsAdapter initAdapter(int id, RecyclerView.LayoutManager layoutManager) {
        final KeyWordsAdapter adapter = new KeyWordsAdapter(R.drawable.img_bg_search_key);
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                search(adapter.getData().get(position).getFValue());
            }
        });
        return adapter;
    }

    /**
     * 获取热门、历史关键词，keyWords 为要记入历史的关键词
     */
    private void initKeyWords(String keyWords) {
        handleNet(Api.getApiService().getSearchKeyWords(keyWords), new NetCallBack<SearchKeyWordsVo>() {
            @Override
            public void doSuccess(SearchKeyWordsVo vo) {
                hotAdapter.setNewData(vo.getFHotList());
                historyAdapter.setNewData(vo.getFHistoryList());
            }
        });
    }

    private void search(String key) {
        // Null, empty or all-space input (callers trim it) stops here with a toast and no request.
        if (TextUtils.isEmpty(key)) {
            toastFail("请输入搜索内容");
            return;
        }
        // The keyword goes to the keyword service before either branch, and the hot and history
        // lists are refreshed from that response.
        initKeyWords(key);
        // When opened with flag 1, as the results screen does, the keyword is handed back under
        // "value" and this screen closes. Otherwise a new results screen opens with group 0 and no
        // brand.
        if (getIntent().getIntExtra("flag", 0) == 1) {
            setResult(RESULT_OK, new Intent().putExtra("value", key));
            finish();
        } else {
            GoodsSearchListAct.action(0, key, "", mActivity);
        }
    }
}
