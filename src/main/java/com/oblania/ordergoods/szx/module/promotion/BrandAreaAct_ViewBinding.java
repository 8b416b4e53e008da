/*
 * Connects BrandAreaAct's header views to its fields and routes clicks on iv_more to onViewClicked
 * through a debouncing listener. unbind runs the base unbinding, clears those fields and removes
 * the listener.
 */
package com.oblania.ordergoods.szx.module.promotion;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BrandAreaAct_ViewBinding<T extends BrandAreaAct> extends ListAct_ViewBinding<T> {

  private View ivMoreView;

  public BrandAreaAct_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails with the quoted field name if the layout lacks the id.
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.rvHeadSecond = Utils.findRequiredViewAsType(source, R.id.rv_head_second, "field 'rvHeadSecond'", RecyclerView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    // The view is kept in ivMoreView as well as in the field, so unbind can remove its click
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so this method keeps the target whose fields it clears below.
    T target = this.target;
    super.unbind();

    target.rvHead = null;
    target.ivImg = null;
    target.llClass = null;
    target.rvHeadSecond = null;
    target.llBrand = null;
    target.ivMore = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
