/*
 * Binds the rows of a configurable home screen into a RecyclerView, one layout per numeric row
 * type. convert switches on the view type and hands the row to one builder. Most builders turn the
 * row's margin values into padding and spacing, then give the row's inner RecyclerView a new
 * layout manager, fresh decorations and a freshly built child adapter, and hook up clicks. Taps on
 * banners, notices, icons and images all go through action, which maps a link type code to the
 * screen to open. Every builder that scales margins shares the scale and defaultMiddle fields, and
 * the countdown rows turn date strings into remaining seconds against the current time.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.goods.GoodsOftenAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsLimitBuyVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.CustomAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemLinkVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.order.QuickOrderAct;
import com.oblania.ordergoods.szx.module.promotion.BrandAreaAct;
import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.CouponAct;
import com.oblania.ordergoods.szx.module.promotion.GiftAct;
import com.oblania.ordergoods.szx.module.promotion.IntegralAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyReduceAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.module.promotion.PolicyAct;
import com.oblania.ordergoods.szx.module.promotion.PropagandaAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;
import com.oblania.ordergoods.szx.module.web.WebHtmlAct;
import com.oblania.ordergoods.szx.old.BuyOnTimeActivity;
import com.oblania.ordergoods.szx.old.VideoAreaActivity;
import com.smart.library.util.IntentUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.RegexUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ViewLoader;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.recycleview.GridItemDecoration;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter holds no row data of its own: the constructor passes null to the base adapter, so
 * rows arrive through the base adapter's data methods. Only the scale and defaultMiddle fields are
 * shared across rows.
 */
public class HomeAdapter extends BaseMultiAdapter<HomeItemVo> {

    /**
     * 缩放
     */
    private float scale = 0.3f;
    /**
     * 间隔
     */
    private int defaultMiddle = 1;

    /**
     * Registers the layout for each view type. Types 4 to 13 share item_list and types 31 to 34
     * share item_main_banner_list, so they differ only in how convert fills them. Type 0 maps to
     * act_empty and has no branch in convert, so such rows are inflated but never bound. scale
     * (0.3) shrinks server margins before they reach dp2px, and defaultMiddle (1) is the spacing
     * used where a computed gap comes out as zero.
     */
    public HomeAdapter() {
        super(null);
        addItemType(1, R.layout.item_home_banner); //轮播图
        addItemType(2, R.layout.item_home_notice); //跑马灯
        addItemType(3, R.layout.item_home_countdown);   //下段限时购
        addItemType(4, R.layout.item_list);     //图标列表
        addItemType(5, R.layout.item_list);     //图标列表
        addItemType(6, R.layout.item_list);     //图标列表
        addItemType(7, R.layout.item_list);     //图标列表
        addItemType(8, R.layout.item_list);     //图标列表
        addItemType(9, R.layout.item_list);     //商品列表
        addItemType(10, R.layout.item_list);    //商品列表
        addItemType(11, R.layout.item_list);    //商品列表
        addItemType(12, R.layout.item_list);    //商品列表
        addItemType(13, R.layout.item_list);    //商品列表-横排
        addItemType(14, R.layout.item_img_1_2);   //1对2
        addItemType(15, R.layout.item_img_2_1);    //2对1
        addItemType(31, R.layout.item_main_banner_list);    //商品时间段（选择时间）
        addItemType(32, R.layout.item_main_banner_list);    //商品时间段（一部分选择时间）
        addItemType(33, R.layout.item_main_banner_list);    //商品时间段
        addItemType(34, R.layout.item_main_banner_list);    //商品时间段

        addItemType(0, R.layout.act_empty); //空

    }

    @Override
    protected void convert(final BaseMyViewHolder helper, final HomeItemVo item) {
        // Looked up once for every row type, but only the branches for types 3, 4 to 13 and 31 to
        // 34 pass it on to a builder.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The view type picks exactly one builder. Icon rows 4 to 8 become grids of 1 to 5
        // columns, and goods rows 9 to 12 become grids of 1 to 4 columns with a matching item
        // layout; for example, type 11 gives three columns of item_goods_3.
        switch (helper.getItemViewType()) {
            case 1:
                //轮播图
                initBanner(helper, item.getFLinkContext(), item.getFImageRadio());
                break;
            case 2:
                //跑马灯
                initNotice(helper, item);
                break;
            case 3:
                //下段限时购
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    init3(helper, item.getFLinkContext().get(0), item.getFMarginTop(), recyclerView);
                }
                break;
            case 14:
            case 15:
                //1对2，2对1
                initImg(helper, item);
                break;
            case 4:
                //图标列表
                initImgListView(recyclerView, item, 1);
                break;
            case 5:
                //图标列表
                initImgListView(recyclerView, item, 2);
                break;
            case 6:
                //图标列表
                initImgListView(recyclerView, item, 3);
                break;
            case 7:
                //图标列表
                initImgListView(recyclerView, item, 4);
                break;
            case 8:
                //图标列表
                initImgListView(recyclerView, item, 5);
                break;
            case 9:
                //商品列表
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    initGoodListView(recyclerView, item, item.getFShowMore(), 1, R.layout.item_goods_1);
                }
                break;
            case 10:
                //商品列表
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    initGoodListView(recyclerView, item, item.getFShowMore(), 2, R.layout.item_goods_2);
                }
                break;
            case 11:
                //商品列表
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    initGoodListView(recyclerView, item, item.getFShowMore(), 3, R.layout.item_goods_3);
                }
                break;
            case 12:
                //商品列表
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    initGoodListView(recyclerView, item, item.getFShowMore(), 4, R.layout.item_goods_4);
                }
                break;
            case 13:
                //商品列表-横排
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    // The horizontal row takes its goods from the first link entry's own nested
                    // list, not from the row's top-level list.
                    initGoodListViewV(recyclerView, item, item.getFLinkContext().get(0).getFLinkContext());
                }
                break;
            // Types 31 to 34 all use the banner-list layout and differ only in the builder. Each
            // builder reads the first link entry, hence the guard.
            case 31:
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    init31(helper, item, recyclerView);
                }
                break;
            case 32:
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    init32(helper, item, recyclerView);
                }
                break;
            case 33:
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    init33(helper, item, recyclerView);
                }
                break;
            case 34:
                if (item.getFLinkContext() != null && item.getFLinkContext().size() > 0) {
                    init34(helper, item, recyclerView);
                }
                break;

        }
    }

    /**
     * Lays out the three-image blocks for types 14 and 15 using the row's margins as raw pixel
     * values, without the scale factor or dp conversion the list builders apply. For type 14 the
     * first image gets a right gap and the third a top gap. For type 15 the third image gets a
     * left gap and the second a top gap. A middle value of 8 therefore gives each of those gaps 8
     * pixels.
     */
    private void initImg(BaseMyViewHolder helper, HomeItemVo item) {
        ImageView ivFirst = helper.getView(R.id.iv_1);
        ImageView ivSecond = helper.getView(R.id.iv_2);
        ImageView ivThird = helper.getView(R.id.iv_3);
        LinearLayout llContent = helper.getView(R.id.ll_content);

        int marginLeft = item.getFMarginLeft();
        int marginRight = item.getFMarginRight();
        int marginTop = item.getFMarginTop();
        int marginMiddle = item.getFMarginMiddle();

        if (item.getFRowType() == 14) {
            // The casts require the images' layout params to support margins. setLayoutParams is
            // called again so the changed margins are applied.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivFirst.getLayoutParams();
            layoutParams.setMargins(0, 0, marginMiddle, 0);
            ivFirst.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) ivThird.getLayoutParams();
            layoutParams1.setMargins(0, marginMiddle, 0, 0);
            ivThird.setLayoutParams(layoutParams1);
        } else if (item.getFRowType() == 15) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivThird.getLayoutParams();
            layoutParams.setMargins(marginMiddle, 0, 0, 0);
            ivThird.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) ivSecond.getLayoutParams();
            layoutParams1.setMargins(0, marginMiddle, 0, 0);
            ivSecond.setLayoutParams(layoutParams1);
        }

        // Bottom padding is always zero; left, right and top come straight from the row.
        llContent.setPadding(marginLeft, marginTop, marginRight, 0);
        // Only indices 0, 1 and 2 are bound, so entries past the third are ignored. Each image's
        // click forwards its own entry to action.
        for (int i = 0; i < item.getFLinkContext().size(); i++) {
            final HomeItemLinkVo homeItemLinkVo = item.getFLinkContext().get(i);
            switch (i) {
                case 0:
                    //第一张
                    ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(), ivFirst);
                    ivFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action(homeItemLinkVo);
                        }
                    });
                    break;
                case 1:
                    //第二张
                    ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(), ivSecond);
                    ivSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action(homeItemLinkVo);
                        }
                    });
                    break;
                case 2:
                    //第三张
                    ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(), ivThird);
                    ivThird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action(homeItemLinkVo);

                        }
                    });
                    break;
            }
        }
    }

    /**
     * 跑马灯
     *
     * @param helper
     * @param item
     */
    private void initNotice(BaseMyViewHolder helper, final HomeItemVo item) {
        // Builds the scrolling notice row. Margins here are raw values doubled rather than scaled,
        // so a left value of 6 becomes 12 pixels of padding.
        final FrameLayout flParent = helper.getView(R.id.fl_parent);
        CardView cvContent = helper.getView(R.id.cv_content);
        final ImageView imageView = helper.getView(R.id.iv_img);
        final MarqueeView marqueeView = helper.getView(R.id.mv_text);
        int marginLeft = item.getFMarginLeft() * 2;
        int marginRight = item.getFMarginRight() * 2;
        int marginTop = item.getFMarginTop() * 2;

        flParent.setPadding(marginLeft, marginTop, marginRight, 0);

        // The background is loaded through a callback rather than straight into the view so the
        // marquee margins can be set from the image's width. post defers that width read until
        // after the bitmap has been set and the view laid out again.
        ImgLoad.loadImg(item.getFBackGroundImageUrl(), new ILoadImg.CallBack() {
            @Override
            public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) marqueeView.getLayoutParams();
                        // The left margin is a quarter of the image width: a 400 pixel wide image
                        // pushes the text 100 pixels in. The right margin is a fixed 15dp.
                        layoutParams.setMargins((int) (imageView.getWidth() * 0.25), 0, DimenUtils.dp2px(15), 0);
                        marqueeView.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void loadFail() {

            }
        });

        // Titles are collected in link order, so the position the marquee reports on click indexes
        // the same entry in the link list.
        List<String> info = new ArrayList<>();
        for (int i = 0; i < item.getFLinkContext().size(); i++) {
            HomeItemLinkVo homeItemLinkVo = item.getFLinkContext().get(i);
            info.add(homeItemLinkVo.getFPageTitle());
        }

        marqueeView.startWithList(info);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                action(item.getFLinkContext().get(position));
            }
        });
    }

    /**
     * 轮播图
     */
    private void initBanner(final BaseMyViewHolder helper, final List<HomeItemLinkVo> list, String imgRadio) {
        // Stops before touching the banner when the ratio converts to zero, which also keeps the
        // height division below from dividing by zero.
        if (BigDecimalUtils.string2BigDecimal0(imgRadio).doubleValue() == 0) {
            return;
        }

        Banner banner = helper.getView(R.id.banner);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getFPageTitle());
        }
        // An empty link list leaves the banner unconfigured.
        if (list.size() == 0) {
            return;
        }

        // Each page inflates item_image and shows the play overlay only for link type 5, the code
        // action treats as video.
        banner.setImages(list).setImageLoader(new ViewLoader<HomeItemLinkVo>() {
            @Override
            public void displayView(Context context, HomeItemLinkVo value, View parentView) {
                ImageView view = parentView.findViewById(R.id.iv);
                ImageView iv_play = parentView.findViewById(R.id.iv_play);

                iv_play.setVisibility(value.getFLinkType() == 5 ? View.VISIBLE : View.GONE);

                ImgLoad.loadImg(value.getFImageUrl(), view);
            }

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_image, null);
            }
        }).start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks use the position to pick from the same list given to setImages, so pages
                // and link entries stay aligned.
                action(list.get(position));
            }
        });

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is the screen width divided by the ratio string, truncated to a whole number: a
        // 1080 wide screen with ratio 2.5 gives a 432 pixel banner.
        layoutParams.height = new BigDecimal(ScreenUtils.getScreenWidth()).divide(new BigDecimal(imgRadio), 0, BigDecimal.ROUND_DOWN).intValue();
        banner.setLayoutParams(layoutParams);
    }

    /**
     * Fills the limited-time row from one link entry. The page title is parsed as the end time,
     * the memo becomes the caption, and the entry's limited-buy goods fill the inner list. Top
     * padding is the row's top value times scale passed to dp2px, while left and right use
     * dp2px(0).
     */
    private void init3(final BaseMyViewHolder helper, HomeItemLinkVo item, int marginTop, RecyclerView recyclerView) {
        LinearLayout ll_count_down = helper.getView(R.id.ll_count_down);
        // The countdown block is made visible on every bind because end() hides it, and the same
        // row view can be bound again.
        ll_count_down.setVisibility(View.VISIBLE);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        CountdownView cvTime = helper.getView(R.id.cv_time);
        final TextView tv_des = helper.getView(R.id.tv_des);
        final TextView tv_day_surplus = helper.getView(R.id.tv_day_surplus);
        final TextView tv_day_surplus_unit = helper.getView(R.id.tv_day_surplus_unit);
        final TextView tv_hour = helper.getView(R.id.tv_hour);
        TextView tvMinuteSymbol = helper.getView(R.id.tv_minute_symbol);
        TextView tvHourSymbol = helper.getView(R.id.tv_hour_symbol);
        final TextView tv_minute = helper.getView(R.id.tv_minute);
        final TextView tv_second = helper.getView(R.id.tv_second);

        int marginRight = DimenUtils.dp2px(0);

        // With a top value of 20 the padding is dp2px(6.0), since 20 times 0.3 is 6.
        llContent.setPadding(marginRight, DimenUtils.dp2px(marginTop * scale), marginRight, 0);
        Long timeToStamp = TimeUtils.timeStr2TimeStamp(item.getFPageTitle());
        //剩余时间
        int surplus = (int) (timeToStamp / 1000 - TimeUtils.getCurrentTime());
        // Whole days are split off for a separate label and only the remainder goes to the
        // countdown: 90061 seconds shows 1 day and counts down 3661 seconds. A remaining time
        // under one day, including zero or negative, hides the day label.
        int day = surplus / 86400;
        if (day > 0) {
            tv_day_surplus.setVisibility(View.VISIBLE);
            tv_day_surplus.setText("" + day);
            tv_day_surplus_unit.setVisibility(View.VISIBLE);

            surplus = surplus % 86400;
        } else {
            tv_day_surplus.setVisibility(View.GONE);
            tv_day_surplus_unit.setVisibility(View.GONE);
        }

        // FMemo fills the caption, and it is replaced only when the countdown ends.
        tv_des.setText(item.getFMemo());

        cvTime.setCallBack(new CountdownView.CallBack() {
            @Override
            public void hour(final String hour) {
                // Each tick is posted to its TextView so the text changes on the main thread
                // whichever thread the countdown reports from. An empty value shows 00.
                tv_hour.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(hour)) tv_hour.setText("00");
                        else tv_hour.setText(hour);
                    }
                });
            }

            @Override
            public void minute(final String minute) {
                tv_minute.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(minute)) tv_minute.setText("00");
                        else tv_minute.setText(minute);
                    }
                });
            }

            @Override
            public void second(final String second) {
                tv_second.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(second)) tv_second.setText("00");
                        else tv_second.setText(second);
                    }
                });
            }

            @Override
            public void end() {
                // One second after the countdown ends, the caption becomes 已结束 and the day label
                // and the whole countdown block are hidden.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_des.setText("已结束");
                        tv_day_surplus.setVisibility(View.GONE);
                        tv_day_surplus_unit.setVisibility(View.GONE);
                        ll_count_down.setVisibility(View.GONE);

                    }
                }, 1000);
            }
        });

        // The second argument adds the end stamp and the detail id as numbers and then turns the
        // sum into a string, so 5000 and 7 give "5007".
        cvTime.setCountdownTime(surplus, timeToStamp + item.getFDetailID() + "");

        BaseAdapter goodsAdapter;
        final int layoutIdFinal;

        // More than three goods switch the list to a horizontal strip with the compact
        // item_goods_count_down_1 layout. Three or fewer stack vertically with
        // item_goods_count_down. layoutIdFinal lets the item adapter tell which of the two it
        // inflated.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, item.getFLimitBuyGoodsList().size() > 3 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        int layoutId;
        if (item.getFLimitBuyGoodsList().size() > 3) {
            layoutId = R.layout.item_goods_count_down_1;
        } else {
            layoutId = R.layout.item_goods_count_down;
        }
        layoutIdFinal = layoutId;
        // A new item adapter is built on every bind, so the listeners and data set below always
        // belong to the current row.
        goodsAdapter = new BaseAdapter<GoodsLimitBuyVo>(layoutId) {
            @Override
            protected void convert(BaseMyViewHolder helper, GoodsLimitBuyVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceStart = helper.getView(R.id.tv_price_start);

                // Name and buy button are bound only for the vertical layout. The button is
                // selected when FStart is 1 and is registered as a child click target.
                if (layoutIdFinal == R.layout.item_goods_count_down) {
                    ImageView ivBuy = helper.getView(R.id.iv_buy);
                    TextView tvName = helper.getView(R.id.tv_name);
                    tvName.setText(item.getFName());
                    ivBuy.setSelected(item.getFStart() == 1);
                    helper.addOnClickListener(R.id.iv_buy);
                }

                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                tvPrice.setText(String.format("¥%s", item.getFPrice()));
                tvPriceStart.setText(String.format("¥%s", item.getFBzkPrice()));
                // The original price is struck through. When prices are hidden both become
                // INVISIBLE, so they keep their space.
                TextViewUtils.setTextViewCenterLine(tvPriceStart);

                if (UserModel.isHidePrice()) {
                    tvPrice.setVisibility(View.INVISIBLE);
                    tvPriceStart.setVisibility(View.INVISIBLE);
                }
            }
        };

        final BaseAdapter finalGoodsAdapter = goodsAdapter;
        // Tapping a goods card opens the limited-time screen with an empty argument.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuyOnTimeActivity.action("", mContext);

            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child listener reads the adapter's own data at the clicked position. A
                // started item (FStart 1) opens its goods detail by item id; any other opens the
                // limited-time screen.
                GoodsLimitBuyVo vo = (GoodsLimitBuyVo) finalGoodsAdapter.getData().get(position);
                //点击了预约
                if (view.getId() == R.id.iv_buy) {
                    if (vo.getFStart() == 1) {
                        GoodsDetailsAct.action(vo.getFItemID(), mContext);
                    } else {
                        BuyOnTimeActivity.action("", mContext);
                    }
                }
            }
        });
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(item.getFLimitBuyGoodsList());

        // The whole content area also opens the limited-time screen.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyOnTimeActivity.action("", mContext);
            }
        });

    }

    /**
     * 商品时间段（选择时间）
     *
     * @param helperParent
     * @param homeItemVo
     * @param recyclerViewParent
     */
    private void init31(final BaseMyViewHolder helperParent, final HomeItemVo homeItemVo, RecyclerView recyclerViewParent) {
        // Builds the time-slot row whose slots each carry a ticking countdown and a goods list.
        // Margins are the row values times scale passed to dp2px, with the middle value halved
        // first by integer division: a middle value of 7 becomes 3, then 0.9 before dp2px.
        int marginLeft = DimenUtils.dp2px(homeItemVo.getFMarginLeft() * scale);
        int marginRight = DimenUtils.dp2px(homeItemVo.getFMarginRight() * scale);
        int marginTop = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
        int marginMiddle = DimenUtils.dp2px(homeItemVo.getFMarginMiddle() / 2 * scale);

        FrameLayout flParent = helperParent.getView(R.id.fl_parent);
        flParent.setPadding(marginLeft, marginTop, marginRight, 0);

        // Decorations are removed before one is added because this inner RecyclerView belongs to a
        // row view that an earlier bind may already have decorated.
        for (int i = 0; i < recyclerViewParent.getItemDecorationCount(); i++) {
            recyclerViewParent.removeItemDecorationAt(i);
        }
        // Spacing between slots uses the scaled half-middle value with no fallback, even when it
        // is zero.
        recyclerViewParent.addItemDecoration(new GridItemDecoration(mContext, marginMiddle));

        // The banner's image and click come from the first link entry while the view itself is set
        // GONE. The slots come from that entry's nested list.
        final HomeItemLinkVo vo = homeItemVo.getFLinkContext().get(0);
        ImageView ivBanner = helperParent.getView(R.id.iv_banner);
        ivBanner.setVisibility(View.GONE);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyOnTimeActivity.action("", mContext);
            }
        });
        ImgLoad.loadImg(vo.getFImageUrl(), ivBanner);

        // Slots stack vertically in the outer list, and each one configures its own inner goods
        // list in convert.
        recyclerViewParent.setLayoutManager(new LinearLayoutManager(mContext));

        final BaseAdapter baseAdapter = new BaseAdapter<HomeItemLinkVo.HomeItemLinkGoodsVo>(R.layout.item_main_31) {
            @Override
            protected void convert(final BaseMyViewHolder helper, HomeItemLinkVo.HomeItemLinkGoodsVo item) {

                CountdownView cvTime = helper.getView(R.id.cv_time);
                final TextView tv_des = helper.getView(R.id.tv_des);
                final TextView tv_day_surplus = helper.getView(R.id.tv_day_surplus);
                final TextView tv_day_surplus_unit = helper.getView(R.id.tv_day_surplus_unit);
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getCaption());
                // A slot shows its caption only when it has no image URL, and shows the more label
                // only when showmore is 1.
                tvTitle.setVisibility(TextUtils.isEmpty(item.getImageurl()) ? View.VISIBLE : View.GONE);
                TextView tvMore = helper.getView(R.id.tv_more);
                tvMore.setVisibility(item.getShowmore() == 1 ? View.VISIBLE : View.GONE);
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getImageurl(), ivImg);

                final LinearLayout ll_count_down = helper.getView(R.id.ll_count_down);
                // The countdown block is made visible again on each bind, since end() hides it for
                // a started slot that ran out.
                ll_count_down.setVisibility(View.VISIBLE);
                final TextView tv_hour = helper.getView(R.id.tv_hour);
                TextView tvMinuteSymbol = helper.getView(R.id.tv_minute_symbol);
                TextView tvHourSymbol = helper.getView(R.id.tv_hour_symbol);
                final TextView tv_minute = helper.getView(R.id.tv_minute);
                final TextView tv_second = helper.getView(R.id.tv_second);

                // Both slot bounds are parsed with the yyyy/MM/dd HH:mm:ss pattern and reduced to
                // seconds.
                Long fromSeconds = TimeUtils.timeStr2TimeStamp(item.getFromDateTime(), "yyyy/MM/dd HH:mm:ss") / 1000;
                Long toSeconds = TimeUtils.timeStr2TimeStamp(item.getToDateTime(), "yyyy/MM/dd HH:mm:ss") / 1000;

                //开始状态
                final boolean isStart = TimeUtils.getCurrentTime() >= fromSeconds;
                //剩余时间
                int surplus = (int) ((isStart ? toSeconds : fromSeconds) - TimeUtils.getCurrentTime());
                // Same day split as the limited-time row: days go to their own label and only the
                // remainder is counted down.
                int day = surplus / 86400;
                if (day > 0) {
                    tv_day_surplus.setVisibility(View.VISIBLE);
                    tv_day_surplus.setText("" + day);
                    tv_day_surplus_unit.setVisibility(View.VISIBLE);

                    surplus = surplus % 86400;
                } else {
                    tv_day_surplus.setVisibility(View.GONE);
                    tv_day_surplus_unit.setVisibility(View.GONE);
                }

                // Started slots use red day text and symbols with the _1 backgrounds. Waiting
                // slots use dark day text, light gray symbols and the plain backgrounds.
                if (isStart) {
                    tv_day_surplus.setTextColor(Color.parseColor("#FF0000"));
                    tv_hour.setBackgroundResource(R.drawable.img_bg_gray_4_1);
                    tv_minute.setBackgroundResource(R.drawable.img_bg_gray_4_1);
                    tv_second.setBackgroundResource(R.drawable.img_bg_gray_4_1);
                    tvHourSymbol.setTextColor(Color.parseColor("#FF0000"));
                    tvMinuteSymbol.setTextColor(Color.parseColor("#FF0000"));
                    tv_des.setText("距结束");
                } else {
                    tv_day_surplus.setTextColor(Color.parseColor("#1A1A1A"));
                    tv_hour.setBackgroundResource(R.drawable.img_bg_gray_4);
                    tv_minute.setBackgroundResource(R.drawable.img_bg_gray_4);
                    tv_second.setBackgroundResource(R.drawable.img_bg_gray_4);
                    tvHourSymbol.setTextColor(Color.parseColor("#ffbcbcbc"));
                    tvMinuteSymbol.setTextColor(Color.parseColor("#ffbcbcbc"));
                    tv_des.setText("距开始");
                }

                cvTime.setCallBack(new CountdownView.CallBack() {
                    @Override
                    public void hour(final String hour) {
                        tv_hour.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(hour)) tv_hour.setText("00");
                                else tv_hour.setText(hour);
                            }
                        });
                    }

                    @Override
                    public void minute(final String minute) {
                        tv_minute.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(minute)) tv_minute.setText("00");
                                else tv_minute.setText(minute);
                            }
                        });
                    }

                    @Override
                    public void second(final String second) {
                        tv_second.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(second)) tv_second.setText("00");
                                else tv_second.setText(second);
                            }
                        });
                    }

                    @Override
                    public void end() {
                        // When a started slot runs out, it is marked ended and its countdown
                        // hidden. When a waiting slot reaches its start, the slot is rebound
                        // through notifyItemChanged, so the code above recomputes isStart and
                        // counts down to the end instead.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isStart) {
                                    tv_des.setText("已结束");
                                    tv_day_surplus.setVisibility(View.GONE);
                                    tv_day_surplus_unit.setVisibility(View.GONE);
                                    ll_count_down.setVisibility(View.GONE);
                                } else {
                                    notifyItemChanged(helper.getAdapterPosition());
                                }
                            }
                        }, 1000);
                    }
                });

                // The key adds interId and the remaining seconds as numbers before converting, so
                // a slot rebound with a different remaining time gets a different key.
                cvTime.setCountdownTime(surplus, item.getInterId() + surplus + "");

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // goodsPerCol 99 selects the horizontal strip, with null so no row margins apply.
                // Values 1, 2 and 3 pick that many grid columns with the matching layout. Any
                // other value, zero included, falls back to four columns.
                if (item.getGoodsPerCol() == 99) {
                    initGoodListViewV(recyclerView, null, item.getGoodslist());
                } else {
                    int layoutRes;
                    int column;
                    if (item.getGoodsPerCol() == 1) {
                        layoutRes = R.layout.item_goods_1;
                        column = 1;
                    } else if (item.getGoodsPerCol() == 2) {
                        layoutRes = R.layout.item_goods_2;
                        column = 2;
                    } else if (item.getGoodsPerCol() == 3) {
                        layoutRes = R.layout.item_goods_3;
                        column = 3;
                    } else {
                        layoutRes = R.layout.item_goods_4;
                        column = 4;
                    }
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
                    for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                        recyclerView.removeItemDecorationAt(i);
                    }
                    // Inner goods grids always use the fixed defaultMiddle spacing rather than a
                    // row margin.
                    recyclerView.addItemDecoration(new GridItemDecoration(mContext, defaultMiddle));

                    final GoodsAdapter adapter = new GoodsAdapter(layoutRes, 2);
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(item.getGoodslist());
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                            // Clicks read the item id from the adapter made for this slot, so each
                            // slot's grid opens its own goods.
                            GoodsDetailsAct.action(adapter.getData().get(position).getFItemID(), mContext);
                        }
                    });
                }
            }
        };

        recyclerViewParent.setAdapter(baseAdapter);
        baseAdapter.setNewData(vo.getFLinkContext());
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemLinkVo.HomeItemLinkGoodsVo item = (HomeItemLinkVo.HomeItemLinkGoodsVo) baseAdapter.getData().get(position);
                // A slot click opens the limited-time screen with the slot's interId as a string.
                BuyOnTimeActivity.action(item.getInterId() + "", mContext);
            }
        });
    }

    /**
     * 商品时间段（一部分选择时间）
     *
     * @param helperParent
     * @param homeItemVo
     * @param recyclerViewParent
     */
    private void init32(final BaseMyViewHolder helperParent, HomeItemVo homeItemVo, RecyclerView recyclerViewParent) {
        // Builds the sale slot row. It uses the same margin, decoration and hidden-banner setup as
        // init31, but slots show a static remaining-time label from initCountDown instead of a
        // ticking countdown, and clicks lead to SaleAct with the first entry's goods-list mode.
        int marginLeft = DimenUtils.dp2px(homeItemVo.getFMarginLeft() * scale);
        int marginRight = DimenUtils.dp2px(homeItemVo.getFMarginRight() * scale);
        int marginTop = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
        int marginMiddle = DimenUtils.dp2px(homeItemVo.getFMarginMiddle() / 2 * scale);

        FrameLayout flParent = helperParent.getView(R.id.fl_parent);
        flParent.setPadding(marginLeft, marginTop, marginRight, 0);

        for (int i = 0; i < recyclerViewParent.getItemDecorationCount(); i++) {
            recyclerViewParent.removeItemDecorationAt(i);
        }
        recyclerViewParent.addItemDecoration(new GridItemDecoration(mContext, marginMiddle));

        final HomeItemLinkVo item = homeItemVo.getFLinkContext().get(0);
        ImageView ivBanner = helperParent.getView(R.id.iv_banner);
        ivBanner.setVisibility(View.GONE);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner click passes an empty first argument and 0 as the id, whereas slot
                // clicks pass the slot's interId in both places.
                SaleAct.action("", item.getFGoodsListMode(), 0, mContext);
            }
        });
        ImgLoad.loadImg(item.getFImageUrl(), ivBanner);

        recyclerViewParent.setLayoutManager(new LinearLayoutManager(mContext));

        final BaseAdapter baseAdapter = new BaseAdapter<HomeItemLinkVo.HomeItemLinkGoodsVo>(R.layout.item_main_32) {
            @Override
            protected void convert(final BaseMyViewHolder helper, HomeItemLinkVo.HomeItemLinkGoodsVo item) {
                // The remaining-time label is computed once per bind and is not refreshed while
                // the row stays on screen.
                initCountDown(helper, item);
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getCaption());
                tvTitle.setVisibility(TextUtils.isEmpty(item.getImageurl()) ? View.VISIBLE : View.GONE);
                TextView tvMore = helper.getView(R.id.tv_more);
                tvMore.setVisibility(item.getShowmore() == 1 ? View.VISIBLE : View.GONE);
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getImageurl(), ivImg);

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                if (item.getGoodsPerCol() == 99) {
                    // Same column choice as init31: 99 gives the horizontal strip, 1 to 3 give
                    // that many columns, and anything else gives four.
                    initGoodListViewV(recyclerView, null, item.getGoodslist());
                } else {
                    int layoutRes;
                    int column;
                    if (item.getGoodsPerCol() == 1) {
                        layoutRes = R.layout.item_goods_1;
                        column = 1;
                    } else if (item.getGoodsPerCol() == 2) {
                        layoutRes = R.layout.item_goods_2;
                        column = 2;
                    } else if (item.getGoodsPerCol() == 3) {
                        layoutRes = R.layout.item_goods_3;
                        column = 3;
                    } else {
                        layoutRes = R.layout.item_goods_4;
                        column = 4;
                    }
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
                    for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                        recyclerView.removeItemDecorationAt(i);
                    }
                    recyclerView.addItemDecoration(new GridItemDecoration(mContext, defaultMiddle));

                    final GoodsAdapter adapter = new GoodsAdapter(layoutRes, 2);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                            GoodsDetailsAct.action(adapter.getData().get(position).getFItemID(), mContext);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(item.getGoodslist());
                }
            }
        };

        recyclerViewParent.setAdapter(baseAdapter);
        baseAdapter.setNewData(item.getFLinkContext());
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemLinkVo.HomeItemLinkGoodsVo vo = (HomeItemLinkVo.HomeItemLinkGoodsVo) baseAdapter.getData().get(position);
                // Slot clicks pass interId both as a string and as a number, together with the
                // list mode of the first link entry captured in item.
                SaleAct.action(vo.getInterId() + "", item.getFGoodsListMode(), vo.getInterId(), mContext);
            }
        });
    }

    /**
     * 倒计时
     *
     * @param helper
     * @param item
     */
    private void initCountDown(BaseMyViewHolder helper, HomeItemLinkVo.HomeItemLinkGoodsVo item) {
        // Shows the time to a slot's start, or to its end once started, as one number in its
        // largest whole unit. For example, 200000 seconds shows 2 天, 7200 shows 2 小时, 150 shows 2
        // 分钟 and 45 shows 45 秒.
        final TextView tv_des = helper.getView(R.id.tv_des);
        final TextView tv_day_surplus = helper.getView(R.id.tv_day_surplus);
        final TextView tv_day_surplus_unit = helper.getView(R.id.tv_day_surplus_unit);
        // The minimum width keeps the number box at least 20dp wide even for a single digit.
        tv_day_surplus.setMinWidth(DimenUtils.dp2px(20));

        Long fromSeconds = TimeUtils.timeStr2TimeStamp(item.getFromDateTime(), "yyyy/MM/dd HH:mm:ss") / 1000;
        Long toSeconds = TimeUtils.timeStr2TimeStamp(item.getToDateTime(), "yyyy/MM/dd HH:mm:ss") / 1000;

        //开始状态
        boolean isStart = TimeUtils.getCurrentTime() >= fromSeconds;
        //剩余时间
        int surplus = (int) ((isStart ? toSeconds : fromSeconds) - TimeUtils.getCurrentTime());
        int day = surplus / 86400;
        if (day > 0) {
            tv_day_surplus.setText("" + day);
            tv_day_surplus_unit.setText("天");
        } else {
            int hour = surplus / 3600;
            if (hour > 0) {
                tv_day_surplus.setText("" + hour);
                tv_day_surplus_unit.setText("小时");
            } else {
                int minute = surplus / 60;
                if (minute > 0) {
                    tv_day_surplus.setText("" + minute);
                    tv_day_surplus_unit.setText("分钟");
                } else {
                    tv_day_surplus.setText("" + surplus);
                    tv_day_surplus_unit.setText("秒");
                }
            }
        }

        // Only the number's background and the caption change with the state here.
        if (isStart) {
            tv_day_surplus.setBackgroundResource(R.drawable.img_bg_gray_4_1);
            tv_des.setText("距结束");
        } else {
            tv_day_surplus.setBackgroundResource(R.drawable.img_bg_gray_4);
            tv_des.setText("距开始");
        }

    }

    /**
     * 多买赠礼
     *
     * @param helperParent
     * @param homeItemVo
     * @param recyclerViewParent
     */
    private void init33(final BaseMyViewHolder helperParent, HomeItemVo homeItemVo, RecyclerView recyclerViewParent) {
        // Builds the multi-buy gift row. The banner stays visible and opens MultiBuyGiftAct for
        // all offers. Each offer row shows type, caption, goods count and a static remaining-time
        // label, and its image opens the goods detail. Unlike init31 and init32, spacing falls
        // back to defaultMiddle when the converted gap is zero; for example, a middle value of 1
        // halves to 0 by integer division.
        int marginLeft = DimenUtils.dp2px(homeItemVo.getFMarginLeft() * scale);
        int marginRight = DimenUtils.dp2px(homeItemVo.getFMarginRight() * scale);
        int marginTop = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
        int marginMiddle = DimenUtils.dp2px(homeItemVo.getFMarginMiddle() / 2 * scale);

        FrameLayout flParent = helperParent.getView(R.id.fl_parent);
        flParent.setPadding(marginLeft, marginTop, marginRight, 0);

        for (int i = 0; i < recyclerViewParent.getItemDecorationCount(); i++) {
            recyclerViewParent.removeItemDecorationAt(i);
        }
        recyclerViewParent.addItemDecoration(new GridItemDecoration(mContext, marginMiddle == 0 ? defaultMiddle : marginMiddle));

        final HomeItemLinkVo item = homeItemVo.getFLinkContext().get(0);
        ImageView ivBanner = helperParent.getView(R.id.iv_banner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiBuyGiftAct.action("", item.getFGoodsListMode(), 0, mContext);
            }
        });
        ImgLoad.loadImg(item.getFImageUrl(), ivBanner);

        recyclerViewParent.setLayoutManager(new LinearLayoutManager(mContext));

        final BaseAdapter baseAdapter = new BaseAdapter<HomeItemLinkVo.HomeItemLinkGoodsVo>(R.layout.item_main_33_goods) {
            @Override
            protected void convert(BaseMyViewHolder helper, HomeItemLinkVo.HomeItemLinkGoodsVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);

                ImgLoad.loadImg(item.getGoodsimageurl(), ivImg, R.mipmap.img_goods_default_1);

                helper.setText(R.id.tv_type, item.getCxtype())
                        .setText(R.id.tv_name, item.getCaption())
                        .setText(R.id.tv_tip, item.getGoodscount());

                initCountDown(helper, item);

                // Registering the image as a child click target sends its taps to the child
                // listener below rather than the row listener.
                helper.addOnClickListener(R.id.iv_img);
            }
        };

        recyclerViewParent.setAdapter(baseAdapter);
        baseAdapter.setNewData(item.getFLinkContext());
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemLinkVo.HomeItemLinkGoodsVo vo = (HomeItemLinkVo.HomeItemLinkGoodsVo) baseAdapter.getData().get(position);
                // Row clicks open the offer list for this offer's interId. The list mode comes
                // from the first link entry captured in item, which convert's own item parameter
                // shadows only inside convert.
                MultiBuyGiftAct.action(vo.getInterId() + "", item.getFGoodsListMode(), vo.getInterId(), mContext);
            }
        });
        baseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemLinkVo.HomeItemLinkGoodsVo vo = (HomeItemLinkVo.HomeItemLinkGoodsVo) baseAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.iv_img:
                        // The image opens the goods detail by goodsid rather than by interId.
                        GoodsDetailsAct.action(vo.getGoodsid(), mContext);
                        break;
                }
            }
        });
    }

    /**
     * 先买赠礼
     *
     * @param helperParent
     * @param homeItemVo
     * @param recyclerViewParent
     */
    private void init34(final BaseMyViewHolder helperParent, HomeItemVo homeItemVo, RecyclerView recyclerViewParent) {
        // Builds the buy-first gift row. Each offer shows the goods to buy and the gift goods with
        // a static remaining-time label. Tapping either image opens that goods' detail, and a row
        // click opens BuyGiftAct for the offer.
        int marginLeft = DimenUtils.dp2px(homeItemVo.getFMarginLeft() * scale);
        int marginRight = DimenUtils.dp2px(homeItemVo.getFMarginRight() * scale);
        int marginTop = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
        int marginMiddle = DimenUtils.dp2px(homeItemVo.getFMarginMiddle() / 2 * scale);

        FrameLayout flParent = helperParent.getView(R.id.fl_parent);
        flParent.setPadding(marginLeft, marginTop, marginRight, 0);

        for (int i = 0; i < recyclerViewParent.getItemDecorationCount(); i++) {
            recyclerViewParent.removeItemDecorationAt(i);
        }
        recyclerViewParent.addItemDecoration(new GridItemDecoration(mContext, marginMiddle == 0 ? defaultMiddle : marginMiddle));

        final HomeItemLinkVo vo = homeItemVo.getFLinkContext().get(0);
        ImageView ivBanner = helperParent.getView(R.id.iv_banner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner click opens the gift list with an empty id string and 0.
                BuyGiftAct.action("", 0, mContext);
            }
        });
        ImgLoad.loadImg(vo.getFImageUrl(), ivBanner);

        recyclerViewParent.setLayoutManager(new LinearLayoutManager(mContext));

        final BaseAdapter baseAdapter = new BaseAdapter<HomeItemLinkVo.HomeItemLinkGoodsVo>(R.layout.item_main_34_goods) {
            @Override
            protected void convert(BaseMyViewHolder helper, HomeItemLinkVo.HomeItemLinkGoodsVo item) {
                ImageView ivImgGift = helper.getView(R.id.iv_img_gift);
                ImageView ivImg = helper.getView(R.id.iv_img);

                ImgLoad.loadImg(item.getBuygoodsimageurl(), ivImg, R.mipmap.img_goods_default_1);
                ImgLoad.loadImg(item.getZsgoodsimageurl(), ivImgGift, R.mipmap.img_goods_default_1);

                helper.setText(R.id.tv_name, item.getCaption())
                        .setText(R.id.tv_tip, item.getGoodscount());

                initCountDown(helper, item);

                // Both images are child click targets, so the listener below tells them apart by
                // view id.
                helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_img_gift);
            }
        };

        recyclerViewParent.setAdapter(baseAdapter);
        baseAdapter.setNewData(vo.getFLinkContext());
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Offer clicks pass interId both as a string and as the number argument.
                HomeItemLinkVo.HomeItemLinkGoodsVo vo = (HomeItemLinkVo.HomeItemLinkGoodsVo) baseAdapter.getData().get(position);
                BuyGiftAct.action(vo.getInterId() + "", vo.getInterId(), mContext);
            }
        });
        baseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemLinkVo.HomeItemLinkGoodsVo vo = (HomeItemLinkVo.HomeItemLinkGoodsVo) baseAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.iv_img:
                        // The bought goods and the gift goods each open their own detail by their
                        // own id field.
                        GoodsDetailsAct.action(vo.getBuygoodsid(), mContext);
                        break;
                    case R.id.iv_img_gift:
                        GoodsDetailsAct.action(vo.getZsgoodsid(), mContext);
                        break;
                }
            }
        });
    }

    /**
     * Fills goods rows 9 to 12 as a grid with the given column count and item layout. Padding goes
     * on the RecyclerView's parent, which has to be a FrameLayout for the cast to succeed. Goods
     * come from the first link entry's nested list.
     */
    private void initGoodListView(final RecyclerView recyclerView, final HomeItemVo homeItemVo, int showMore, int column, int resId) {
        int marginLeft = DimenUtils.dp2px(homeItemVo.getFMarginLeft() * scale);
        int marginRight = DimenUtils.dp2px(homeItemVo.getFMarginRight() * scale);
        int marginTop = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
        int marginMiddle = DimenUtils.dp2px(homeItemVo.getFMarginMiddle() / 2 * scale);

        FrameLayout flParent = (FrameLayout) recyclerView.getParent();
        flParent.setPadding(marginLeft, marginTop, marginRight, 0);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        // With scale 0.3, a middle value of 10 halves to 5 and scales to 1.5 before dp2px. A value
        // of 0 or 1 halves to 0, and defaultMiddle is used whenever the converted gap is 0.
        recyclerView.addItemDecoration(new GridItemDecoration(mContext, marginMiddle == 0 ? defaultMiddle : marginMiddle));


        final HomeItemLinkVo homeItemLinkVo = homeItemVo.getFLinkContext().get(0);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));

        final GoodsAdapter adapter = new GoodsAdapter(resId, 2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the first entry's nested list, the same list copied into
                // the adapter below. The footer comes after the data, so positions still match.
                GoodsDetailsAct.action(homeItemLinkVo.getFLinkContext().get(position).getFItemID(), mContext);
            }
        });
        recyclerView.setAdapter(adapter);
        if (homeItemLinkVo.getFLinkContext() != null) {
            // Entries are copied into a List<GoodsVo> because a list of the subtype cannot be
            // assigned to a list of GoodsVo. A null nested list sets null data instead.
            List<GoodsVo> list = new ArrayList<>();
            for (HomeItemLinkVo.HomeItemLinkGoodsVo linkGoodsVo : homeItemLinkVo.getFLinkContext()) {
                list.add(linkGoodsVo);
            }
            adapter.setNewData(list);
        }else{
            adapter.setNewData(null);
        }

        // showMore 1 adds a footer on each bind. Because the adapter is new each time, the footer
        // appears once.
        if (showMore == 1) {
            //查看更多
            adapter.addFooterView(View.inflate(mContext, R.layout.item_search_more, null));
            // The whole footer area opens GoodsMoreAct with the first entry's detail id and list
            // mode.
            adapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsMoreAct.action(homeItemLinkVo.getFDetailID(), homeItemLinkVo.getFGoodsListMode(), mContext);
                }
            });
        }
    }

    /**
     * 横排视图
     *
     * @param recyclerView
     * @param homeItemVo
     * @param linkContext
     */
    private void initGoodListViewV(final RecyclerView recyclerView, final HomeItemVo homeItemVo, final List<? extends GoodsVo> linkContext) {
        // Builds a horizontal goods strip. Type 13 rows pass their HomeItemVo and get scaled
        // padding and spacing. The slot grids of init31 and init32 pass null, which leaves the
        // parent's padding alone and keeps spacing at defaultMiddle. A converted gap of zero also
        // falls back to defaultMiddle.
        int marginMiddle = defaultMiddle;
        if (homeItemVo != null) {
            int marginLeft = DimenUtils.dp2px(homeItemVo.getFMarginLeft() * scale);
            int marginRight = DimenUtils.dp2px(homeItemVo.getFMarginRight() * scale);
            int marginTop = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
            marginMiddle = DimenUtils.dp2px(homeItemVo.getFMarginMiddle() / 2 * scale);

            FrameLayout flParent = (FrameLayout) recyclerView.getParent();
            flParent.setPadding(marginLeft, marginTop, marginRight, 0);
        }

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new GridItemDecoration(mContext, marginMiddle == 0 ? defaultMiddle : marginMiddle));

        // Always horizontal and not reversed, whatever layout manager the view had before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        BaseAdapter adapter = new BaseAdapter<GoodsVo>(R.layout.item_home_goods_v) {
            @Override
            protected void convert(BaseMyViewHolder helper, GoodsVo item) {
                // The price text joins the symbol, price and unit, so a price of 12.5 with unit kg
                // gives ¥12.5kg.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_price, "¥" + item.getFPrice() + item.getFUnit());

                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceBefore = helper.getView(R.id.tv_price_before);
                TextViewUtils.setTextViewCenterLine(tvPriceBefore);

                // The struck-through original price is set only when present; an empty one leaves
                // the view's previous text.
                if (!TextUtils.isEmpty(item.getFBzkPrice()))
                    tvPriceBefore.setText("¥" + item.getFBzkPrice());

                LinearLayout llContentDes = helper.getView(R.id.ll_content_des);
                // setGray receives true only when FNoQtyImageID is 2.
                ViewHelper.setGray(llContentDes, item.getFNoQtyImageID() == 2);

                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);

                // Hidden prices become INVISIBLE rather than GONE, so the card keeps its height.
                if (UserModel.isHidePrice()) {
                    tvPrice.setVisibility(View.INVISIBLE);
                    tvPriceBefore.setVisibility(View.INVISIBLE);
                }

            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks index the list passed in, which is the same list given to setNewData
                // below.
                GoodsDetailsAct.action(linkContext.get(position).getFItemID(), mContext);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(linkContext);
    }

    /**
     * 图标列表
     * @param recyclerView
     * @param homeItemVo
     */
    private void initImgListView(RecyclerView recyclerView, final HomeItemVo homeItemVo, int column) {
        // Shows a row's link entries as an image grid of 1 to 5 columns, with a play overlay on
        // video links, and sends taps to action. Spacing uses SpacesItemDecoration with the scaled
        // half-middle value and has no defaultMiddle fallback, so a middle value of 1 gives a zero
        // gap.
        int marginLeft = DimenUtils.dp2px(homeItemVo.getFMarginLeft() * scale);
        int marginRight = DimenUtils.dp2px(homeItemVo.getFMarginRight() * scale);
        int marginTop = DimenUtils.dp2px(homeItemVo.getFMarginTop() * scale);
        int marginMiddle = DimenUtils.dp2px(homeItemVo.getFMarginMiddle() / 2 * scale);
        FrameLayout flParent = (FrameLayout) recyclerView.getParent();
        flParent.setPadding(marginLeft, marginTop, marginRight, 0);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(marginMiddle, false));

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));

        BaseAdapter<HomeItemLinkVo> adapter = new BaseAdapter<HomeItemLinkVo>(R.layout.item_image_1) {
            @Override
            protected void convert(BaseMyViewHolder helper, HomeItemLinkVo item) {
                ImageView ivImg = helper.getView(R.id.iv);
                ImageView iv_play = helper.getView(R.id.iv_play);

                ImgLoad.loadImg(item.getFImageUrl(), ivImg);
                // Link type 5 is the video case in action, and only those entries show the play
                // overlay.
                iv_play.setVisibility(item.getFLinkType() == 5 ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes homeItemVo's link list, the same list set as the adapter's
                // data below.
                action(homeItemVo.getFLinkContext().get(position));
            }
        });

        adapter.setNewData(homeItemVo.getFLinkContext());
    }

    /**
     * Opens the screen for a link type, reading parameters from the first nested entry where there
     * is one. Types 1, 2, 3, 13, 14, 15 and 16 parse FValue1 as an integer. Type 5 passes FValue1
     * as a string, types 6 and 51 branch on the values, and type 12 reads the first entry
     * directly. Types with no case, such as 18, do nothing.
     */
    private void action(HomeItemLinkVo item) {
        List<HomeItemLinkVo.HomeItemLinkGoodsVo> fLinkContext = item.getFLinkContext();
        // vo is null when the nested list is empty. Only the types that ignore it (4, 7 to 11, 17
        // and 19 to 22) can work without parameters.
        GoodsVo vo = fLinkContext.isEmpty() ? null : fLinkContext.get(0);//无参数的链接可不带参数
        switch (item.getFLinkType()) {
            case 1:
                //商品详情（参数商品id）
                GoodsDetailsAct.action(Integer.parseInt(vo.getFValue1()), mContext);
                break;
            case 2:
                //自定义页面（参数页面id）
                WebHtmlAct.action(Integer.parseInt(vo.getFValue1()), mContext);
                break;
            case 3:
                //广告链接（参数广告id）
                PropagandaAct.action(Integer.parseInt(vo.getFValue1()), mContext);
                break;
            case 4:
                //买赠促销（参数商品列表）
                GiftAct.action(item.getFGoodsListMode(), mContext);
                break;
            case 5:
                //视频
                VideoAct.action(vo.getFValue1(), item.getFPageTitle(), mContext);
                break;
            case 6:
                //各种优惠
                int cxBillId = 0;
                if (RegexUtils.isNum(vo.getFValue2())) {
                    cxBillId = Integer.parseInt(vo.getFValue2());
                }
                if ("1".equals(vo.getFValue1())) {
                    MultiBuyGiftAct.action(vo.getFValue1(), item.getFGoodsListMode(), cxBillId, mContext);
                } else if ("2".equals(vo.getFValue1())) {
                    MultiBuyReduceAct.action(vo.getFValue1(), item.getFGoodsListMode(), cxBillId, mContext);
                } else if ("3".equals(vo.getFValue1())) {
                    WholeBuyGiftAct.action(vo.getFValue1(), item.getFGoodsListMode(), cxBillId, mContext);
                } else if ("4".equals(vo.getFValue1())) {
                    // Promotion kinds 4 and 8 start their screens without extras, so neither the
                    // bill id nor the list mode reaches them.
                    mContext.startActivity(new Intent(mContext, WholeBuyReduceAct.class));
                } else if ("5".equals(vo.getFValue1())) {
                    CouponAct.action(cxBillId, mContext);
                } else if ("6".equals(vo.getFValue1())) {
                    BuyGiftAct.action(vo.getFValue1(), cxBillId, mContext);
                } else if ("7".equals(vo.getFValue1())) {
                    SaleAct.action(vo.getFValue1(), item.getFGoodsListMode(),cxBillId, mContext);
                } else if ("8".equals(vo.getFValue1())) {
                    mContext.startActivity(new Intent(mContext, PolicyAct.class));
                }

                break;
            case 7:
                IntentUtil.mStartActivity(mContext, VideoAreaActivity.class);
                break;
            case 8:
                //商品分组 Activity
                GoodsOftenAct.action(0, item.getFGoodsListMode(), mContext);
                break;
            case 9:
                //限时购
                BuyOnTimeActivity.action("", mContext);
                break;
            case 10:
                //历史商品
                HistoryAct.action(item.getFGoodsListMode(), mContext);
                break;
            case 11:
                //收藏夹
                CollectAct.action(item.getFGoodsListMode(), mContext);
                break;
            case 12:
                //分类
                GoodsListAct.action(item.getFDetailID(), Integer.parseInt(item.getFLinkContext().get(0).getFValue1()), mContext);
                break;
            case 13:
                //自定义列表（参数列表id）
                CustomAct.action(item.getFPageTitle(), Integer.parseInt(vo.getFValue1()), mContext);
                break;
            case 14:
                //上新
                GoodsMoreAct.action(Integer.parseInt(vo.getFValue1()), item.getFGoodsListMode(), mContext);
                break;
            case 15:
                //促销商品
                GoodsMoreAct.action(Integer.parseInt(vo.getFValue1()), item.getFGoodsListMode(), mContext);
                break;
            case 16:
                //组合套餐套餐详情
                GoodsMoreAct.action(Integer.parseInt(vo.getFValue1()), item.getFGoodsListMode(), mContext);
                break;
            case 17:
                //品牌专区
                BrandAreaAct.action(item.getFPageTitle(), item.getFGoodsListMode(), mContext);
                break;
            case 19:
                mContext.startActivity(new Intent(mContext, QuickOrderAct.class));
                break;
            case 20:
                mContext.startActivity(new Intent(mContext, IntegralAct.class));
                break;
            case 21:
                mContext.startActivity(new Intent(mContext, NewPushAct.class));
                break;
            case 22:
                mContext.startActivity(new Intent(mContext, PayAct.class));
                break;
            case 51:
                //小程序的商城
                if ("/pages/category/category".equals(vo.getFValue2())) {
                    MainAct.actionClass(mContext);
                } else {
                    // Otherwise, a non-empty FValue3 is treated as a fully qualified activity
                    // class name and started by reflection. A missing class or a failed start is
                    // only logged.
                    if (!TextUtils.isEmpty(vo.getFValue3())) {
                        //页面
                        try {
                            mContext.startActivity(new Intent(mContext, Class.forName(vo.getFValue3())));
                        } catch (Exception e) {
                            PLog.e(e.toString());
                        }
                    } else {
                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("action://" + "app.example" + vo.getFValue2()));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            PLog.e(e.toString());
                        }
                    }
                }
                break;
        }

    }


}
