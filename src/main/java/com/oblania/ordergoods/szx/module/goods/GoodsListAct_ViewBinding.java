/*
 * Wires the goods list screen's views into fields of its activity and sends clicks on four of them
 * to one handler, building on the shared list binding. The constructor lets the superclass bind
 * first, then looks up each required view by id. unbind reverses both steps: it clears the fields
 * and detaches the four listeners through the views it kept.
 */
package com.oblania.ordergoods.szx.module.goods;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DragFloatActionButton;

public class GoodsListAct_ViewBinding<T extends GoodsListAct> extends ListAct_ViewBinding<T> {
  /**
   * Clickable views are also kept here, so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View flAll1View;
  private View ivMoreView;
  private View ivImgView;
  private View fbView;

  public GoodsListAct_ViewBinding(final T target, View source) {
    // The superclass binds the views shared by list screens before this subclass adds its own.
    super(target, source);

    // Each required lookup fails with the quoted field description if the id is absent from the
    // layout, so a layout change that drops a view breaks at bind time instead of later.
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.tvAll1 = Utils.findRequiredViewAsType(source, R.id.tv_all_1, "field 'tvAll1'", AppCompatTextView.class);
    View view;
    // For clickable views the raw View is looked up once, cast for the field, and kept for setting
    // and later removing the listener.
    view = Utils.findRequiredView(source, R.id.fl_all_1, "field 'flAll1' and method 'onViewClicked'");
    target.flAll1 = Utils.castView(view, R.id.fl_all_1, "field 'flAll1'", FrameLayout.class);
    flAll1View = view;
    // The debouncing listener drops rapid repeat clicks. flAll1, ivMore, ivImg and fb all call the
    // same onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vMaskAll and vLineAll need no specific type, so they stay plain View.
    target.vMaskAll = Utils.findRequiredView(source, R.id.v_mask_all, "field 'vMaskAll'");
    target.vLineAll = Utils.findRequiredView(source, R.id.v_line_all, "field 'vLineAll'");
    view = Utils.findRequiredView(source, R.id.fb, "field 'fb' and method 'onViewClicked'");
    target.fb = Utils.castView(view, R.id.fb, "field 'fb'", DragFloatActionButton.class);
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind(), so the clearing below does not depend
    // on what the superclass leaves in this.target.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to the view tree.
    target.rvHead = null;
    target.tvAll1 = null;
    target.flAll1 = null;
    target.ivMore = null;
    target.llClass = null;
    target.ivImg = null;
    target.vMaskAll = null;
    target.vLineAll = null;
    target.fb = null;

    // Removing each listener ends the reference from the view back to the target, held by the
    // anonymous listener.
    flAll1View.setOnClickListener(null);
    flAll1View = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    fbView.setOnClickListener(null);
    fbView = null;
  }
}
