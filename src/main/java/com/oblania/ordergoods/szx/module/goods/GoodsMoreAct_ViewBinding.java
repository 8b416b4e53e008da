/*
 * Binds the banner and header layout of the more-goods screen into its activity on top of the
 * shared list binding, and clears both fields again on unbind.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.banner.Banner;

public class GoodsMoreAct_ViewBinding<T extends GoodsMoreAct> extends ListAct_ViewBinding<T> {

  public GoodsMoreAct_ViewBinding(T target, View source) {
    super(target, source);

    // Both lookups throw if the id is missing from the layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.banner = null;
    target.llHead = null;
  }
}
