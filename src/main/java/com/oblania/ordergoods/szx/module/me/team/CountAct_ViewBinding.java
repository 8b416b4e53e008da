/*
 * Connects the statistics screen to its layout. Each field is looked up by id and cast to its
 * declared type. The four tappable views, both date labels, the grouping label and the calendar
 * icon, get debouncing click listeners that forward to the screen's onViewClicked. These views are
 * also kept in this object, so unbind can clear the screen's fields and then detach and drop the
 * listeners.
 */
package com.oblania.ordergoods.szx.module.me.team;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class CountAct_ViewBinding<T extends CountAct> extends BaseAct_ViewBinding<T> {
    /**
     * These views are kept only so that unbind can remove the listeners set in the constructor.
     */
    private View tvDate1View;
    private View tvDate2View;
    private View tvCountView;
    private View ivDateView;

    /**
     * target is final because each anonymous listener captures it to forward clicks.
     */
    public CountAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvDateStr1 = Utils.findRequiredViewAsType(source, R.id.tv_date_str_1, "field 'tvDateStr1'", AppCompatTextView.class);
        // The untyped view is fetched first because it is needed both for the cast field and for
        // attaching the listener. castView then checks the type and reports the quoted field name
        // on a mismatch.
        View view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
        target.tvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'tvDate1'", AppCompatTextView.class);
        tvDate1View = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still being dispatched, so a quick double tap does not open two dialogs or pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDateStr2 = Utils.findRequiredViewAsType(source, R.id.tv_date_str_2, "field 'tvDateStr2'", AppCompatTextView.class);
        // The same variable is reused for each clickable view. Its current value is copied to a
        // dedicated field before it is reassigned.
        view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2' and method 'onViewClicked'");
        target.tvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'tvDate2'", AppCompatTextView.class);
        tvDate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCountStr = Utils.findRequiredViewAsType(source, R.id.tv_count_str, "field 'tvCountStr'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
        target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
        tvCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
        target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", AppCompatImageView.class);
        ivDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are not clickable, so they are bound by type only.
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind(), so the fields below can still be cleared
        // whatever the base class does to this.target.
        T target = this.target;
        super.unbind();

        target.tvDateStr1 = null;
        target.tvDate1 = null;
        target.tvDateStr2 = null;
        target.tvDate2 = null;
        target.tvCountStr = null;
        target.tvCount = null;
        target.ivDate = null;
        target.table = null;
        target.tvIntegral = null;
        target.tvIncome = null;

        // Each listener holds the screen through target. Detaching them stops the views from
        // calling onViewClicked on an unbound screen, and dropping the stored views releases them
        // from this binding.
        tvDate1View.setOnClickListener(null);
        tvDate1View = null;
        tvDate2View.setOnClickListener(null);
        tvDate2View = null;
        tvCountView.setOnClickListener(null);
        tvCountView = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
    }
}
