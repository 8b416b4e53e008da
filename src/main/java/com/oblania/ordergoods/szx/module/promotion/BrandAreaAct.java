/*
 * Shows a brand's goods list under a two-level category header. onCreate reads the brand, builds
 * the two horizontal header rows, then fetches the header data, which preselects the first
 * category and its first subcategory and only then loads the first goods page. Every goods request
 * combines group1Id, group2Id, the search keyword currentValue and brand. Header taps and search
 * results change those fields and restart paging through initPage, and loadMorePage continues from
 * pageNo.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.BrandPageDataVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

public class BrandAreaAct extends GoodsAct {

    @BindView(R.id.rv_head)
    RecyclerView    rvHead;
    @BindView(R.id.iv_img)
    AppCompatImageView ivImg;
    @BindView(R.id.ll_class)
 LinearLayout llClass;
    @BindView(R.id.rv_head_second)
    RecyclerView    rvHeadSecond;
    @BindView(R.id.ll_brand)
 LinearLayout llBrand;
    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;

    private int  group1Id;
    private int  group2Id;
    private String    currentValue;
    private String brand;

    /**
     * The value extra is read back as the brand in onCreate; flag is put into the intent but not
     * read in this class.
     */
    public static void action(String value, int flag, Context context) {
        Intent intent = new Intent(context, BrandAreaAct.class);
        intent.putExtra("flag", flag);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so brand is already set while the superclass creates the
        // screen.
        brand = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        setTitle(brand);
        // initHead must run before initHeadData, because the header callback writes into
        // topClassAdapter1 and topClassAdapter2, which are created in initHead.
        initHead();
        initHeadData();
    }

    private void initHeadData() {
        handleNet(Api.getApiService().getBrandHead(brand), new NetCallBack<BrandPageDataVo>() {
            @Override
            public void doSuccess(BrandPageDataVo vo) {
                ImgLoad.loadImg(vo.getFImageUrl(), ivImg);
                // Preselects index 0 at both levels, matching each adapter's starting
                // currentSelectPosition of 0. For example, a first group with value1 5 whose first
                // subgroup has value1 9 gives a first request with group1Id 5 and group2Id 9. With
                // no groups, both ids keep their default of 0.
                if (vo.getFGoodsGroup() != null && vo.getFGoodsGroup().size() > 0) {
                    BrandPageDataVo.BrandVo item = vo.getFGoodsGroup().get(0);
                    item.setSelect(true);
                    group1Id = item.getFValue1();
                    llClass.setVisibility(View.VISIBLE);
                    topClassAdapter1.setNewData(vo.getFGoodsGroup());
                    if (item.getFValue3() != null && item.getFValue3().size() > 0) {
                        BrandPageDataVo.BrandVo item1 = item.getFValue3().get(0);
                        item1.setSelect(true);
                        group2Id = item1.getFValue1();
                        llBrand.setVisibility(View.VISIBLE);
                        topClassAdapter2.setNewData(item.getFValue3());
                    } else {
                        llBrand.setVisibility(View.GONE);
                    }
                } else {
                    llClass.setVisibility(View.GONE);
                    llBrand.setVisibility(View.GONE);
                }
                // The goods list is loaded only after the header has set the group ids, so the
                // first page already uses them.
                initPage();

            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Uses the same filters as initPage. pageNo advances only on success, so a failed request
        // leaves the next attempt on the same page. After initPage has fetched page 0 and set
        // pageNo to 1, this fetches page 1 and moves pageNo to 2.
        handleNet(Api.getApiService().listBrandGoods(group1Id, group2Id,currentValue,brand,pageNo,type), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    private TopClassAdapter topClassAdapter1;
    private TopClassAdapter topClassAdapter2;

    @Override
    protected void initPage() {
        pageNo = 0;
        // Restarts at page 0; unlike loadMorePage, it hands loadLayout to the callback.
        handleNet(Api.getApiService().listBrandGoods(group1Id, group2Id, currentValue,brand,pageNo,type), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    private void initHead() {
        rvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeadSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topClassAdapter1 = new TopClassAdapter(R.layout.item_view_text_class_top_3);
        topClassAdapter2 = new TopClassAdapter(R.layout.item_view_text_class_top_2);
        topClassAdapter1.bindToRecyclerView(rvHead);
        topClassAdapter2.bindToRecyclerView(rvHeadSecond);
        topClassAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a new category moves the selection flag and index together, swaps the
                // subcategory row to that category's children and clears the search keyword.
                if (topClassAdapter1.getCurrentSelectPosition() != position) {
                    BrandPageDataVo.BrandVo item = topClassAdapter1.getData().get(position);
                    item.setSelect(true);
                    group1Id = item.getFValue1();
                    topClassAdapter1.getData().get(topClassAdapter1.getCurrentSelectPosition()).setSelect(false);
                    topClassAdapter1.setCurrentSelectPosition(position);
                    topClassAdapter1.notifyDataSetChanged();
                    if (item.getFValue3() != null && item.getFValue3().size() > 0) {
                        BrandPageDataVo.BrandVo item1 = item.getFValue3().get(0);
                        item1.setSelect(true);
                        // The old subcategory row may be empty, since it is never filled when the
                        // first category had no children, so the stale selection is cleared only
                        // when that index exists.
                        if (topClassAdapter2.getData().size() > topClassAdapter2.getCurrentSelectPosition()) {
                            topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition()).setSelect(false);
                        }
                        topClassAdapter2.setCurrentSelectPosition(0);
                        group2Id = item1.getFValue1();
                        llBrand.setVisibility(View.VISIBLE);
                        topClassAdapter2.setNewData(item.getFValue3());
                    } else {
                        // With no subcategories, group2Id 0 is sent, the same as when the header
                        // had no groups at all.
                        group2Id = 0;
                        llBrand.setVisibility(View.GONE);
                    }
                    currentValue = "";
                }
                // Runs even when the tapped item is already selected, which reloads page 0 with
                // unchanged filters.
                initPage();
            }
        });
        topClassAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Works like the first row, but only group2Id changes; group1Id stays as it was.
                if (topClassAdapter2.getCurrentSelectPosition() != position) {
                    BrandPageDataVo.BrandVo item = topClassAdapter2.getData().get(position);
                    item.setSelect(true);
                    topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition()).setSelect(false);
                    topClassAdapter2.setCurrentSelectPosition(position);
                    group2Id = item.getFValue1();
                    topClassAdapter2.notifyDataSetChanged();
                    currentValue = "";
                }
                initPage();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The search screen is opened with flag 1 and request code 1000, which
                // onActivityResult matches.
                Intent intent = new Intent(mActivity, GoodsSearchAct.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // The returned keyword is combined with the current group ids, which are not
                    // reset. A cancelled search leaves everything as it is.
                    currentValue = data.getStringExtra("value");
                    initPage();
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_brand_area;
    }

    /**
     * Adapter for a header row. Selection is kept twice: as isSelect on each item, which convert
     * renders, and as currentSelectPosition, which the click handlers use to find the previously
     * selected item. Callers must update both together.
     */
    public static class TopClassAdapter extends BaseAdapter<BrandPageDataVo.BrandVo> {
        /**
         * Starts at 0 to match the first item that initHeadData preselects.
         */
        private int currentSelectPosition = 0;

        public TopClassAdapter(int layoutResId) {
            super(layoutResId);
        }


        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }

        public void setCurrentSelectPosition(int currentSelectPosition) {
            this.currentSelectPosition = currentSelectPosition;
        }

        @Override
        protected void convert(BaseMyViewHolder helper, BrandPageDataVo.BrandVo item) {
            TextView tvKey = helper.getView(R.id.tv_key);
            tvKey.setText(item.getFValue2());
            tvKey.setSelected(item.isSelect());
        }
    }
}
