/*
 * New-products screen with two rows of tabs, groups and the brands of the selected group, above a
 * paged goods list inherited from GoodsAct. The header request supplies an image and the groups,
 * and then the first group is selected, or "0" if there are none. Selecting a group clears the
 * brand, reloads goods at once and fetches that group's brands in parallel. Tapping a brand
 * filters goods by it, and tapping the same brand again clears the filter.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;

import java.util.List;


/**
 * 新品专区：分组、分组下的品牌、新品商品
 */
public class NewPushAct extends GoodsAct {
    /**
     * Tab adapters for the group row and the brand row; select() highlights the tab whose value
     * matches.
     */
    private BaseTabPromotionAct.TabAdapter groupAdapter;
    private BaseTabPromotionAct.TabAdapter brandAdapter;
    /**
     * Group id as an int, parsed from the string FValue1 of the chosen tab.
     */
    private int groupId;
    /**
     * Empty when no brand is selected; sent as-is to listNewPushGoods.
     */
    private String brand = "";

    @Override
    protected int getContentView() {
        return R.layout.act_new_push;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新品专区");
        groupAdapter = initTab(R.id.rv_head);
        brandAdapter = initTab(R.id.rv_head_second);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(groupAdapter.getData().get(position).getFValue1());
            }
        });
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String value = brandAdapter.getData().get(position).getFValue1();
                // Tapping the selected brand clears it, and tapping another brand switches to it.
                brand = value.equals(brand) ? "" : value;
                brandAdapter.select(brand);
                initPage();
            }
        });
        handleNet(Api.getApiService().getNewPushHead(), new NetCallBack<Value>(mActivity) {
            @Override
            public void doSuccess(Value vo) {
                ImageView ivImg = findViewById(R.id.iv_img);
                ivImg.setVisibility(TextUtils.isEmpty(vo.getFImageUrl()) ? View.GONE : View.VISIBLE);
                ImgLoad.loadImg(vo.getFImageUrl(), ivImg);
                // Raw List cast so the Data list can be handed to the tab adapter.
                groupAdapter.setNewData((List) vo.getFGroupList());
                // With no groups, "0" is selected, which parses to group id 0.
                selectGroup(vo.getFGroupList() == null || vo.getFGroupList().isEmpty() ? "0" : vo.getFGroupList().get(0).getFValue1());
            }
        });
    }

    private BaseTabPromotionAct.TabAdapter initTab(int id) {
        BaseTabPromotionAct.TabAdapter adapter = new BaseTabPromotionAct.TabAdapter(R.layout.item_view_text_class_top_3);
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * 选择分组，获取分组下的品牌后刷新商品
     */
    private void selectGroup(String id) {
        // Parsed through BigDecimal, so "12" becomes 12 and any fractional part is truncated by
        // intValue.
        groupId = BigDecimalUtils.string2BigDecimal0(id).intValue();
        groupAdapter.select(id);
        // The brand is reset before both requests, so the goods for a new group load without a
        // brand filter.
        brand = "";
        // Brands load asynchronously; by the time they arrive the goods request has already
        // started.
        handleNet(Api.getApiService().getNewPushHead(1, id), new NetCallBack<List<Data>>() {
            @Override
            public void doSuccess(List<Data> vo) {
                brandAdapter.setNewData((List) vo);
                brandAdapter.select(brand);
            }
        });
        // Goods reload immediately rather than waiting for the brand list.
        initPage();
    }

    @Override
    protected void initPage() {
        // Same paging as the other lists: page 0 first, pageNo incremented only after a successful
        // response.
        pageNo = 0;
        handleNet(Api.getApiService().listNewPushGoods(groupId, brand, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listNewPushGoods(groupId, brand, pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    /**
     * 新品专区：顶部图片、分组
     */
    @lombok.Data
    public static class Value {
        /**
         * Header response: an image URL (the image view is hidden when empty) and the group tabs.
         */
        private String FImageUrl;
        private List<Data> FGroupList;
    }

    /**
     * 分组/品牌：FValue1 id（品牌名），FValue2 名称
     */
    public static class Data extends ValueStrVo {
    }
}
