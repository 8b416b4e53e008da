/*
 * Binds ExtendAct's share image, period radio group and count text after ListAct_ViewBinding has
 * bound the list views. Clicks on tv_team are debounced and forwarded to onViewClicked. unbind
 * clears the three fields and detaches that listener.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class ExtendAct_ViewBinding<T extends ExtendAct> extends ListAct_ViewBinding<T> {
    private View tvTeamClickView;

    public ExtendAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_team, "method 'onViewClicked'");
        tvTeamClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields can still be cleared. Detaching the tv_team
        // listener stops the view from referring to the activity.
        T target = this.target;
        super.unbind();
        target.ivShare = null;
        target.rgType = null;
        target.tvCount = null;
        tvTeamClickView.setOnClickListener(null);
        tvTeamClickView = null;
    }
}
