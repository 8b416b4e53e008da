// Stand-in for the old helper library com.smart.library: prt.LoadingLayout (the pull-to-refresh header/footer)
package com.smart.library.prt;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/** The strip that opens while pulling: says "pull", "release" or "refreshing". */
class LoadingLayout extends TextView implements ILoadingLayout {
    private CharSequence pullLabel;
    private CharSequence refreshingLabel = "正在载入...";
    private CharSequence releaseLabel = "放开刷新...";
    private CharSequence shown;

    LoadingLayout(Context context, boolean start) {
        super(context);
        setGravity(Gravity.CENTER);
        pullLabel = start ? "下拉刷新..." : "上拉刷新...";
        show(0, pullLabel);
    }

    void pull(int height, boolean canRelease) {
        show(height, canRelease ? releaseLabel : pullLabel);
    }

    void refreshing(int height) {
        show(height, refreshingLabel);
    }

    void reset() {
        show(0, pullLabel);
    }

    private void show(int height, CharSequence label) {
        shown = label;
        setText(label);
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        relabel(this.pullLabel, pullLabel);
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        relabel(this.refreshingLabel, refreshingLabel);
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        relabel(this.releaseLabel, releaseLabel);
        this.releaseLabel = releaseLabel;
    }

    private void relabel(CharSequence old, CharSequence label) {
        if (shown == old) {
            shown = label;
            setText(label);
        }
    }
}
