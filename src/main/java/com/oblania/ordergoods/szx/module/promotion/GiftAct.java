/*
 * Shows a gift page with a banner of images, a two-column grid of coupons with a claim button, and
 * beneath them a paged list of recommended goods handled by the inherited goods screen. onCreate
 * sets up the coupon grid, then requests the gift page data that fills the banner, the coupons and
 * the button state, and then loads the first goods page. Goods paging shares the inherited pageNo
 * counter: initPage resets it to zero, and each successful load, first or later, advances it by
 * one. The claim button sends a coupon request through onViewClicked.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;
import com.oblania.ordergoods.szx.module.promotion.vo.GiftPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.loader.ImageLoader;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class GiftAct extends GoodsAct {

    Banner banner;
    RecyclerView rvCoupon;
    AppCompatButton btnGet;
    private BaseAdapter<CouponVo> couponVoBaseAdapter;

    /**
     * Starts this screen with flag stored as the "flag" extra; nothing in this class reads it
     * back.
     */
    public static void action(int flag, Context context) {
        Intent intent = new Intent(context, GiftAct.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void loadMorePage() {
        // Requests the page at the current pageNo and appends the results; pageNo only advances on
        // success, so after a failed request the next call asks for the same page again.
        handleNet(Api.getApiService().listGoodsShopAdviceNew(pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新人有礼");

        // The order matters: initCouponView creates couponVoBaseAdapter, which the success
        // callback started by initCouponData fills.
        initCouponView();
        initCouponData();
        initPage();
    }

    private void initCouponView() {
        // The grid refuses vertical scrolling, so the coupons lay out inside the surrounding page
        // rather than scrolling on their own.
        rvCoupon.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCoupon.addItemDecoration(new SpacingItemDecoration(3.0F, 3.0F));
        couponVoBaseAdapter = new BaseAdapter<CouponVo>(R.layout.item_coupon_2) {
            @Override
            protected void convert(BaseMyViewHolder helper, CouponVo item) {
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvRule = helper.getView(R.id.tv_rule);
                ImageView ivBg = helper.getView(R.id.iv_bg);

                tvMoney.setText(item.getFValue());
                tvRule.setText(item.getFMinBuy());

                // Cycles the backgrounds by adapter position: position 0 is red, 1 is blue, 2 is
                // yellow, and 3 is red again.
                if (helper.getAdapterPosition() % 3 == 0) {
                    ivBg.setImageResource(R.mipmap.img_coupon_red);
                } else if (helper.getAdapterPosition() % 3 == 1) {
                    ivBg.setImageResource(R.mipmap.img_coupon_blue);
                } else {
                    ivBg.setImageResource(R.mipmap.img_coupon_yellow);
                }
            }
        };
        couponVoBaseAdapter.bindToRecyclerView(rvCoupon);
    }

    private void initCouponData() {
        handleNet(Api.getApiService().getGiftPageData(), new NetCallBack<GiftPageVo>() {
            @Override
            public void doSuccess(GiftPageVo vo) {
                // A value of 1 marks the activity as already joined, so the claim button is
                // disabled and its text replaced.
                if (vo.getFValue3() == 1) {
                    btnGet.setEnabled(false);
                    btnGet.setText("已参与该活动");
                }
                couponVoBaseAdapter.setNewData(vo.getFValue2());
                banner.setImages(vo.getFValue1())
                        .setImageLoader(new ImageLoader<ValueVo>() {

                            @Override
                            public void displayView(Context context, ValueVo value, ImageView parentView) {
                                ImgLoad.loadImg(value.getFValue(), parentView);
                            }
                        })
                        .start();
                // An empty image list hides the banner, and an empty coupon list hides the claim
                // button, since there is nothing to claim.
                if (vo.getFValue1().size() == 0) {
                    banner.setVisibility(View.GONE);
                }
                if (vo.getFValue2().size() == 0) {
                    btnGet.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initPage() {
        // Resetting pageNo to 0 and incrementing it after success means the first loadMorePage
        // call then requests page 1.
        pageNo = 0;
        handleNet(Api.getApiService()
                .listGoodsShopAdviceNew(pageNo), new NetCallBack<List<GoodsVo>>(mActivity) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_get) {
            // Only the overload that takes the whole response does anything: it shows the server's
            // message as a success toast, while the payload overload is left empty.
            handleNet(Api.getApiService().receiveCoupon(), new NetCallBack<Object>(mActivity) {
                @Override
                public void doSuccess(Object vo) {

                }

                @Override
                public void doSuccess(ResponseVo<Object> responseVo) {
                    toastSuccess(responseVo.getMsg());
                }
            });
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.act_gift;
    }

    /**
     * Returns false for this screen, the same choice initCouponView makes for the coupon grid.
     */
    @Override
    protected boolean isCanScrollVertically() {
        return false;
    }
}
