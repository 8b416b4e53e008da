/*
 * Binds a NavigationBar's five tappable slots, named one, two, main, three and four, plus the
 * image and label of each slot except main, which is a single ImageView. Every slot container
 * forwards taps to the one onViewClicked method through ButterKnife's debouncing listener, so that
 * method must branch on the view id. MainAct hangs the cart badge on three_img and calls
 * onViewClicked directly to select tabs, which skips the debounce. unbind clears the thirteen
 * target fields and the five listeners, and throws on a second call.
 */
package com.oblania.ordergoods.szx.module.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class NavigationBar_ViewBinding<T extends NavigationBar> implements Unbinder {
  protected T target;

  /**
   * The five clicked views are kept so unbind can detach their listeners; the target fields are
   * nulled before that, so these references are still needed.
   */
  private View viewOne;

  private View viewTwo;

  private View viewMain;

  private View viewThree;

  private View viewFour;

  public NavigationBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each slot is looked up once and used for both the field and the listener; a missing id or a
    // wrong view type throws, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onViewClicked'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", LinearLayout.class);
    viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", ImageView.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'oneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onViewClicked'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", LinearLayout.class);
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twoImg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'twoImg'", ImageView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.two_text, "field 'twoText'", TextView.class);
    // The centre slot is bound as an ImageView and has no separate image or text fields.
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onViewClicked'");
    target.main = Utils.castView(view, R.id.main, "field 'main'", ImageView.class);
    viewMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onViewClicked'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", LinearLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.threeImg = Utils.findRequiredViewAsType(source, R.id.three_img, "field 'threeImg'", ImageView.class);
    target.threeText = Utils.findRequiredViewAsType(source, R.id.three_text, "field 'threeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'onViewClicked'");
    target.four = Utils.castView(view, R.id.four, "field 'four'", LinearLayout.class);
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fourImg = Utils.findRequiredViewAsType(source, R.id.four_img, "field 'fourImg'", ImageView.class);
    target.fourText = Utils.findRequiredViewAsType(source, R.id.four_text, "field 'fourText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.one = null;
    target.oneImg = null;
    target.oneText = null;
    target.two = null;
    target.twoImg = null;
    target.twoText = null;
    target.main = null;
    target.three = null;
    target.threeImg = null;
    target.threeText = null;
    target.four = null;
    target.fourImg = null;
    target.fourText = null;

    // Listeners are removed so the views no longer hold the callbacks, which reference target.
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewMain.setOnClickListener(null);
    viewMain = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;

    this.target = null;
  }
}
