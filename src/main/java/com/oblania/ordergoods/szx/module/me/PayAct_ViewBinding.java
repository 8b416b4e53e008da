/*
 * Binds PayAct's list, name, account, rule and record views into its fields after the base
 * activity binding, and routes record clicks to onViewClicked through a debounced listener. unbind
 * clears all five fields and detaches that listener.
 */
package com.oblania.ordergoods.szx.module.me;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class PayAct_ViewBinding<T extends PayAct> extends BaseAct_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener from tv_record.
     */
    private View tvRecordClickView;

    public PayAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", AppCompatTextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", AppCompatTextView.class);
        // tv_record is looked up once and serves both as the tvRecord field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", AppCompatTextView.class);
        tvRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied to a local before super.unbind; the listener view is nulled below, so
        // unbind must not run twice.
        T target = this.target;
        super.unbind();
        target.listView = null;
        target.tvName = null;
        target.tvAccount = null;
        target.tvRule = null;
        target.tvRecord = null;
        tvRecordClickView.setOnClickListener(null);
        tvRecordClickView = null;
    }
}
