/*
 * Binds one goods row of a RecyclerView, with the layout chosen by pageType. initItemPage is the
 * entry point: pageType 3 goes to table(), which binds a grid row; other page types fill badges,
 * promotion tags, stock, points and price, and call input() for every pageType except 1 and 2.
 * Both paths save a quantity by calling Api addCart through Helper.handleNet and report success
 * through GoodsAdapter.CallBack.amountChange. The item's submit flag stops a repeat save of the
 * same value. The static flag field mutes the table TextWatchers while table() writes into the
 * quantity field.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.view.FlowLayout;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.GrayTextView;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class GoodsAdapterHelper {


    /**
     * Many views are null-checked because each layout has only some of them, but iv_img, tv_name,
     * tv_price and tv_price_small must exist in every non-table layout. The flag argument only
     * decides whether iv_has_buy is updated: it is updated when flag is false.
     */
    public static void initItemPage(boolean flag, final BaseMyViewHolder helper, final GoodsVo item, int pageType, int inputViewType,
                                    final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack, final Context mContext) {
        if (pageType == 3) {//表格样式
            table(helper, item, recyclerView, callBack);
            return;
        }

        final GoodsInputView giv = helper.getView(R.id.giv);
        final LinearLayout ll_unit = helper.getView(R.id.ll_unit);
        final TextView tv_unit             = helper.getView(R.id.tv_unit);
        final TextView tv_unit_des         = helper.getView(R.id.tv_unit_des);
        final TextView tv_integral         = helper.getView(R.id.tv_integral);
        final TextView tv_stock            = helper.getView(R.id.tv_stock);
        final FlowLayout ll_promotion      = helper.getView(R.id.ll_promotion);         //新品 特价 等促销标签
        final LinearLayout ll_integral     = helper.getView(R.id.ll_integral);
        final LinearLayout ll_integral_pay = helper.getView(R.id.ll_integral_pay);      //可用积分
        final ImageView iv_has_buy         = helper.getView(R.id.iv_has_buy);  //已购商品标识
        final ImageView iv_goods_status    = helper.getView(R.id.iv_goods_status); //商品状态标识
        final TextView tv_attr             = helper.getView(R.id.tv_attr);
        final TextView tv_hot              = helper.getView(R.id.tv_hot);               //热度

        if (iv_has_buy != null && !flag) {
            iv_has_buy.setVisibility(item.getFHasBuy() == 1 ? View.VISIBLE : View.GONE);
        }

        if (iv_goods_status != null) {
            // FNoQtyImageID picks the status badge: 0 hides it, 2 shows ic_goods_status_3, and 1
            // shows ic_goods_status_4 only for the listed page types. Any other value leaves the
            // badge as a recycled row had it. Value 2 is also the value that grays the row further
            // down.
            switch (item.getFNoQtyImageID()) {
                case 0:
                    iv_goods_status.setVisibility(View.GONE);
                    break;
                case 1:
                    if (pageType == 3 || pageType == 5) {
                        iv_goods_status.setVisibility(View.VISIBLE);
                        iv_goods_status.setImageResource(R.mipmap.ic_goods_status_4);
                    } else {
                        iv_goods_status.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    iv_goods_status.setVisibility(View.VISIBLE);
                    iv_goods_status.setImageResource(R.mipmap.ic_goods_status_3);
                    break;
            }
        }

        // Each attribute adds FValue1 and then FValue2 with nothing between them, followed by a
        // newline. For example, [("Color","Red"),("Size","L")] becomes "ColorRed\nSizeL\n",
        // including the trailing newline.
        if (tv_attr != null && item.getFydhAttrib() != null) {
            StringBuilder builder = new StringBuilder();
            for (ValueStrVo valueStrVo : item.getFydhAttrib()) {
                builder.append(valueStrVo.getFValue1());
                builder.append(valueStrVo.getFValue2());
                builder.append("\n");
            }
            TextViewUtils.setText(tv_attr, builder.toString());
        }

        if (tv_stock != null) {
            // Stock text is shown when it is non-empty, and for pageType 5 it is shown even when
            // it is empty.
            if (!TextUtils.isEmpty(item.getFStockQty()) || pageType == 3 || pageType == 5) {
                tv_stock.setVisibility(View.VISIBLE);
                tv_stock.setText(item.getFStockQty());
            } else {
                tv_stock.setVisibility(View.GONE);
            }
        }

        if (tv_hot != null) {
            if (TextUtils.isEmpty(item.getFHotValue())) {
                tv_hot.setVisibility(View.GONE);
            } else {
                tv_hot.setVisibility(View.VISIBLE);
                tv_hot.setText(item.getFHotValue());
            }
        }

        // Old tags are removed first because a recycled row still holds the previous item's tags.
        // The loop walks the list from last to first and inserts each tag at index 0, so the final
        // order matches the list. For example, [A,B,C] adds C, then B before it, then A, giving
        // A,B,C.
        if (ll_promotion != null && item.getFCxLabel() != null) {
            ll_promotion.removeAllViews();
            for (int i = item.getFCxLabel().size() - 1; i >= 0; i--) {
                View inflate = View.inflate(mContext, R.layout.item_view_text_4, null);
                ll_promotion.addView(inflate, 0);

                TextView view = inflate.findViewById(R.id.tv_text);
                view.setText(item.getFCxLabel().get(i).getFValue());

                // The label text picks the style: "新品" is green, "特价" is orange, and any other
                // label uses the accent color. The grayed state (ID 2) then replaces only the
                // background and keeps the text color.
                if ("新品".equals(view.getText())) {
                    view.setBackgroundResource(R.drawable.img_bg_promotion_1);
                    view.setTextColor(Color.parseColor("#0ab40a"));
                } else if ("特价".equals(view.getText())) {
                    view.setBackgroundResource(R.drawable.img_bg_promotion_2);
                    view.setTextColor(Color.parseColor("#ff8503"));
                } else {
                    view.setBackgroundResource(R.drawable.img_bg_promotion_3);
                    view.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                }
                if (item.getFNoQtyImageID() == 2) {
                    view.setBackgroundResource(R.drawable.img_bg_promotion_4);
                }
                // The tag view is inflated with no parent, so its params are the defaults the
                // FlowLayout assigned in addView. They are then forced to wrap content in both
                // directions.
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                inflate.setLayoutParams(layoutParams);
            }
        }

        // tv_integral and ll_integral_pay are used here without null checks, so any layout that
        // has ll_integral must also contain both of them.
        if (ll_integral != null) {
            if (TextUtils.isEmpty(item.getFJd())) {
                ll_integral.setVisibility(View.GONE);
            } else {
                ll_integral.setVisibility(View.VISIBLE);
                tv_integral.setText(item.getFJd());
            }

            if (item.getFNoQtyImageID() == 2) {
                ll_integral.setBackgroundResource(R.drawable.img_bg_promotion_4);
                ll_integral_pay.setBackgroundResource(R.drawable.img_bg_promotion_4);
            } else {
                ll_integral.setBackgroundResource(R.drawable.img_bg_yellow_border_5);
                ll_integral_pay.setBackgroundResource(R.drawable.img_bg_yellow_border_5);
            }
        }

        if (ll_integral_pay != null) {
            ll_integral_pay.setVisibility(item.getFJdPay() == 1 ? View.VISIBLE : View.GONE);
        }

        final TextView tv_price_before = helper.getView(R.id.tv_price_before);
        if (tv_price_before != null) {
            // The original price is formatted as "¥%s" and struck through.
            TextViewUtils.setText(tv_price_before, item.getFBzkPrice(), "¥%s");
            TextViewUtils.setTextViewCenterLine(tv_price_before);
        }

        ImageView iv_img          = helper.getView(R.id.iv_img);
        TextView tv_name          = helper.getView(R.id.tv_name);
        TextView tv_deal_amount   = helper.getView(R.id.tv_deal_amount);

        TextView tv_currency      = helper.getView(R.id.tv_currency);
        TextView tv_price         = helper.getView(R.id.tv_price);
        TextView tv_price_small   = helper.getView(R.id.tv_price_small);
        TextView tv_price_note    = helper.getView(R.id.tv_price_note);
        TextView tv_price_start   = helper.getView(R.id.tv_price_start);


        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);

        tv_name.setText(item.getFName());
        tv_price.setText(item.getFPrice());
        tv_price_small.setText(item.getFUnit());

        // pageType 1 is display-only. It hides the quantity input and its labels, then returns, so
        // the graying and price-hiding steps below never run for it.
        if (pageType == 1) {

            tv_deal_amount.setVisibility(View.GONE);
            giv.setVisibility(View.GONE);
            tv_price_note.setVisibility(View.INVISIBLE);
            tv_price_start.setVisibility(View.INVISIBLE);

            tv_unit.setVisibility(View.INVISIBLE);
            tv_unit_des.setVisibility(View.INVISIBLE);
            return;

        } else if (pageType != 2) {

            input(helper, item, pageType, inputViewType, recyclerView, callBack, mContext, tv_deal_amount, tv_price_note, tv_price_start, tv_unit, tv_unit_des, giv, ll_unit);

        }

        // These calls run after input(), which has just made tv_price_start and tv_price_note
        // visible. "起" is set only when FStartChar is 1, and null is passed otherwise.
        TextViewUtils.setTextViewCenterLine(tv_price_start);  //原价划线
        TextViewUtils.setText(tv_price_start, item.getFBzkPrice(), "¥%s");
        TextViewUtils.setText(tv_price_note, item.getFStartChar() == 1 ? "起" : null); //起 字标识


        // Layouts name their content container differently, so ll_content_4 is tried first and
        // ll_content_des second. The container is grayed when FNoQtyImageID is 2.
        ViewGroup ll_content = helper.getView(R.id.ll_content_4);
        if (ll_content == null) {
            ll_content = helper.getView(R.id.ll_content_des);
        }
        if (ll_content != null) {
            ViewHelper.setGray(ll_content, item.getFNoQtyImageID() == 2);
        }


        // This block must stay last, because it overrides the visibilities set above and in
        // input(). The main price views become INVISIBLE so they keep their space, while the
        // struck-through prices become GONE.
        if (UserModel.isHidePrice()) {

            tv_price.setVisibility(View.INVISIBLE);
            tv_price_small.setVisibility(View.INVISIBLE);
            if (tv_currency != null) tv_currency.setVisibility(View.INVISIBLE);
            if (tv_price_note != null) tv_price_note.setVisibility(View.INVISIBLE);
            if (tv_price_before != null) tv_price_before.setVisibility(View.GONE);
            if (tv_price_start != null) tv_price_start.setVisibility(View.GONE);

        }

    }


    /**
     * Makes the input views visible again, which undoes the hiding a recycled pageType 1 row may
     * carry. It then fills the sale and unit texts, wires GoodsInputView's callbacks, decides
     * whether the input shows at all, and picks the input's mode for this item.
     */
    private static void input(final BaseMyViewHolder helper, final GoodsVo item,
                              int pageType, int inputViewType,
                              final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack,
                              Context mContext,
                              TextView tv_deal_amount, TextView tv_price_note, TextView tv_price_start,
                              final TextView tv_unit, final TextView tv_unit_des,
                              final GoodsInputView giv,
                              final LinearLayout ll_unit) {

        tv_deal_amount.setVisibility(View.VISIBLE);
        giv.setVisibility(View.VISIBLE);
        tv_price_note.setVisibility(View.VISIBLE);
        tv_price_start.setVisibility(View.VISIBLE);

        tv_unit.setVisibility(View.VISIBLE);
        tv_unit_des.setVisibility(View.VISIBLE);

        TextViewUtils.setText(tv_deal_amount, item.getFSaleInfo());
        TextViewUtils.setText(tv_unit, item.getFBuyUnit());
        TextViewUtils.setText(tv_unit_des, item.getFBuyUnitDesc());


        // When FEditUnit is 1, the unit label is marked selected and colored with the assistant
        // color. Otherwise it is deselected and shown in light gray.
        if (item.getFEditUnit() == 1) {
            tv_unit.setSelected(true);
            tv_unit.setTextColor(ContextCompat.getColor(mContext, R.color.colorAssistant));
            tv_unit_des.setTextColor(ContextCompat.getColor(mContext, R.color.colorAssistant));
        } else {
            tv_unit.setSelected(false);
            tv_unit.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_light_gray));
            tv_unit_des.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_light_gray));
        }
        // This must follow the setTextColor calls above, so the GrayTextView records the color
        // chosen for this item rather than the color from a previous bind.
        if (tv_unit instanceof GrayTextView) {
            ((GrayTextView) tv_unit).setInitialColor(tv_unit.getTextColors());
        }
        if (tv_unit_des instanceof GrayTextView) {
            ((GrayTextView) tv_unit_des).setInitialColor(tv_unit_des.getTextColors());
        }


        giv.setCallBack(new GoodsInputView.SimpleCallBack() {
            // Mode callbacks from GoodsInputView adjust the unit labels and the input's top
            // margin. Shopping and input modes use a 31dp top margin, while more and add modes use
            // none and hide the unit labels.
            @Override
            public void hasFocusView(View v) {
                if (callBack != null) {
                    callBack.hasFocusView(v);
                }
            }

            @Override
            public void showShopping() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                MarginLayoutParams layoutParams = (MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, DimenUtils.dp2px(31), 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void showInput() {
                // In input mode the unit labels follow the input's own visibility, so a hidden
                // input never shows stray unit text.
                if (giv.getVisibility() == View.VISIBLE) {
                    tv_unit.setVisibility(View.VISIBLE);
                    tv_unit_des.setVisibility(View.VISIBLE);
                } else {
                    tv_unit.setVisibility(View.GONE);
                    tv_unit_des.setVisibility(View.GONE);
                }
                MarginLayoutParams layoutParams = (MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, DimenUtils.dp2px(31), 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void showMore() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                MarginLayoutParams layoutParams = (MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void showAdd() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                MarginLayoutParams layoutParams = (MarginLayoutParams) giv.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                giv.setLayoutParams(layoutParams);
            }

            @Override
            public void save(String FShoppingQtyV) {

                // Each call to save ends in exactly one GoodsAdapter.subCompleteCount call. That
                // call happens immediately when the item is already submitted, or otherwise in
                // doSuccess or doFail.
                if (item.isSubmit()) {
                    GoodsAdapter.subCompleteCount();
                    PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                    return;
                }

                // The item is marked submitted before the request starts, so repeated save calls
                // for it are skipped. Both FShoppingQtyV and FStockQtyCheck must parse as decimals
                // for the comparison below.
                item.setSubmit(true);
                // When the requested quantity is within FStockQtyCheck, the status ID is reset to
                // 0 so the next bind no longer grays the row. For example, 3 against 5 resets it,
                // while 6 against 5 leaves it unchanged.
                if (new BigDecimal(FShoppingQtyV).compareTo(new BigDecimal(item.getFStockQtyCheck())) <= 0) {
                    item.setFNoQtyImageID(0);
                }
                Flowable<ResponseVo<GoodsSaveVo>> addCart =
                        Api.getApiService()
                        .addCart(item.getFItemID(),
                                item.getFItemID(),
                                "", "", item.getFUnitEntryID(),
                                item.getFExchange(),
                                FShoppingQtyV,
                                item.getFBzkPriceV(),
                                item.getFPriceV(),
                                "",
                                item.getFSdyhBillID(),
                                item.getFUseHisprice(),
                                UserModel.getUser().getFStockID(),
                                0,
                                item.getFQtyMemo());

                Helper.handleNet(addCart, new NetCallBack<GoodsSaveVo>() {

                    @Override
                    public void doSuccess(GoodsSaveVo t) {

                        // When the server sets FUpdatePrice to 1, its price and unit replace the
                        // item's values if either differs. This path does not rebind the row; the
                        // changed item reaches amountChange.
                        if(t.getFUpdatePrice()==1){
                            if(!item.getFPrice().equals(t.getFPrice())
                                    || !item.getFUnit().equals(t.getFUnit())){
                                item.setFPrice(t.getFPrice());
                                item.setFUnit(t.getFUnit());
                            }
                        }

                        if (callBack != null) {
                            // The position is read when the response arrives, so it reflects the
                            // row's current place in the list rather than its place at bind time.
                            callBack.amountChange(item, helper.getAdapterPosition());
                        }

                        GoodsAdapter.subCompleteCount();
                        PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");

                    }

                    @Override
                    public void doFail(ResponseVo<GoodsSaveVo> responseVo) {
                        super.doFail(responseVo);
                        GoodsAdapter.subCompleteCount();
                        PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                    }

                });

            }

        });
        // Input visibility depends on pageType: 4 hides the input, 5 shows it, and every other
        // type follows the user's InputQtyBtnVisible setting.
        if (pageType == 4) {
            giv.setVisibility(View.GONE);
        } else if (pageType == 5) {
            giv.setVisibility(View.VISIBLE);
        } else {
            //BtnVisible 1显示 0 不显示
            if (UserModel.getUser().getInputQtyBtnVisible() == 1) {
                giv.setVisibility(View.VISIBLE);
            } else {
                giv.setVisibility(View.GONE);
            }
        }

        // inputViewType 1 writes 0 into the item's multi-attribute field. This changes the model
        // itself, so the plain show(item) mode is used below.
        if (inputViewType == 1) {
            item.setFMuliAttrib(0);
        }

        // The mode is chosen in order of priority: the grayed state (ID 2) wins, then
        // multi-attribute, then the regular quantity input. initListener runs only after the mode
        // is set.
        if (item.getFNoQtyImageID() == 2) {
            giv.showShopping();//无货
        } else if (item.getFMuliAttrib() == 1) {
            giv.showMore(item);//多属性
        } else {
            giv.show(item);
        }
        giv.initListener();

        // 注册点击事件
        if (pageType == 0 || pageType == 5) {
            // Child click IDs are registered only for page types 0 and 5, so the adapter's child
            // click listener receives these IDs only on those pages.
            helper.addOnClickListener(R.id.ll_unit);
            helper.addOnClickListener(R.id.iv_img);
            helper.addOnClickListener(R.id.ll_go);
            helper.addOnClickListener(R.id.ll_des);
            helper.addOnClickListener(R.id.ll_del);
        }

    }


    /*region table*/

    // 绑定数据时屏蔽输入监听
    private static boolean flag;

    /**
     * Binds a grid row. The plus and minus buttons edit et_amount; the TextWatcher checks the new
     * text, stores it in the item, and after a 500ms pause sends addCart. Only the watcher ever
     * saves, so the buttons save indirectly by changing the text.
     */
    private static void table(final BaseMyViewHolder helper,
                              final GoodsVo item,
                              final RecyclerView recyclerView,
                              final GoodsAdapter.CallBack callBack) {

        final ImageView iv_sub = helper.getView(R.id.iv_sub);
        final ImageView iv_add = helper.getView(R.id.iv_add);
        final ImageView iv_img = helper.getView(R.id.iv_img);
        final TextView tv_name = helper.getView(R.id.tv_name);
        final TextView tv_price = helper.getView(R.id.tv_price);
        final TextView tv_unit = helper.getView(R.id.tv_unit);
        final LinearLayout ll_head = helper.getView(R.id.ll_head);
        final EditText et_amount = helper.getView(R.id.et_amount);

        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
        helper.addOnClickListener(R.id.ll_price).addOnClickListener(R.id.ll_info);

        tv_unit.setText(item.getFBuyUnit());

        ImageView iv_remark = helper.getView(R.id.iv_remark);
        if (TextUtils.isEmpty(item.getFUserMemo())) {
            iv_remark.setVisibility(View.GONE);
        } else {
            iv_remark.setVisibility(View.VISIBLE);
        }

        // In the grayed state (ID 2), the texts turn gray and the quantity controls are hidden.
        // INVISIBLE keeps their space, and only the unit label collapses.
        if (item.getFNoQtyImageID() == 2) {
            tv_name.setTextColor(Color.parseColor("#999999"));
            tv_price.setTextColor(Color.parseColor("#999999"));
            iv_add.setVisibility(View.INVISIBLE);
            et_amount.setVisibility(View.INVISIBLE);
            tv_unit.setVisibility(View.GONE);
            iv_sub.setVisibility(View.INVISIBLE);
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_price.setTextColor(Color.parseColor("#666666"));
            iv_add.setVisibility(View.VISIBLE);
            et_amount.setVisibility(View.VISIBLE);
            tv_unit.setVisibility(View.VISIBLE);
            iv_sub.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.et_amount);

        tv_name.setText(item.getFName());
        tv_price.setText("¥" + item.getFPrice() + item.getFUnit());

        // The column header is shown only on the row at adapter position 0.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == 0) {
            ll_head.setVisibility(View.VISIBLE);
        } else {
            ll_head.setVisibility(View.GONE);
        }


        // FShoppingQtyV must be a decimal string here, because it is parsed before any of it is
        // displayed.
        double doubleValue = new BigDecimal(item.getFShoppingQtyV()).doubleValue();

        // At this point the watcher from this EditText's previous bind is still attached, since it
        // is removed further down. Setting flag first makes that watcher return early, so binding
        // does not trigger a save.
        GoodsAdapterHelper.flag = true;

        et_amount.setText(item.getFShoppingQtyV());

        if (item.getFShoppingQtyV().equals("0")) {
            tv_unit.setVisibility(View.GONE);
        } else {
            tv_unit.setVisibility(View.VISIBLE);
        }

        // The cursor is moved to the end of the quantity. An exception from setSelection is logged
        // instead of stopping the bind.
        try {
            int selectionLength = item.getFShoppingQtyV().length();
            et_amount.setSelection(selectionLength);
        } catch (Exception e) {
            PLog.e(e.toString());
        }

        // A quantity of zero or less shows an empty field and hides the minus button. This still
        // runs while flag is true, so no save follows.
        if (doubleValue <= 0) {
            et_amount.setText("");
            iv_sub.setVisibility(View.INVISIBLE);
        } else {
            iv_sub.setVisibility(View.VISIBLE);
        }

        // An empty field counts as 0, and the result is compared with FStockQtyCheck. For example,
        // with "4" and a check of "4", the new value 5 exceeds 4, so a toast shows and the field
        // stays "4". When the value fits, setText triggers the watcher, which saves it.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strSrc = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(strSrc)) strSrc = "0";

                String str = new BigDecimal(strSrc).add(new BigDecimal(1)).toString();

                if (new BigDecimal(str).compareTo(new BigDecimal(item.getFStockQtyCheck())) > 0) {
                    ToastManager.show(item.getFOverQtyActionText());
                } else {
                    et_amount.setText(str);
                    et_amount.setVisibility(View.VISIBLE);
                    tv_unit.setVisibility(View.VISIBLE);
                    iv_sub.setVisibility(View.VISIBLE);
                }


            }
        });

        // For example, "1" becomes 0, so the field is cleared and the minus button and unit are
        // hidden, while "2.5" becomes "1.5". Clearing the field sends "" to the watcher, which
        // saves 0.
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strSrc = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(strSrc)) strSrc = "0";

                String str = new BigDecimal(strSrc).subtract(new BigDecimal(1)).toString();

                if (new BigDecimal(str).doubleValue() <= 0) {
                    et_amount.setText(null);

                    iv_sub.setVisibility(View.INVISIBLE);
                    tv_unit.setVisibility(View.GONE);
                } else {

                    et_amount.setText(str);
                    tv_unit.setVisibility(View.VISIBLE);

                }
            }
        });


        // Only edits made after this point reach the watchers.
        flag = false;
        // 复用的行先移除上次绑定的监听
        if (et_amount.getTag(R.id.et_amount) instanceof TextWatcher) {
            // The watcher is stored as a tag under et_amount's ID, so the next bind of this
            // recycled view can remove it. Without this, watchers would pile up and one edit would
            // start several saves.
            et_amount.removeTextChangedListener((TextWatcher) et_amount.getTag(R.id.et_amount));
        }
        TextWatcher watcher = new TextWatcher() {

            // These fields belong to this one watcher: the text before the change, the time of the
            // last accepted edit, and the pending save timer.
            private String beforeStr;
            private long lastEditTime;
            private DisposableObserver saveTimeObserver;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (flag) return;

                String str = s.toString();
                // If the text did not actually change, nothing is done.
                if (str.equals(beforeStr)) return;

                try {
                    int length = str.length();
                    et_amount.setSelection(length);
                } catch (Exception e) {
                    PLog.e(e.toString());
                }

                // An empty field or a lone "." counts as 0. A negative value clears the field
                // instead, and the watcher then runs again with "" and saves 0.
                if (TextUtils.isEmpty(str) || ".".equals(str)) {
                    str = "0";
                } else if (new BigDecimal(str).compareTo(new BigDecimal(0)) < 0) {
                    et_amount.setText(null);
                    return;
                }


                String fStockQtyCheck = item.getFStockQtyCheck();
                // Text over the stock limit is replaced with beforeStr. That write runs this
                // watcher again with the old value, which passes the check and is stored. The
                // toast is posted so that it shows after the current change finishes.
                if (new BigDecimal(str).compareTo(new BigDecimal(fStockQtyCheck)) > 0) {
                    et_amount.setText(beforeStr);
                    et_amount.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.show(item.getFOverQtyActionText());
                        }
                    });
                    return;
                }

                // Clearing submit lets the pending timer send the new quantity.
                item.setSubmit(false);
                item.setFShoppingQtyV(str);

                // 500ms 内连续输入时取消上一次的保存
                if (System.currentTimeMillis() - lastEditTime < 500
                        && saveTimeObserver != null
                        && !saveTimeObserver.isDisposed()) {
                    // The pending save is cancelled only when the previous edit came less than
                    // 500ms ago, because an older timer has already fired. For example, edits at
                    // 0ms and 300ms cancel the first save, and only one request goes out at 800ms.
                    saveTimeObserver.dispose();
                }

                saveTimeObserver = new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {

                        // This is guarded by submit, so a timer whose value has already been sent
                        // does not send it again.
                        if (item.isSubmit()) return;
                        item.setSubmit(true);

                        // The quantity is read from the item when the timer fires, so the latest
                        // accepted value is the one sent.
                        Flowable<ResponseVo<GoodsSaveVo>> addCart =
                                Api.getApiService()
                                .addCart(item.getFItemID(),
                                        item.getFItemID(),
                                        "", "", item.getFUnitEntryID(),
                                        item.getFExchange(),
                                        item.getFShoppingQtyV(),
                                        item.getFBzkPriceV(),
                                        item.getFPriceV(),
                                        "",
                                        item.getFSdyhBillID(),
                                        item.getFUseHisprice(),
                                        UserModel.getUser().getFStockID(),
                                        0,
                                        item.getFQtyMemo());

                        Helper.handleNet(addCart, new NetCallBack<GoodsSaveVo>() {

                            @Override
                            public void doSuccess(GoodsSaveVo t) {

                                // A changed price or unit triggers notifyItemChanged, which
                                // rebinds the row with the new text. That rebind also resets flag
                                // and replaces this watcher.
                                if(t.getFUpdatePrice()==1){
                                    if(!item.getFPrice().equals(t.getFPrice())
                                            || !item.getFUnit().equals(t.getFUnit())){
                                        item.setFPrice(t.getFPrice());
                                        item.setFUnit(t.getFUnit());
                                        recyclerView.getAdapter().notifyItemChanged(helper.getAdapterPosition());
                                    }
                                }

                                if (callBack != null) {
                                    callBack.amountChange(item, helper.getAdapterPosition());
                                }

                            }

                        });

                    }

                    // Errors from the timer are ignored, and request failures are left to
                    // handleNet's default doFail.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                };


                // The timer result is delivered on the main thread, so onNext can touch the views
                // and the item directly.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saveTimeObserver);

                lastEditTime = System.currentTimeMillis();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The watcher is attached last and recorded in the tag, so the next bind can find and
        // remove it.
        et_amount.addTextChangedListener(watcher);
        et_amount.setTag(R.id.et_amount, watcher);


    }
    /*endregion*/
}
