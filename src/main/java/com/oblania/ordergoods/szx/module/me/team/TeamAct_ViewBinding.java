/*
 * Binds TeamAct's three clickable rows, for count, team and details, on top of the base activity
 * binding. Each row is stored in its field and sends clicks to the same onViewClicked. unbind
 * reverses this: it nulls the three fields and then detaches the three listeners.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class TeamAct_ViewBinding<T extends TeamAct> extends BaseAct_ViewBinding<T> {
    /**
     * One saved view per row, because each row's listener has to be removed on its own in unbind.
     */
    private View llCountClickView;
    private View llTeamClickView;
    private View llDetailsClickView;

    public TeamAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
        target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
        llCountClickView = view;
        // All three rows share onViewClicked, so the target has to branch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view variable is reused for each row; each row's own reference is kept in its field
        // and in its click-view slot.
        view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onViewClicked'");
        target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
        llTeamClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last required lookup; if ll_details is missing from the layout, binding fails here.
        view = Utils.findRequiredView(source, R.id.ll_details, "field 'llDetails' and method 'onViewClicked'");
        target.llDetails = Utils.castView(view, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
        llDetailsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so the three fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.llCount = null;
        target.llTeam = null;
        target.llDetails = null;
        // Listeners are removed in the same order the rows were bound, before each saved view is
        // dropped.
        llCountClickView.setOnClickListener(null);
        llCountClickView = null;
        llTeamClickView.setOnClickListener(null);
        llTeamClickView = null;
        llDetailsClickView.setOnClickListener(null);
        llDetailsClickView = null;
    }
}
