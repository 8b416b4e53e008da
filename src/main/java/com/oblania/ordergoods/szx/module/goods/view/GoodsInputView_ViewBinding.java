/*
 * Binds GoodsInputView's widget fields to the views of its inflated layout and routes clicks to
 * onViewClicked. The constructor looks up each id, fails if a view is missing or of the wrong
 * type, and puts a debouncing click listener on the round add, minus, plus and opener views. It
 * keeps references to those four views so unbind can detach them. unbind nulls every bound field
 * and listener, and it can succeed only once.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.jalrovex.ui.XEditText;

public class GoodsInputView_ViewBinding<T extends GoodsInputView> implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * Views that have click listeners, kept only so unbind can remove them.
   */
  private View ivCircularAddView;

  private View ibSubtractionView;

  private View ibAdditionView;

  private View ivOpenMoreView;

  public GoodsInputView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using this description of the field and
    // method in its error message.
    view = Utils.findRequiredView(source, R.id.iv_circular_add, "field 'iv_circular_add' and method 'onViewClicked'");
    target.iv_circular_add = Utils.castView(view, R.id.iv_circular_add, "field 'iv_circular_add'", AppCompatImageView.class);
    ivCircularAddView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap on plus can step once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_subtraction, "field 'ib_subtraction' and method 'onViewClicked'");
    target.ib_subtraction = Utils.castView(view, R.id.ib_subtraction, "field 'ib_subtraction'", AppCompatImageButton.class);
    ibSubtractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_amount and the layout fields get no click handler here; their behaviour comes from the
    // listeners set in GoodsInputView.
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.ib_addition, "field 'ib_addition' and method 'onViewClicked'");
    target.ib_addition = Utils.castView(view, R.id.ib_addition, "field 'ib_addition'", AppCompatImageButton.class);
    ibAdditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_open_more = Utils.findRequiredViewAsType(source, R.id.ll_open_more, "field 'll_open_more'", LinearLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_more, "field 'iv_open_more' and method 'onViewClicked'");
    target.iv_open_more = Utils.castView(view, R.id.iv_open_more, "field 'iv_open_more'", AppCompatImageView.class);
    ivOpenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_disable = Utils.findRequiredViewAsType(source, R.id.ll_disable, "field 'll_disable'", LinearLayout.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", AppCompatImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_circular_add = null;
    target.ll_input = null;
    target.ib_subtraction = null;
    target.et_amount = null;
    target.ib_addition = null;
    target.ll_open_more = null;
    target.tv_amount = null;
    target.iv_open_more = null;
    target.ll_disable = null;
    target.iv_cart = null;
    target.tvTips = null;

    // Removing the listeners stops the views from reaching the target through onViewClicked.
    ivCircularAddView.setOnClickListener(null);
    ivCircularAddView = null;
    ibSubtractionView.setOnClickListener(null);
    ibSubtractionView = null;
    ibAdditionView.setOnClickListener(null);
    ibAdditionView = null;
    ivOpenMoreView.setOnClickListener(null);
    ivOpenMoreView = null;

    this.target = null;
  }
}
