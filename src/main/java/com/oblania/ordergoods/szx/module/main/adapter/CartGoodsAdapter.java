/*
 * Shows shopping cart rows in a list and picks each row's layout from the item's type, using the
 * cart, gift, disabled and edit layouts. convert fills the parts every row shares, then the parts
 * for its type. It then registers taps on the select frame, the delete view and the content area,
 * so the adapter's child-click listener receives them. setSelect keeps at most one item marked
 * selected and refreshes only the rows whose state changed. The callback from setCallBack is
 * handed to GoodsAdapterHelper for editable rows, so it should be set before those rows bind.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapterHelper;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.view.FlowLayout;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.swipemenu.SwipeLayout;

public class CartGoodsAdapter extends BaseMultiAdapter<GoodsVo> {

    /**
     * This is the index into getData() of the item marked selected, or -1 for none. It can also
     * hold an out-of-range index passed to setSelect, which later calls simply skip.
     */
    private int currentSelectPosition = -1;
    private GoodsAdapter.CallBack callBack;

    /**
     * The list starts with null data. Each item's getItemType() must return one of the four keys
     * registered here, or it has no layout.
     */
    public CartGoodsAdapter() {
        super(null);
        addItemType(1, R.layout.item_goods_cart);
        addItemType(2, R.layout.item_goods_cart_gift);
        addItemType(3, R.layout.item_goods_cart_disable);
        addItemType(4, R.layout.item_goods_cart_edit);
    }

    /**
     * Unmarks the old selection and marks the new one, notifying only those two rows. Example with
     * 4 items and current 2: setSelect(3) unmarks item 2 and marks 3; setSelect(-1) then unmarks 3
     * and stores -1, leaving none selected. Indexes are positions in the current data, so they
     * point elsewhere if items are inserted or removed without a new call.
     */
    public void setSelect(int position) {
        if (currentSelectPosition >= 0 && currentSelectPosition < getData().size()) {
            getData().get(currentSelectPosition).setSelect(false);
            notifyItemChanged(currentSelectPosition);
        }
        if (position >= 0 && position < getData().size()) {
            getData().get(position).setSelect(true);
            notifyItemChanged(position);
        }
        currentSelectPosition = position;
    }

    @Override
    protected void convert(final BaseMyViewHolder helper, GoodsVo item) {

        // Rows whose FDisDel is 1 cannot be swiped open. For types 1 and 4 the same flag also
        // hides the select frame below while keeping its space.
        SwipeLayout slView = helper.getView(R.id.sl_parent);
        slView.setEnableSwipe(item.getFDisDel() != 1);


        final FrameLayout flSelect = helper.getView(R.id.fl_select);
        ConstraintLayout clContent = helper.getView(R.id.cl_content);
        // The selected state set by setSelect is drawn on the content area, so notifyItemChanged
        // alone is enough to update it.
        clContent.setSelected(item.isSelect());

        CheckBox cbSelect = helper.getView(R.id.cb_select);
        ImageView ivImg = helper.getView(R.id.iv_img);

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvAmountUnit = helper.getView(R.id.tv_amount_unit);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView tvTotalStr = helper.getView(R.id.tv_total_str);
        TextView tvPromotion = helper.getView(R.id.tv_promotion);
        TextView tvPromotionStr = helper.getView(R.id.tv_promotion_str);
        TextView tvMemo = helper.getView(R.id.tv_memo);
        ImageView ivGoodsStatus = helper.getView(R.id.iv_goods_status);
        TextView tvStock = helper.getView(R.id.tv_stock);
        // An empty or null stock text hides the label. This runs for every row type.
        if (TextUtils.isEmpty(item.getFStockQty())) {
            tvStock.setVisibility(View.GONE);
        } else {
            tvStock.setVisibility(View.VISIBLE);
            tvStock.setText(item.getFStockQty());
        }
        tvName.setText(item.getFName());
        ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);

        switch (item.getItemType()) {
            case 1:
                // Prices are hidden with INVISIBLE so the row keeps its layout. The amount fields
                // below are still filled.
                if (UserModel.isHidePrice()) {
                    tvPrice.setVisibility(View.INVISIBLE);
                    tvTotal.setVisibility(View.INVISIBLE);
                    tvTotalStr.setVisibility(View.INVISIBLE);
                }

                flSelect.setVisibility(item.getFDisDel() == 1 ? View.INVISIBLE : View.VISIBLE);
                cbSelect.setChecked(item.getFSelected() == 1);
                tvAmount.setText(item.getFQty());
                // Amounts are raw strings with a currency sign in front. When the discount amount
                // is empty both of its views are hidden, so the sign never shows alone.
                tvTotal.setText("\u00a5" + item.getFAmount());
                tvPromotion.setText("\u00a5" + item.getFYhAmount());
                tvPromotionStr.setVisibility(TextUtils.isEmpty(item.getFYhAmount()) ? View.GONE : View.VISIBLE);
                tvPromotion.setVisibility(TextUtils.isEmpty(item.getFYhAmount()) ? View.GONE : View.VISIBLE);
                tvAmountUnit.setText(item.getFAuxQty());
                tvPrice.setText(item.getFPrice());
                // The status image is chosen from FNoQtyImageID. Any value other than 0, 1 or 2
                // leaves the image as the recycled view last had it.
                switch (item.getFNoQtyImageID()) {
                    case 0:
                        ivGoodsStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_4);
                        break;
                    case 2:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_3);
                        break;
                }
                TextView tvIntegral = helper.getView(R.id.tv_integral);
                LinearLayout llIntegral = helper.getView(R.id.ll_integral);
                LinearLayout llIntegralPay = helper.getView(R.id.ll_integral_pay);
                // These views may be absent from the layout, so they are bound only when found.
                // tvIntegral is assumed to be present whenever llIntegral is.
                if (llIntegral != null) {
                    if (TextUtils.isEmpty(item.getFJd())) {
                        llIntegral.setVisibility(View.GONE);
                    } else {
                        llIntegral.setVisibility(View.VISIBLE);
                        tvIntegral.setText(item.getFJd());
                    }
                }
                if (llIntegralPay != null) {
                    llIntegralPay.setVisibility(item.getFJdPay() == 1 ? View.VISIBLE : View.GONE);
                }

                FlowLayout llPromotion = helper.getView(R.id.ll_promotion);
                if (llPromotion != null) {
                    // The labels are rebuilt on every bind because the view is recycled. Walking
                    // the list backwards while inserting at index 0 keeps list order: for labels
                    // A, B the loop adds B, then puts A in front, giving A, B.
                    llPromotion.removeAllViews();
                    for (int i = item.getFCxLabel().size() - 1; i >= 0; i--) {
                        View childView = View.inflate(mContext, R.layout.item_view_text_4, null);
                        llPromotion.addView(childView, 0);
                        TextView tvText = childView.findViewById(R.id.tv_text);
                        tvText.setText(item.getFCxLabel().get(i).getFValue());
                        // Two literal label texts get their own background and text color, and any
                        // other text uses the accent color. An item whose FNoQtyImageID is 2 then
                        // overrides only the background and keeps the color.
                        if ("新品".equals(tvText.getText())) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_1);
                            tvText.setTextColor(Color.parseColor("#0ab40a"));
                        } else if ("特价".equals(tvText.getText())) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_2);
                            tvText.setTextColor(Color.parseColor("#ff8503"));
                        } else {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_3);
                            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        }
                        if (item.getFNoQtyImageID() == 2) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_4);
                        }

                        // Layout params are read only after addView, because a view inflated with
                        // no parent has none until the parent assigns its defaults. They are then
                        // set to wrap content in both directions.
                        ViewGroup.LayoutParams params = childView.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        childView.setLayoutParams(params);
                    }
                }


                break;
            // Gift rows show only price, amount and status, with no selection, price hiding or
            // labels.
            case 2://赠品
                tvPrice.setText(item.getFPrice());
                tvAmount.setText(item.getFQty());
                switch (item.getFNoQtyImageID()) {
                    case 0:
                        ivGoodsStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_4);
                        break;
                    case 2:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_3);
                        break;
                }

                break;
            case 4:
                cbSelect.setChecked(item.getFSelected() == 1);
                flSelect.setVisibility(item.getFDisDel() == 1 ? View.INVISIBLE : View.VISIBLE);
                //可编辑
                GoodsAdapterHelper.initItemPage(true, helper, item, 5, 1, getRecyclerView(), callBack, mContext);
                break;
        }
        // This runs for every type, including 3, which otherwise gets only the shared binding
        // above. The taps reach the adapter's child-click listener with these ids.
        helper.addOnClickListener(R.id.fl_select).addOnClickListener(R.id.ll_del)
                .addOnClickListener(R.id.cl_content);

    }

    public void setCallBack(GoodsAdapter.CallBack callBack) {
        this.callBack = callBack;
    }
}
