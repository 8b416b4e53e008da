/*
 * Finds eight of a BillDetailsAct's views by id in the source layout and stores them in its
 * fields, on top of whatever ListAct_ViewBinding binds, which happens first through the super
 * constructor. unbind runs the base unbind and then sets every field it set back to null. The
 * constructor must run before unbind, because unbind reads the target stored by the base binding.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BillDetailsAct_ViewBinding<T extends BillDetailsAct> extends ListAct_ViewBinding<T> {
    public BillDetailsAct_ViewBinding(T target, View source) {
        super(target, source);
        // If any id is missing from the layout, or its view is of another type, the lookup fails
        // with an exception that names the field.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        target.ivBuyAgain = Utils.findRequiredViewAsType(source, R.id.iv_buy_again, "field 'ivBuyAgain'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the fields below can still
        // be cleared after the base class has finished its own unbinding.
        T target = this.target;

        super.unbind();

        // These eight nulls match the eight lookups in the constructor one to one.
        target.tvDes = null;
        target.tvAmount = null;
        target.tvMoney = null;
        target.tvSum = null;
        target.tvRemark = null;
        target.ivBuyAgain = null;
        target.rvList = null;
        target.tvImg = null;
    }
}
