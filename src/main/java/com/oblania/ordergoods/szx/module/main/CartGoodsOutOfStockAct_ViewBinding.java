/*
 * Connects CartGoodsOutOfStockAct's views after the parent ListAct_ViewBinding has done its own
 * binding. It looks up the two buttons, the footer and the header by id and stores them into the
 * activity's fields. Both buttons send their clicks through debouncing listeners to onViewClicked,
 * which dispatches on the view id. unbind reverses this by nulling the fields and removing the
 * listeners.
 */
package com.oblania.ordergoods.szx.module.main;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CartGoodsOutOfStockAct_ViewBinding<T extends CartGoodsOutOfStockAct> extends ListAct_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener set on each button.
   */
  private View btnGoodsView;
  private View btnCartView;

  public CartGoodsOutOfStockAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails when the id is missing, so the activity's layout must contain
    // btn_goods, btn_cart, ll_foot and tv_head.
    view = Utils.findRequiredView(source, R.id.btn_goods, "field 'btnGoods' and method 'onViewClicked'");
    target.btnGoods = Utils.castView(view, R.id.btn_goods, "field 'btnGoods'", AppCompatButton.class);
    btnGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btn_cart, "field 'btnCart'", AppCompatButton.class);
    btnCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local before super.unbind, so the fields below can still be reached
    // through it afterwards.
    T target = this.target;
    super.unbind();

    target.btnGoods = null;
    target.btnCart = null;
    target.llFoot = null;
    target.tvHead = null;

    // Once these listeners are removed, the button views no longer call back into the activity.
    btnGoodsView.setOnClickListener(null);
    btnGoodsView = null;
    btnCartView.setOnClickListener(null);
    btnCartView = null;
  }
}
