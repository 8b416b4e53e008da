/*
 * Shows a paged goods list under a title and an image carousel, all fed by one paged request keyed
 * by the id passed in through action. initPage fetches page 0, sets the title and list mode,
 * builds the list, starts the carousel, sizes the carousel from its first image and then fills the
 * list. loadMorePage fetches the following pages and appends them. Both share pageNo, which each
 * successful response advances by one, so after a failed request the same page is asked for again.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.annotations.SerializedName;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 更多商品的页面
 */
public class GoodsMoreAct extends GoodsAct {
    Banner banner;
    LinearLayout llHead;
    private int id;
    /**
     * List display mode, replaced by FGoodsListMode from the first page's response before
     * initListView runs.
     */
    private int type = 1;

    @Override
    protected void loadMorePage() {
        // Requests the page at the current pageNo, which initPage has already moved past page 0.
        handleNet(Api.getApiService().getGoodsMorePageData(id, pageNo), new NetCallBack<PageDataVo>() {
            @Override
            public void doSuccess(PageDataVo vo) {
                pageNo++;
                // Only the goods list of later pages is used; their title and images are ignored.
                addData(vo.getFValue3());
            }
        });
    }

    /**
     * Starts this screen, storing id under "value" and type under "flag".
     */
    public static void action(int id, int type, Context c) {
        Intent intent = new Intent(c, GoodsMoreAct.class);
        intent.putExtra("value", id);
        intent.putExtra("flag", type);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // id defaults to 0 when the intent has no "value" extra, and it is set before initPage
        // sends the first request.
        id = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        initPage();
    }

    @Override
    protected void initPage() {
        // Resets paging so this request always fetches page 0, even when initPage is called again.
        pageNo = 0;
        // Passing loadLayout to the callback ties only this first request to the screen's loading
        // view; the later page requests pass nothing.
        handleNet(Api.getApiService().getGoodsMorePageData(id, pageNo), new NetCallBack<PageDataVo>(loadLayout) {
            @Override
            public void doSuccess(PageDataVo vo) {
                setTitle(vo.getFValue1());
                type = vo.getFGoodsListMode();

                // 根据类型初始化RecyclerView
                initListView();

                //加载banner数据
                banner.setImages(vo.getFValue2())//设置图片地址
                        .setImageLoader(new ImageLoader<ValueVo>() {//图片加载方式
                            @Override
                            public void displayView(Context context, ValueVo value, ImageView parentView) {
                                ImgLoad.loadImg(value.getFValue(), parentView, R.mipmap.img_goods_default_1);
                            }
                        }).start();//开始轮播

                // 根据图片资源 计算出banner的高度
                if (vo.getFValue2() != null && vo.getFValue2().size() > 0) {
                    ImgLoad.loadImg(vo.getFValue2().get(0).getFValue(), new ILoadImg.CallBack() {
                        @Override
                        public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                            // Keeps the first image's aspect ratio at the banner's current width,
                            // rounding down: a 1080-pixel-wide banner and a 750 by 300 image give
                            // 1080 * 300 / 750 = 432.
                            layoutParams.height = new BigDecimal(banner.getWidth()).multiply(new BigDecimal(loadedImage.getHeight()))
                                    .divide(new BigDecimal(loadedImage.getWidth()), 0, BigDecimal.ROUND_DOWN).intValue();
                            banner.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void loadFail() {

                        }
                    });
                }

                // Page 0 is consumed, so the next loadMorePage asks for page 1.
                pageNo++;
                initData(vo.getFValue3());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_more;
    }

    /**
     * 页面数据Bean
     */
    public static class PageDataVo {
        // 商品的列表显示模式
        private int FGoodsListMode;
        /**
         * Gson maps these JSON keys to the fields; FGoodsListMode has no annotation and so is read
         * from a key of the same name.
         */
        @SerializedName("FCaption")
        private String fValue1;
        @SerializedName("FImageUrlList")
        private List<ValueVo> fValue2;
        @SerializedName("FGoodsList")
        private List<GoodsVo> fValue3;

        public int getFGoodsListMode() {
            return FGoodsListMode;
        }

        public void setFGoodsListMode(int FGoodsListMode) {
            this.FGoodsListMode = FGoodsListMode;
        }

        public String getFValue1() {
            return fValue1;
        }

        public void setFValue1(String fValue1) {
            this.fValue1 = fValue1;
        }

        public List<ValueVo> getFValue2() {
            return fValue2;
        }

        public void setFValue2(List<ValueVo> fValue2) {
            this.fValue2 = fValue2;
        }

        public List<GoodsVo> getFValue3() {
            return fValue3;
        }

        public void setFValue3(List<GoodsVo> fValue3) {
            this.fValue3 = fValue3;
        }
    }
}
