/*
 * Moves the first child declared in XML into a SwipeRefreshLayout and lays a status view over it.
 * setStatus then shows either the content or the status view, with a spinner, an error image or an
 * empty image. A status code set before the views exist is stored and applied once onFinishInflate
 * builds them. Pull to refresh starts disabled and is switched by setRefreshable or setEnabled.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 列表加载容器：1 加载中，3 显示内容，4 加载失败（点击重试），5 数据为空；内容外包一层下拉刷新
 */
public class LoadLayout extends FrameLayout {
    private SwipeRefreshLayout refreshLayout;
    private View statusView;
    private View progress;
    private ImageView ivStatus;
    private TextView tvStatus;
    /**
     * Starts as 3, so content is shown unless another status is set first.
     */
    private int currentStatus = 3;
    private boolean refreshable;
    private int emptyImgResId = R.drawable.ic_load_empty;

    public LoadLayout(Context context) {
        this(context, null);
        // With no XML child, getChildAt(0) is null and the refresh layer is left empty.
        onFinishInflate();  //代码创建时不经过布局加载，同样建好下拉刷新层和状态层
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        // The child must leave this frame before refreshLayout can take it, since a view has only
        // one parent.
        removeView(content);
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setEnabled(false);
        if (content != null) {
            refreshLayout.addView(content);
        }
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView = inflate(getContext(), R.layout.layout_load_status, null);
        progress = statusView.findViewById(R.id.pb_load);
        ivStatus = statusView.findViewById(R.id.iv_load);
        tvStatus = statusView.findViewById(R.id.tv_load);
        // Added after refreshLayout, so it draws on top of the content.
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies any status set before inflation, when setStatus could only store it.
        setStatus(currentStatus);
    }

    public void setStatus(int status) {
        currentStatus = status;
        if (statusView == null) {
            return;
        }
        // Any code other than 1, 3, 4 or 5 hides both layers. Example: 4 shows the status view
        // with the error image and text, and hides the content and the spinner.
        statusView.setVisibility(status == 1 || status == 4 || status == 5 ? VISIBLE : GONE);
        refreshLayout.setVisibility(status == 3 ? VISIBLE : GONE);
        progress.setVisibility(status == 1 ? VISIBLE : GONE);
        // The image is hidden only while loading, where the spinner takes its place.
        ivStatus.setVisibility(status == 1 ? GONE : VISIBLE);
        if (status == 1) {
            tvStatus.setText("加载中...");
        } else if (status == 4) {
            ivStatus.setImageResource(R.drawable.ic_load_error);
            tvStatus.setText("加载失败，点击重试");
        } else if (status == 5) {
            // emptyImgResId is read here, so setEmptyImgResId must come before setStatus(5) for a
            // new image to show.
            ivStatus.setImageResource(emptyImgResId);
            tvStatus.setText("暂无数据");
        }
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setEmptyImgResId(int emptyImgResId) {
        this.emptyImgResId = emptyImgResId;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        // refreshLayout exists only after onFinishInflate, so this call and the other refresh
        // calls need the layout built first.
        refreshLayout.setEnabled(refreshable);
    }

    public boolean getRefreshable() {
        return refreshable;
    }

    /**
     * 启用/禁用下拉刷新（列表未滚动到顶部时禁用），不影响失败时的点击重试
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the refresh layer changes. The frame's own enabled state and the refreshable flag
        // stay as they were, so getRefreshable can tell whether to re-enable it.
        refreshLayout.setEnabled(enabled);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }
}
