/*
 * Finds the tab strip and the view pager by id and assigns them to a TabAct, failing if either is
 * missing or of the wrong type. unbind runs the base unbind and then clears both fields.
 */
package com.oblania.ordergoods.szx.base;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.oblania.ordergoods.R;

public class TabAct_ViewBinding<T extends TabAct> extends BaseAct_ViewBinding<T> {
  public TabAct_ViewBinding(T target, View source) {
    super(target, source);

    target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabAct target = this.target;

    super.unbind();
    target.tlHead = null;
    target.vpContent = null;
  }
}
