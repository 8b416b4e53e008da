/*
 * Binds the views of a BaseTabPromotionAct layout to the activity's fields on top of what the
 * parent list binding sets up, and clears them again on unbind. The constructor looks up each view
 * by id in the given root view using Butter Knife's Utils, which fails at bind time if a required
 * view is missing or has the wrong type.
 */
package com.oblania.ordergoods.szx.module.promotion;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BaseTabPromotionAct_ViewBinding<T extends BaseTabPromotionAct> extends ListAct_ViewBinding<T> {

  public BaseTabPromotionAct_ViewBinding(T target, View source) {
    // Runs first so the parent binding stores the target and binds its own list views before these
    // extra fields are set.
    super(target, source);

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", AppCompatTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    target.ivGradientDivider = Utils.findRequiredViewAsType(source, R.id.iv_gradient_divider, "field 'ivGradientDivider'", AppCompatImageView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    // The mask is bound as a plain View, so it needs no type cast.
    target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
  }

  @Override
  public void unbind() {
    // Keeps the target in a local variable so the fields below can still be nulled, whatever
    // super.unbind() does to this.target.
    T target = this.target;
    super.unbind();

    target.tvTop = null;
    target.ivImg = null;
    target.rvHead = null;
    target.tvHeadTitle = null;
    target.ivMore = null;
    target.ivGradientDivider = null;
    target.clContent = null;
    target.vMask = null;
  }
}
