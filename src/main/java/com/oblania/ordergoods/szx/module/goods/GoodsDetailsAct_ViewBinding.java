/*
 * Binds the goods-details activity's layout views to the target's fields and routes its taps to
 * one handler, using ButterKnife's runtime helpers. The constructor lets the base binding run
 * first, then looks up each view by id under the given root, casts it to the field's declared
 * type, and writes it straight into the target. Eight of those views also get a debouncing click
 * listener that forwards to the target's single onViewClicked method, and each of their raw Views
 * is kept in a private field. unbind undoes this by nulling every target field set here and
 * detaching and forgetting those eight listeners.
 */
package com.oblania.ordergoods.szx.module.goods;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.oblania.ordergoods.view.FlowLayout;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.radio.AutoRadioGroup;

/**
 * Generic over T so a subclass of GoodsDetailsAct can reuse this binding. Fields are assigned
 * directly, so each one named here must be reachable from this package.
 */
public class GoodsDetailsAct_ViewBinding<T extends GoodsDetailsAct> extends BaseAct_ViewBinding<T> {
    /**
     * Each of these eight fields keeps the exact View that received a click listener. unbind can
     * then detach the listener without another id lookup. Views that are only bound, and have no
     * listener, get no such field.
     */
    private View ivPlayView;
    private View ibSubtractionView;
    private View ibAdditionView;
    private View ivBarBackView;
    private View ivBarShareView;
    private View llCollectView;
    private View llAddCartView;
    private View llCartView;

    /**
     * Binding order follows the statements below. The first required view missing from source, or
     * of an incompatible class, stops the constructor with an exception, so every later field and
     * listener stays unset. The quoted description strings exist only to name the field or method
     * in that exception's message.
     */
    public GoodsDetailsAct_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType combines the lookup and the cast in one call. It is used wherever
        // the raw View need not be kept for a listener.
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        // One scratch variable is reused for all eight clickable views. Each value is copied into
        // its own field before the next lookup overwrites it.
        View view;
        // Clickable views are fetched untyped first. The same View object is then cast for the
        // target field, stored for unbind, and given the listener, which takes three uses of one
        // lookup.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        // castView checks the found View against AppCompatImageView. It fails if the layout
        // declares an incompatible class under this id.
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
        // Keeping the reference here is what lets unbind remove the listener later.
        ivPlayView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after a click. A fast double tap, or taps on two bound buttons in the same instant,
        // therefore reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same method with itself as the argument. Telling
                // the buttons apart is left to the target's handler.
                target.onViewClicked(p0);
            }
        });
        // From here on, most views are bound without listeners, so the activity only reads or
        // updates them. Changes to click behaviour belong in the eight listener blocks alone.
        target.tvImgPosition = Utils.findRequiredViewAsType(source, R.id.tv_img_position, "field 'tvImgPosition'", AppCompatTextView.class);
        target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", AppCompatTextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", AppCompatTextView.class);
        target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tv_price_start, "field 'tvPriceStart'", AppCompatTextView.class);
        target.tvPriceAdviceDes = Utils.findRequiredViewAsType(source, R.id.tv_price_advice_des, "field 'tvPriceAdviceDes'", AppCompatTextView.class);
        target.tvPriceAdvice = Utils.findRequiredViewAsType(source, R.id.tv_price_advice, "field 'tvPriceAdvice'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", AppCompatTextView.class);
        // These two are bound as plain TextView rather than AppCompatTextView. The class given
        // here must stay assignable from the view the layout inflates.
        target.tv_min_qty_buy = Utils.findRequiredViewAsType(source, R.id.tv_min_qty_buy, "field 'tv_min_qty_buy'", TextView.class);
        target.tv_max_qty_buy = Utils.findRequiredViewAsType(source, R.id.tv_max_qty_buy, "field 'tv_max_qty_buy'", TextView.class);
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.llPriceTop = Utils.findRequiredViewAsType(source, R.id.ll_price_top, "field 'llPriceTop'", LinearLayout.class);
        target.llBannerIndicator = Utils.findRequiredViewAsType(source, R.id.ll_banner_indicator, "field 'llBannerIndicator'", LinearLayout.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        target.tvGoodsInfoTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_title_1, "field 'tvGoodsInfoTitle1'", AppCompatTextView.class);
        // The rg-prefixed goods-info views are bound as FlowLayout, not as a radio group. Changing
        // the layout element means changing this class argument together with the field type.
        target.rgGoodsInfo1 = Utils.findRequiredViewAsType(source, R.id.rg_goods_info_1, "field 'rgGoodsInfo1'", FlowLayout.class);
        target.llGoodsInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_info_1, "field 'llGoodsInfo1'", LinearLayout.class);
        target.tvGoodsInfoTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_title_2, "field 'tvGoodsInfoTitle2'", AppCompatTextView.class);
        target.rgGoodsInfo2 = Utils.findRequiredViewAsType(source, R.id.rg_goods_info_2, "field 'rgGoodsInfo2'", FlowLayout.class);
        target.llGoodsInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_goods_info_2, "field 'llGoodsInfo2'", LinearLayout.class);
        // rgUnit, unlike the rg fields above, is bound as AutoRadioGroup.
        target.rgUnit = Utils.findRequiredViewAsType(source, R.id.rg_unit, "field 'rgUnit'", AutoRadioGroup.class);
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", AppCompatTextView.class);
        // The subtraction button, the amount field bound just after it, and the addition button
        // sit together in the layout. Only the two buttons get listeners; etAmount is only bound
        // here.
        view = Utils.findRequiredView(source, R.id.ib_subtraction, "field 'ibSubtraction' and method 'onViewClicked'");
        target.ibSubtraction = Utils.castView(view, R.id.ib_subtraction, "field 'ibSubtraction'", AppCompatImageButton.class);
        ibSubtractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", AppCompatEditText.class);
        // The addition button gets the same forwarding listener as subtraction. Any per-button
        // difference must come from the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ib_addition, "field 'ibAddition' and method 'onViewClicked'");
        target.ibAddition = Utils.castView(view, R.id.ib_addition, "field 'ibAddition'", AppCompatImageButton.class);
        ibAdditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCurrentUnit = Utils.findRequiredViewAsType(source, R.id.tv_current_unit, "field 'tvCurrentUnit'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        target.llPriceAmount = Utils.findRequiredViewAsType(source, R.id.ll_price_amount, "field 'llPriceAmount'", LinearLayout.class);
        target.etUserMemo = Utils.findRequiredViewAsType(source, R.id.et_user_memo, "field 'etUserMemo'", AppCompatEditText.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.llMatch = Utils.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
        target.rvMatch = Utils.findRequiredViewAsType(source, R.id.rv_match, "field 'rvMatch'", RecyclerView.class);
        target.llSame = Utils.findRequiredViewAsType(source, R.id.ll_same, "field 'llSame'", LinearLayout.class);
        target.rvSame = Utils.findRequiredViewAsType(source, R.id.rv_same, "field 'rvSame'", RecyclerView.class);
        // The toolbar's back and share icons are clickable; tlHead, bound between them, gets no
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onViewClicked'");
        target.ivBarBack = Utils.castView(view, R.id.iv_bar_back, "field 'ivBarBack'", AppCompatImageView.class);
        ivBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_bar_share, "field 'ivBarShare' and method 'onViewClicked'");
        target.ivBarShare = Utils.castView(view, R.id.iv_bar_share, "field 'ivBarShare'", AppCompatImageView.class);
        ivBarShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The collect checkbox itself receives no listener. The click is bound on its llCollect
        // container below, so taps anywhere in that row go to onViewClicked.
        target.cvCollect = Utils.findRequiredViewAsType(source, R.id.cv_collect, "field 'cvCollect'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvCart and tvAddCart are text-only bindings. The clickable areas for these actions are
        // the llAddCart and llCart containers.
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_cart, "field 'llAddCart' and method 'onViewClicked'");
        target.llAddCart = Utils.castView(view, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
        llAddCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The nested scroll view and toolbar are bound like any other field. Nothing here links
        // them to each other or to the tab layout.
        target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", NestedScrollView.class);
        target.tvPriceMemo = Utils.findRequiredViewAsType(source, R.id.tv_price_memo, "field 'tvPriceMemo'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPriceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_price_current, "field 'tvPriceCurrent'", AppCompatTextView.class);
        target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", AppCompatTextView.class);
        target.tvCurrencyCurrent = Utils.findRequiredViewAsType(source, R.id.tv_currency_current, "field 'tvCurrencyCurrent'", AppCompatTextView.class);
        target.llParameter = Utils.findRequiredViewAsType(source, R.id.ll_parameter, "field 'llParameter'", LinearLayout.class);
        target.rvParameter = Utils.findRequiredViewAsType(source, R.id.rv_parameter, "field 'rvParameter'", RecyclerView.class);
        // Day, hour, minute and second are separate TextViews. cvTime, a CountdownView, is bound
        // alongside them, and nothing here connects their values.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_day_unit, "field 'tvDayUnit'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.llLimitBuy = Utils.findRequiredViewAsType(source, R.id.ll_limit_buy, "field 'llLimitBuy'", LinearLayout.class);
        target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
        // The last of the eight clickable views. A new clickable view needs its own field, a
        // listener block like this one, and matching cleanup lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onViewClicked'");
        target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
        llCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are bound without listeners until the end of the constructor.
        target.tvLimitBuyDes = Utils.findRequiredViewAsType(source, R.id.tv_limit_buy_des, "field 'tvLimitBuyDes'", TextView.class);
        target.ivGoodsStatus = Utils.findRequiredViewAsType(source, R.id.iv_goods_status, "field 'ivGoodsStatus'", ImageView.class);
        target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.llHandle = Utils.findRequiredViewAsType(source, R.id.ll_handle, "field 'llHandle'", LinearLayout.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
        target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
        target.llIntegralPay = Utils.findRequiredViewAsType(source, R.id.ll_integral_pay, "field 'llIntegralPay'", LinearLayout.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.tvStockBatch = Utils.findRequiredViewAsType(source, R.id.tv_stock_batch, "field 'tvStockBatch'", AppCompatTextView.class);
        // The last lookup; reaching here means every required view was found with a compatible
        // type.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    /**
     * Call this only after a completed constructor, and only once. After it runs, the eight View
     * fields are null, so a second call would fail at the first listener reset unless the base
     * call stops it sooner.
     */
    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(). Whatever the base does to
        // this.target, the nulling below still reaches the same activity.
        T target = this.target;

        // The base binding is released before this class clears its own fields, the reverse of the
        // constructor's order.
        super.unbind();

        // Each field the constructor assigned is reset to null, in the same order. The activity
        // then no longer holds references into the view hierarchy through these fields, and any
        // later use of them needs a null check.
        target.llHead = null;
        target.ivPlay = null;
        target.tvImgPosition = null;
        target.tvImgCount = null;
        target.banner = null;
        target.tvPrice = null;
        target.tvUnit = null;
        target.tvPriceStart = null;
        target.tvPriceAdviceDes = null;
        target.tvPriceAdvice = null;
        target.tvName = null;
        target.tvMemo = null;
        target.tv_min_qty_buy = null;
        target.tv_max_qty_buy = null;
        target.rvPromotion = null;
        target.llPrice = null;
        target.llPriceTop = null;
        target.llBannerIndicator = null;
        target.llPromotion = null;
        target.tvGoodsInfoTitle1 = null;
        target.rgGoodsInfo1 = null;
        target.llGoodsInfo1 = null;
        target.tvGoodsInfoTitle2 = null;
        target.rgGoodsInfo2 = null;
        target.llGoodsInfo2 = null;
        target.rgUnit = null;
        target.llUnit = null;
        target.tvStock = null;
        target.ibSubtraction = null;
        target.etAmount = null;
        target.ibAddition = null;
        target.tvCurrentUnit = null;
        target.tvAmount = null;
        target.tvTotalPrice = null;
        target.llPriceAmount = null;
        target.etUserMemo = null;
        target.llImg = null;
        target.rvImg = null;
        target.llMatch = null;
        target.rvMatch = null;
        target.llSame = null;
        target.rvSame = null;
        target.ivBarBack = null;
        target.tlHead = null;
        target.ivBarShare = null;
        target.cvCollect = null;
        target.llCollect = null;
        target.tvCart = null;
        target.tvAddCart = null;
        target.llAddCart = null;
        target.svParent = null;
        target.tvPriceMemo = null;
        target.toolbar = null;
        target.tvPriceCurrent = null;
        target.tvUnitCurrent = null;
        target.tvCurrencyCurrent = null;
        target.llParameter = null;
        target.rvParameter = null;
        target.tvDay = null;
        target.tvDayUnit = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.llLimitBuy = null;
        target.cvTime = null;
        target.llCart = null;
        target.tvLimitBuyDes = null;
        target.ivGoodsStatus = null;
        target.llFoot = null;
        target.ivCart = null;
        target.llHandle = null;
        target.tvIntegral = null;
        target.llIntegral = null;
        target.llIntegralPay = null;
        target.tvHot = null;
        target.tvStockBatch = null;
        target.tvTips = null;

        // The listener is removed before the reference is dropped, because once the field is null
        // there is no handle left to detach it with. Each pair below follows the same order.
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ibSubtractionView.setOnClickListener(null);
        ibSubtractionView = null;
        ibAdditionView.setOnClickListener(null);
        ibAdditionView = null;
        ivBarBackView.setOnClickListener(null);
        ivBarBackView = null;
        ivBarShareView.setOnClickListener(null);
        ivBarShareView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llAddCartView.setOnClickListener(null);
        llAddCartView = null;
        // Mirrors the eight listener blocks of the constructor one for one. Adding or removing a
        // clickable view means changing both places.
        llCartView.setOnClickListener(null);
        llCartView = null;
    }
}
