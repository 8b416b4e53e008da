/*
 * Binds the fragment's header views through ButterKnife. The constructor first lets the parent
 * binding run, then looks up each of the four text views by id. A view that is missing or of the
 * wrong type fails with a message naming the field. unbind reverses this: it runs the parent's
 * unbind, then clears the four fields so the fragment no longer holds those views.
 */
package com.oblania.ordergoods.szx.module.me.team;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class TeamInfoFra_ViewBinding<T extends TeamInfoFra> extends ListFra_ViewBinding<T> {
  public TeamInfoFra_ViewBinding(T target, View source) {
    super(target, source);

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", AppCompatTextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", AppCompatTextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() runs, so clearing the fields below does not depend on
    // this.target afterwards.
    T target = this.target;

    super.unbind();

    target.tvLevel = null;
    target.tvMember = null;
    target.tvIntegral = null;
    target.tvIncome = null;
  }
}
