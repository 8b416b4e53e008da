/*
 * Wires the GiftAct screen's views on top of what ListAct_ViewBinding binds. It looks up the
 * banner, the coupon list and the get button in the source view and stores them in the target's
 * fields. Button clicks go to the target's onViewClicked through a debouncing listener. unbind
 * lets the parent release its bindings, then clears these fields and detaches the click listener.
 */
package com.oblania.ordergoods.szx.module.promotion;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.banner.Banner;

public class GiftAct_ViewBinding<T extends GiftAct> extends ListAct_ViewBinding<T> {
  private View btnGetView;

  public GiftAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", AppCompatButton.class);
    // Kept here so unbind can still remove the click listener after target.btnGet has been
    // cleared.
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.banner = null;
    target.rvCoupon = null;
    target.btnGet = null;

    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}
