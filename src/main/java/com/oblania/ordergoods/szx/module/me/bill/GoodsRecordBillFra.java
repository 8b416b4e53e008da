/*
 * Shows a paged, searchable list of goods record bills for the billtype given at creation.
 * initPage resets to page 0 and replaces the list, while loadMorePage fetches the next page and
 * appends it. Both advance the shared pageNo only on success. Typing in the search box reruns the
 * first-page query after a 600 ms pause. Tapping a row opens its details, and tapping its image
 * opens a preview.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.old.PreViewActivity;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class GoodsRecordBillFra extends ListLoadMoreFra<BaseAdapter<GoodsRecordPageVo.GoodsRecordVo>> {

    XEditText etSearch;
    /**
     * Debounces searches on the looper of the thread that creates the fragment; searchRunnable
     * holds the pending query so each keystroke and onDestroyView can cancel it.
     */
    private final Handler searchHandler = new Handler();
    /**
     * Bill type from the fragment arguments, sent with every list request.
     */
    private int billtype;
    private Runnable searchRunnable;

    @Override
    protected int getContentView() {
        return R.layout.fra_list_search;
    }

    @Override
    protected void initPage() {
        // pageNo counts pages already loaded: after this request succeeds it is 1, so the next
        // loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().jhBillList(pageNo, etSearch.getTrimmedString(), billtype), new NetCallBack<List<GoodsRecordPageVo.GoodsRecordVo>>(loadLayout) {

            @Override
            public void doSuccess(List<GoodsRecordPageVo.GoodsRecordVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Uses the same search text and billtype as the first page; pageNo moves only on success,
        // so a failed load asks for the same page next time.
        handleNet(Api.getApiService().jhBillList(pageNo, etSearch.getTrimmedString(), billtype), new NetCallBack<List<GoodsRecordPageVo.GoodsRecordVo>>() {
            @Override
            public void doSuccess(List<GoodsRecordPageVo.GoodsRecordVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected BaseAdapter<GoodsRecordPageVo.GoodsRecordVo> initAdapter() {
        return new BaseAdapter<GoodsRecordPageVo.GoodsRecordVo>(R.layout.item_goods_record_bill) {

            @Override
            protected void convert(BaseMyViewHolder helper, GoodsRecordPageVo.GoodsRecordVo item) {
                helper.setText(R.id.tv_name, item.getFGoodsName())
                        .setText(R.id.tv_bill_no, item.getFBillNo())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_count, String.format("共%s个产品", item.getFItemsCount()))
                        .setText(R.id.tv_amount, item.getFOrderAmount())
                        .setText(R.id.tv_price, item.getFGoodsPrice())
                        .setText(R.id.tv_qty, item.getFGoodsQty());
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFGoodsImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                // Makes the image a child click target, handled by the item child listener in
                // onViewCreated instead of the row click.
                helper.addOnClickListener(R.id.iv_img);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(4f));
        // Relies on the arguments set by newInstance; billtype must be read here, before the
        // initPage call at the end.
        billtype = getArguments().getInt("billtype");
        etSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text containing an apostrophe neither cancels the pending search nor schedules a
                // new one, so the last scheduled query still runs.
                if (s.toString().contains("'")) return;
                // Cancel-then-repost debounce: typing "abc" quickly leaves only the runnable
                // posted for "c", which runs 600 ms after the last keystroke and reloads from page
                // 0.
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        initPage();
                    }
                };
                searchHandler.postDelayed(searchRunnable, 600);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRecordPageVo.GoodsRecordVo vo = listAdapter.getData().get(position);
                GoodsRecordBillDetailsAct.action(vo.getFTrantype(), vo.getFInterID(), getContext());
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRecordPageVo.GoodsRecordVo vo = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_img:
                        PreViewActivity.action(vo.getFGoodsImageUrl(), getContext());
                        break;
                }
            }
        });
        initPage();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending search so initPage doesn't run after the view is gone.
        searchHandler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    /**
     * Stores billType under "billtype", the key onViewCreated reads.
     */
    public static GoodsRecordBillFra newInstance(int billType) {
        GoodsRecordBillFra fra = new GoodsRecordBillFra();
        Bundle bundle = new Bundle();
        bundle.putInt("billtype", billType);
        fra.setArguments(bundle);
        return fra;
    }
}
