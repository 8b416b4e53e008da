/*
 * Binds the address screen's views to the activity's fields and forwards clicks from the four rows
 * and the confirm button to onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type and installs a debouncing listener. Each clickable view is kept in a field so
 * that unbind can detach its listener and drop every reference the binding placed on the target.
 */
package com.oblania.ordergoods.szx.module.launch;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class AddressSelectAct_ViewBinding<T extends AddressSelectAct> extends BaseAct_ViewBinding<T> {
	/**
	 * These hold the clickable views only so that unbind can remove their listeners. The text
	 * views have no listener, so they need no field here.
	 */
	private View llProvinceClick;
	private View llCityClick;
	private View llAreaClick;
	private View llStreetClick;
	private View tvConfirmClick;

	/**
	 * Each findRequired call fails with an exception whose message names the field or method in
	 * the description string, so the layout must contain every one of these ids.
	 */
	public AddressSelectAct_ViewBinding(final T target, View source) {
		super(target, source);

		target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", AppCompatTextView.class);
		// view is reused for every clickable lookup: it is cast into the target field and also
		// kept as the click holder.
		View view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onViewClicked'");
		target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
		llProvinceClick = view;
		// The debouncing listener drops rapid repeat clicks before calling onViewClicked, which
		// keeps a double tap from starting two lookups or two pickers.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
		target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
		llCityClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
		target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
		llAreaClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.ll_street, "field 'llStreet' and method 'onViewClicked'");
		target.llStreet = Utils.castView(view, R.id.ll_street, "field 'llStreet'", LinearLayout.class);
		llStreetClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The confirm button has no separate text view field lookup; its one view serves as both
		// the bound field and the click source.
		view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
		target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
		tvConfirmClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// The target is read into a local first, so the field clearing below works from that copy
		// rather than from the base class's state after super.unbind.
		T target = this.target;

		super.unbind();

		target.tvProvince = null;
		target.llProvince = null;
		target.tvCity = null;
		target.llCity = null;
		target.tvArea = null;
		target.llArea = null;
		target.tvStreet = null;
		target.llStreet = null;
		target.tvConfirm = null;

		// Each stored view first loses its listener and is then dropped, so the views no longer
		// reach the activity once unbound.
		llProvinceClick.setOnClickListener(null);
		llProvinceClick = null;

		llCityClick.setOnClickListener(null);
		llCityClick = null;

		llAreaClick.setOnClickListener(null);
		llAreaClick = null;

		llStreetClick.setOnClickListener(null);
		llStreetClick = null;

		tvConfirmClick.setOnClickListener(null);
		tvConfirmClick = null;

	}
}
