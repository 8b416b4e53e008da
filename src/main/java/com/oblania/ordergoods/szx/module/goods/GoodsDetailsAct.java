/*
 * Shows one product and lets the user pick attributes and a unit, set a quantity, collect, share
 * and add it to the cart. onCreate reads the item id and cart context from the intent and builds
 * the tabs and lists. It then starts independent requests for details, intro images, same-type and
 * matching goods, and the cart count. The details response is kept in goods and drawn by
 * showGoods. Tapping an attribute or unit stores the choice and reloads details with firstLoad 0,
 * which redraws everything. Actions that need goods do nothing until the first response.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsAttrVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsDetailsVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsImageVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.view.FlowLayout;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.loader.ImageLoader;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.radio.AutoRadioGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：商品信息、介绍图片、同类商品、收藏、加入购物车
 */
public class GoodsDetailsAct extends BaseAct {
    LinearLayout llHead;
    AppCompatImageView ivPlay;
    AppCompatTextView tvImgPosition;
    AppCompatTextView tvImgCount;
    Banner banner;
    AppCompatTextView tvPrice;
    AppCompatTextView tvUnit;
    AppCompatTextView tvPriceStart;
    AppCompatTextView tvPriceAdviceDes;
    AppCompatTextView tvPriceAdvice;
    AppCompatTextView tvName;
    AppCompatTextView tvMemo;
    TextView tv_min_qty_buy;
    TextView tv_max_qty_buy;
    RecyclerView rvPromotion;
    LinearLayout llPrice;
    LinearLayout llPriceTop;
    LinearLayout llBannerIndicator;
    LinearLayout llPromotion;
    AppCompatTextView tvGoodsInfoTitle1;
    FlowLayout rgGoodsInfo1;
    LinearLayout llGoodsInfo1;
    AppCompatTextView tvGoodsInfoTitle2;
    FlowLayout rgGoodsInfo2;
    LinearLayout llGoodsInfo2;
    AutoRadioGroup rgUnit;
    LinearLayout llUnit;
    AppCompatTextView tvStock;
    AppCompatImageButton ibSubtraction;
    AppCompatEditText etAmount;
    AppCompatImageButton ibAddition;
    AppCompatTextView tvCurrentUnit;
    AppCompatTextView tvAmount;
    AppCompatTextView tvTotalPrice;
    LinearLayout llPriceAmount;
    AppCompatEditText etUserMemo;
    LinearLayout llImg;
    RecyclerView rvImg;
    LinearLayout llMatch;
    RecyclerView rvMatch;
    LinearLayout llSame;
    RecyclerView rvSame;
    AppCompatImageView ivBarBack;
    CommonTabLayout tlHead;
    AppCompatImageView ivBarShare;
    AppCompatCheckBox cvCollect;
    LinearLayout llCollect;
    AppCompatTextView tvCart;
    AppCompatTextView tvAddCart;
    LinearLayout llAddCart;
    NestedScrollView svParent;
    AppCompatTextView tvPriceMemo;
    Toolbar toolbar;
    AppCompatTextView tvPriceCurrent;
    AppCompatTextView tvUnitCurrent;
    AppCompatTextView tvCurrencyCurrent;
    LinearLayout llParameter;
    RecyclerView rvParameter;
    TextView tvDay;
    TextView tvDayUnit;
    TextView tvHour;
    TextView tvMinute;
    TextView tvSecond;
    LinearLayout llLimitBuy;
    CountdownView cvTime;
    LinearLayout llCart;
    TextView tvLimitBuyDes;
    ImageView ivGoodsStatus;
    LinearLayout llFoot;
    ImageView ivCart;
    LinearLayout llHandle;
    AppCompatTextView tvIntegral;
    LinearLayout llIntegral;
    LinearLayout llIntegralPay;
    TextView tvHot;
    AppCompatTextView tvStockBatch;
    TextView tvTips;

    /**
     * Item id from the "value" extra, 0 when absent; every request here uses it.
     */
    private int itemId;
    /** 从购物车进入时商品在购物车中的位置 */
    private int position;
    /**
     * True only when started through actionFromCart; it is sent to addCart as 1, and a successful
     * add then posts an update and closes the screen.
     */
    private boolean isFromCart;
    /**
     * 0 until a loaded unit list marks an entry selected or the user switches units; it is sent
     * with details and add-to-cart requests. It keeps its last value if a reload marks no unit
     * selected.
     */
    private int unitEntryId;
    /**
     * Attribute choices, empty until the user taps an option. initAttr fills slot 1 or 2 with the
     * option number and field name, and both pairs are sent on reload and on add-to-cart.
     */
    private String usrDef1 = "";
    private String usrDef2 = "";
    private String usrDef1FieldName = "";
    private String usrDef2FieldName = "";
    /**
     * null until the first details response arrives; the quantity watcher and most click actions
     * check it first.
     */
    private GoodsDetailsVo goods;
    private BaseAdapter<GoodsImageVo> imgAdapter;
    private BaseAdapter<ValueVo> promotionAdapter;
    private BaseAdapter<ValueStrVo> parameterAdapter;
    private GoodsAdapter matchAdapter;
    private GoodsAdapter sameAdapter;

    public static void action(int itemId, Context context) {
        Intent intent = new Intent(context, GoodsDetailsAct.class);
        // The "value" key carries the item id; actionFromCart also adds position and flag.
        intent.putExtra("value", itemId);
        context.startActivity(intent);
    }

    public static void actionFromCart(int itemId, int position, Context context) {
        Intent intent = new Intent(context, GoodsDetailsAct.class);
        intent.putExtra("value", itemId);
        intent.putExtra("position", position);
        intent.putExtra("flag", true);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getIntExtra("value", 0);
        // -1 when the screen is not opened from the cart.
        position = getIntent().getIntExtra("position", -1);
        isFromCart = getIntent().getBooleanExtra("flag", false);
        initView();
        // firstLoad 1 marks the initial request; reloads after a selection send 0.
        initPage(1);
        // Intro images load separately from the details, and their section is hidden when the list
        // is null or empty.
        handleNet(Api.getApiService().listGoodsImg(itemId), new NetCallBack<List<GoodsImageVo>>() {
            @Override
            public void doSuccess(List<GoodsImageVo> vo) {
                llImg.setVisibility(vo == null || vo.isEmpty() ? View.GONE : View.VISIBLE);
                imgAdapter.setNewData(vo);
            }
        });
        // Type 1 fills the same-type section and type 2 the matching section; each is hidden when
        // its result is empty.
        initMatch(1, sameAdapter, llSame);
        initMatch(2, matchAdapter, llMatch);
        initCartAmount();
    }

    private void initView() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabVo("商品", 0));
        tabs.add(new TabVo("详情", 0));
        tabs.add(new TabVo("推荐", 0));
        tlHead.setTabData(tabs);
        tlHead.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 scrolls to the header, tab 1 to the image section and tab 2 to the
                // same-type section, using each view's top offset within its parent.
                View target = position == 0 ? llHead : position == 1 ? llImg : llSame;
                svParent.smoothScrollTo(0, target.getTop());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        imgAdapter = new BaseAdapter<GoodsImageVo>(R.layout.item_goods_img) {
            @Override
            protected void convert(BaseMyViewHolder helper, GoodsImageVo item) {
                ImgLoad.loadImg(item.getFImageUrl(), (ImageView) helper.getView(R.id.iv_img), R.mipmap.img_goods_default_1);
            }
        };
        promotionAdapter = new BaseAdapter<ValueVo>(R.layout.item_view_text) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueVo item) {
                helper.setText(R.id.tv_key, item.getFValue());
            }
        };
        parameterAdapter = new BaseAdapter<ValueStrVo>(R.layout.item_view_text) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                helper.setText(R.id.tv_key, item.getFValue1() + "：" + item.getFValue2());
            }
        };
        sameAdapter = new GoodsAdapter(R.layout.item_goods_3, 2);
        matchAdapter = new GoodsAdapter(R.layout.item_goods_3, 2);
        initList(rvImg, imgAdapter, new LinearLayoutManager(this));
        initList(rvPromotion, promotionAdapter, new LinearLayoutManager(this));
        initList(rvParameter, parameterAdapter, new LinearLayoutManager(this));
        // Related goods are laid out three to a row.
        initList(rvSame, sameAdapter, new GridLayoutManager(this, 3));
        initList(rvMatch, matchAdapter, new GridLayoutManager(this, 3));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Line total = quantity × FPriceV, rounded half-up to two decimals; quantity 3 at
                // 12.345 gives 37.035, shown as 37.04. It is skipped until goods is set. Because
                // initPage assigns goods before showGoods sets etAmount, every load refreshes the
                // total.
                if (goods != null) {
                    tvTotalPrice.setText(BigDecimalUtils.getFormat(BigDecimalUtils.string2BigDecimal0(s.toString())
                            .multiply(BigDecimal.valueOf(goods.getFPriceV())).setScale(2, BigDecimal.ROUND_HALF_UP)));
                }
            }
        });
    }

    private void initList(RecyclerView recyclerView, BaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // The lists sit inside svParent; turning off nested scrolling lets the outer scroll view
        // move the whole page as one.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 同类商品(1)/搭配商品(2)
     */
    private void initMatch(int typeId, final GoodsAdapter adapter, final View parent) {
        handleNet(Api.getApiService().listGoodsMatch(itemId, typeId), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                parent.setVisibility(vo == null || vo.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.setNewData(vo);
            }
        });
    }

    private void initCartAmount() {
        handleNet(Api.getApiService().getCartAmount(), new NetCallBack<Integer>() {
            @Override
            public void doSuccess(Integer vo) {
                // The badge is hidden for a null or non-positive count.
                tvCart.setVisibility(vo == null || vo <= 0 ? View.GONE : View.VISIBLE);
                tvCart.setText(String.valueOf(vo));
            }
        });
    }

    private void initPage(int firstLoad) {
        // Sends the current item, attribute and unit choices; the response replaces goods and
        // redraws the page.
        handleNet(Api.getApiService().getGoodsDetails(itemId, usrDef1, usrDef2, usrDef1FieldName, usrDef2FieldName,
                unitEntryId, firstLoad, 0), new NetCallBack<GoodsDetailsVo>(mActivity) {
            @Override
            public void doSuccess(GoodsDetailsVo vo) {
                goods = vo;
                showGoods(vo);
            }
        });
    }

    private void showGoods(final GoodsDetailsVo vo) {
        // A null image list is replaced so size and isEmpty below are safe; the indicator starts
        // at "1" followed by "/n", for example "/4" for four images.
        final List<ValueVo> images = vo.getFImageList() == null ? new ArrayList<ValueVo>() : vo.getFImageList();
        banner.setImages(images).setImageLoader(new ImageLoader<ValueVo>() {
            @Override
            public void displayView(Context context, ValueVo value, ImageView imageView) {
                ImgLoad.loadImg(value.getFValue(), imageView, R.mipmap.img_goods_default_1);
            }
        }).start();
        llBannerIndicator.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        tvImgPosition.setText("1");
        tvImgCount.setText("/" + images.size());
        // The play icon shows only when a video URL exists; tapping it opens VideoAct.
        ivPlay.setVisibility(TextUtils.isEmpty(vo.getFVideoUrl()) ? View.GONE : View.VISIBLE);

        tvName.setText(vo.getFName());
        TextViewUtils.setText(tvMemo, vo.getFUserMemo());
        tvPrice.setText(vo.getFPrice());
        tvUnit.setText(vo.getFUnit());
        TextViewUtils.setText(tvPriceStart, vo.getFBzkPrice(), "¥%s");
        TextViewUtils.setTextViewCenterLine(tvPriceStart);
        TextViewUtils.setText(tvPriceAdvice, vo.getFRetailprice(), "¥%s");
        // The label copies the visibility that TextViewUtils.setText left on tvPriceAdvice, so
        // label and value show and hide together; llIntegral below follows tvIntegral the same
        // way.
        tvPriceAdviceDes.setVisibility(tvPriceAdvice.getVisibility());
        TextViewUtils.setText(tvPriceMemo, vo.getFPriceMemo());
        // Only the first price tier is shown in the top bar.
        boolean hasPriceTop = vo.getFPriceDistance() != null && !vo.getFPriceDistance().isEmpty();
        llPriceTop.setVisibility(hasPriceTop ? View.VISIBLE : View.GONE);
        if (hasPriceTop) {
            GoodsDetailsVo.Price price = vo.getFPriceDistance().get(0);
            tvPriceCurrent.setText(price.getFPrice());
            tvUnitCurrent.setText("/" + price.getFUnitName());
        }
        // The whole price block is hidden for users whose FHidePrice is 1.
        llPrice.setVisibility(UserModel.isHidePrice() ? View.GONE : View.VISIBLE);
        TextViewUtils.setText(tv_min_qty_buy, vo.getFOrderMinQtyDesc());
        // The promotion limit text wins; the organisation limit is used only when the promotion
        // text is empty.
        TextViewUtils.setText(tv_max_qty_buy, TextUtils.isEmpty(vo.getFCxLimitQtyText()) ? vo.getFOrgaLimitQtyDesc() : vo.getFCxLimitQtyText());
        TextViewUtils.setText(tvTips, vo.getFOverQtyActionText());
        TextViewUtils.setText(tvStock, vo.getFStockQty());
        TextViewUtils.setText(tvStockBatch, vo.getFBatchNo(), "批号：%s");
        TextViewUtils.setText(tvHot, vo.getFHotValue());
        TextViewUtils.setText(tvIntegral, vo.getFJd());
        llIntegral.setVisibility(tvIntegral.getVisibility());
        llIntegralPay.setVisibility(vo.getFJdPay() == 1 ? View.VISIBLE : View.GONE);

        llPromotion.setVisibility(vo.getFCxInfoList() == null || vo.getFCxInfoList().isEmpty() ? View.GONE : View.VISIBLE);
        promotionAdapter.setNewData(vo.getFCxInfoList());
        llParameter.setVisibility(vo.getFExistsPara() == 1 ? View.VISIBLE : View.GONE);
        parameterAdapter.setNewData(vo.getFGoodsParaList());

        List<GoodsAttrVo> attrs = vo.getFUsrDefInfo();
        // Only the first two attribute groups are shown; a missing group passes null, which hides
        // its row.
        initAttr(attrs != null && attrs.size() > 0 ? attrs.get(0) : null, 1, llGoodsInfo1, tvGoodsInfoTitle1, rgGoodsInfo1);
        initAttr(attrs != null && attrs.size() > 1 ? attrs.get(1) : null, 2, llGoodsInfo2, tvGoodsInfoTitle2, rgGoodsInfo2);
        initUnit(vo.getFUnitList());

        // The quantity is pre-filled only when the carted quantity is positive, otherwise left
        // empty; setting it also fires the total watcher.
        etAmount.setText(BigDecimalUtils.string2BigDecimal0(vo.getFShoppingQtyV()).signum() > 0 ? vo.getFShoppingQtyV() : "");
        tvCurrentUnit.setText(vo.getFUnit());
        TextViewUtils.setText(tvAmount, vo.getFShoppingQty());
        llPriceAmount.setVisibility(vo.getFShowPriceAndAmount() == 1 ? View.VISIBLE : View.GONE);
        etUserMemo.setText(vo.getFUserMemo());
        cvCollect.setChecked(vo.getFInCollect() == 1);

        // FNoQtyImageID 0 hides the status badge. 2 shows status_3, hides the quantity controls
        // and turns the main button into an arrival-notice request. Other non-zero values show
        // status_4 and keep the add-to-cart button.
        ivGoodsStatus.setVisibility(vo.getFNoQtyImageID() == 0 ? View.GONE : View.VISIBLE);
        ivGoodsStatus.setImageResource(vo.getFNoQtyImageID() == 2 ? R.mipmap.ic_goods_status_3 : R.mipmap.ic_goods_status_4);
        llHandle.setVisibility(vo.getFNoQtyImageID() == 2 ? View.GONE : View.VISIBLE);
        tvAddCart.setText(vo.getFNoQtyImageID() == 2 ? "到货通知" : "加入购物车");
        initLimitBuy(vo.getFLimitTime());
    }

    /**
     * 商品属性，选择后按所选属性重新获取商品
     */
    private void initAttr(final GoodsAttrVo attr, final int index, LinearLayout parent, TextView title, FlowLayout flowLayout) {
        // Runs on every load, so old option views are cleared before refilling. The highlight
        // comes from each option's FSel in the response, not from the tap itself.
        parent.setVisibility(attr == null ? View.GONE : View.VISIBLE);
        flowLayout.removeAllViews();
        if (attr == null) {
            return;
        }
        title.setText(attr.getFCaption());
        for (final GoodsAttrVo.Child child : attr.getFChildrenList()) {
            View view = View.inflate(this, R.layout.item_view_text_border, null);
            TextView tvKey = view.findViewById(R.id.tv_key);
            tvKey.setText(child.getFModel());
            tvKey.setSelected(child.getFSel() == 1);
            // A tap stores the option number and the group's field name in slot index, then
            // reloads with firstLoad 0; the new response decides what is highlighted.
            view.setOnClickListener(v -> {
                if (index == 1) {
                    usrDef1 = child.getFNumber();
                    usrDef1FieldName = attr.getFFieldName();
                } else {
                    usrDef2 = child.getFNumber();
                    usrDef2FieldName = attr.getFFieldName();
                }
                initPage(0);
            });
            flowLayout.addView(view);
        }
    }

    /**
     * 单位，切换后按所选单位重新获取商品
     */
    private void initUnit(List<GoodsUnitVo> units) {
        // The listener is removed first so rebuilding the buttons and pre-checking the FSel==1
        // unit cannot trigger a reload; it is attached again after the loop.
        rgUnit.setOnCheckedChangeListener(null);
        rgUnit.removeAllViews();
        llUnit.setVisibility(units == null || units.isEmpty() ? View.GONE : View.VISIBLE);
        // A null list returns with no listener attached; an empty list gets a listener that has
        // nothing to fire on.
        if (units == null) {
            return;
        }
        for (GoodsUnitVo unit : units) {
            AppCompatRadioButton rb = new AppCompatRadioButton(this);
            rb.setId(View.generateViewId());
            rb.setText(unit.getFText());
            rb.setTag(unit);
            rgUnit.addView(rb);
            // The checked unit's entry id is recorded; if several units have FSel==1, the last one
            // wins both the check and the id.
            if (unit.getFSel() == 1) {
                rb.setChecked(true);
                unitEntryId = unit.getFUnitEntryID();
            }
        }
        rgUnit.setOnCheckedChangeListener((group, checkedId) -> {
            // The tag holds the GoodsUnitVo, which supplies the new entry id for the reload.
            unitEntryId = ((GoodsUnitVo) group.findViewById(checkedId).getTag()).getFUnitEntryID();
            initPage(0);
        });
    }

    /**
     * 限时购倒计时
     */
    private void initLimitBuy(ValueStrVo limitTime) {
        // A null limit hides the countdown block; end() hides it again when time runs out.
        llLimitBuy.setVisibility(limitTime == null ? View.GONE : View.VISIBLE);
        if (limitTime == null) {
            return;
        }
        tvLimitBuyDes.setText(limitTime.getFValue2());
        cvTime.setCallBack(new CountdownView.CallBack() {
            @Override
            public void hour(String hour) {
                // Hours may exceed a day and are split into days and hours; 50 hours shows 2 days
                // and 2 hours.
                int h = Integer.parseInt(hour);
                tvDay.setText(String.valueOf(h / 24));
                tvHour.setText(String.valueOf(h % 24));
            }

            @Override
            public void minute(String minute) {
                tvMinute.setText(minute);
            }

            @Override
            public void second(String second) {
                tvSecond.setText(second);
            }

            @Override
            public void end() {
                llLimitBuy.setVisibility(View.GONE);
            }
        });
        // FValue1 is cut to an int with intValue, so any fraction is dropped.
        cvTime.setCountdownTime(BigDecimalUtils.string2BigDecimal0(limitTime.getFValue1()).intValue(), String.valueOf(itemId));
    }

    /**
     * 按起订量加减数量，不超过库存
     */
    private void changeAmount(boolean isAdd) {
        // The step is the minimum order quantity, or 1 when that is 0. With step 6, 12 becomes 18
        // or 6, and 6 minus 6 gives 0, shown as empty. A result above FStockQtyCheck shows
        // FOverQtyActionText and leaves the quantity unchanged.
        BigDecimal step = goods.getFOrderMinQty() == 0 ? BigDecimal.ONE : BigDecimal.valueOf(goods.getFOrderMinQty());
        BigDecimal amount = BigDecimalUtils.string2BigDecimal0(etAmount.getText().toString()).add(isAdd ? step : step.negate());
        if (amount.compareTo(BigDecimalUtils.string2BigDecimal0(goods.getFStockQtyCheck())) > 0) {
            toastFail(goods.getFOverQtyActionText());
            return;
        }
        etAmount.setText(amount.signum() > 0 ? BigDecimalUtils.getFormat(amount) : "");
    }

    private void addCart() {
        String qty = etAmount.getText().toString().trim();
        // A zero, negative or empty quantity is stopped before any request.
        if (BigDecimalUtils.string2BigDecimal0(qty).signum() <= 0) {
            toastFail("请输入购买数量");
            return;
        }
        // Sends the chosen attributes and unit, the price fields from the loaded goods, the memo,
        // the user's stock id, and 1 when the screen was opened from the cart.
        handleNet(Api.getApiService().addCart(itemId, goods.getFItemID(), usrDef1, usrDef2, unitEntryId, goods.getFExchange(), qty,
                goods.getFBzkPriceV(), goods.getFPriceV(), etUserMemo.getText().toString().trim(), goods.getFSdyhBillID(),
                goods.getFUseHisPrice(), UserModel.getUser().getFStockID(), isFromCart ? 1 : 0, ""), new NetCallBack<GoodsSaveVo>(mActivity) {
            @Override
            public void doSuccess(GoodsSaveVo vo) {
                toastSuccess("已加入购物车");
                // When opened from the cart, posts code 1006 with the item id, the returned FID
                // and the cart position, then closes; otherwise posts 1004 and refreshes the cart
                // badge.
                if (isFromCart) {
                    MsgEvent event = new MsgEvent(itemId, vo.getFID(), 1006);
                    event.setPosition(position);
                    RxBus.getInstance().post(event);
                    finish();
                } else {
                    RxBus.getInstance().post(new MsgEvent(1004));
                    initCartAmount();
                }
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        // Back and cart are handled before the goods check, so they work while details are still
        // loading.
        switch (view.getId()) {
            case R.id.iv_bar_back:
                finish();
                break;
            case R.id.ll_cart:
                MainAct.actionCart(mActivity);
                break;
        }
        if (goods == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_play:
                VideoAct.action(goods.getFVideoUrl(), goods.getFName(), mActivity);
                break;
            case R.id.ib_subtraction:
                changeAmount(false);
                break;
            case R.id.ib_addition:
                changeAmount(true);
                break;
            case R.id.iv_bar_share:
                // Fetches share text from the server using the user id, the prices and the item,
                // then hands it to the system share chooser as plain text.
                handleNet(Api.getApiService().getShareImgUrl(String.valueOf(UserModel.getUser().getId()), goods.getFPrice(),
                        goods.getFBzkPrice(), itemId), new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, vo);
                        startActivity(Intent.createChooser(intent, "分享商品"));
                    }
                });
                break;
            case R.id.ll_collect:
                // The current state is sent as 1 or 0, and the box flips only after success, so a
                // failed request leaves it unchanged; the message reflects the state before the
                // flip.
                final boolean isCollect = cvCollect.isChecked();
                handleNet(Api.getApiService().collectGoods(itemId, isCollect ? 1 : 0), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        cvCollect.setChecked(!isCollect);
                        toastSuccess(isCollect ? "已取消收藏" : "收藏成功");
                    }
                });
                break;
            case R.id.ll_add_cart:
                // Out-of-stock state 2 registers an arrival notice instead of adding to the cart.
                if (goods.getFNoQtyImageID() == 2) {
                    handleNet(Api.getApiService().writenoStock(itemId), new NetCallBack<Object>(mActivity) {
                        @Override
                        public void doSuccess(Object vo) {
                            toastSuccess("已登记，到货后通知您");
                        }
                    });
                } else {
                    addCart();
                }
                break;
        }
    }
}
