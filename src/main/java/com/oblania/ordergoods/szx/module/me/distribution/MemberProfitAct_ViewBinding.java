/*
 * Connects MemberProfitAct's fields to views in its layout, in addition to what
 * ListAct_ViewBinding binds. Two time labels, the date icon and the search icon are assigned to
 * fields and given click listeners. All four listeners forward to the same target.onViewClicked,
 * which must tell them apart by view id. The four footer labels are only looked up. The clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberProfitAct_ViewBinding<T extends MemberProfitAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept only so unbind can remove this view's click listener; the three fields below serve the
     * same purpose.
     */
    private View view2131231849;
    private View view2131231850;
    private View view2131231065;
    private View view2131231108;

    public MemberProfitAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails if the id is missing, and castView then requires a TextView. The
        // description string names both the field and the method in any error.
        target.tvTime1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1' and method 'onViewClicked'"), R.id.tv_time_1, "field 'tvTime1'", TextView.class);
        view2131231849 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2' and method 'onViewClicked'"), R.id.tv_time_2, "field 'tvTime2'", TextView.class);
        view2131231850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDate = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'"), R.id.iv_date, "field 'ivDate'", AppCompatImageView.class);
        view2131231065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The footer labels get no listener, so taps on them never reach onViewClicked.
        target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
        target.tvFoot2 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2, "field 'tvFoot2'", TextView.class);
        target.ivSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'"), R.id.iv_search, "field 'ivSearch'", AppCompatImageView.class);
        view2131231108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFoot3 = Utils.findRequiredViewAsType(source, R.id.tv_foot_3, "field 'tvFoot3'", TextView.class);
        target.tvFoot4 = Utils.findRequiredViewAsType(source, R.id.tv_foot_4, "field 'tvFoot4'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind so the fields below can still be
        // cleared.
        T target = this.target;
        super.unbind();

        target.tvTime1 = null;
        target.tvTime2 = null;
        target.ivDate = null;
        target.tvFoot1 = null;
        target.tvFoot2 = null;
        target.ivSearch = null;
        target.tvFoot3 = null;
        target.tvFoot4 = null;

        // Each stored view is non-null here, because the constructor either assigns all four or
        // throws. Removing the listener drops its reference to the target.
        view2131231849.setOnClickListener(null);
        view2131231849 = null;
        view2131231850.setOnClickListener(null);
        view2131231850 = null;
        view2131231065.setOnClickListener(null);
        view2131231065 = null;
        view2131231108.setOnClickListener(null);
        view2131231108 = null;
    }
}
