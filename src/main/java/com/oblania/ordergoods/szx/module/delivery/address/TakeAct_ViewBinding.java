/*
 * Binds the pickup screen's title, switch, map view and the city, area and street selectors from
 * the layout into the activity's fields. The three selectors all send clicks to the single
 * onViewClicked method through debouncing listeners, which drop repeated taps. unbind clears every
 * bound field and detaches the three listeners. A required view missing from the layout makes the
 * lookup throw.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class TakeAct_ViewBinding<T extends TakeAct> extends ListAct_ViewBinding<T> {
  private View tvCityView;
  private View tvAreaView;
  private View tvStreetView;

  public TakeAct_ViewBinding(final T target, View source) {
    super(target, source);

    // A single local is reused for each clickable view; each one is also saved in its own field
    // for unbind.
    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", AppCompatTextView.class);
    target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // Each selector shares onViewClicked, which tells them apart by view id; repeat clicks before
    // the next main-thread pass are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_street, "field 'tvStreet' and method 'onViewClicked'");
    target.tvStreet = Utils.castView(view, R.id.tv_street, "field 'tvStreet'", TextView.class);
    tvStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind so it can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.barTitle = null;
    target.cbSwitch = null;
    target.mvMap = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvStreet = null;

    // Each listener is removed so the views no longer reference the target through the click
    // callbacks.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvStreetView.setOnClickListener(null);
    tvStreetView = null;
  }
}
