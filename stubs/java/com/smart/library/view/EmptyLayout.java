// Stand-in for the old helper library com.smart.library: view.EmptyLayout
package com.smart.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Covers a page while it loads, failed (network error) or has no data; a click outside loading asks to retry. */
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;

    private final ProgressBar progressBar;
    private final TextView textView;
    private int errorType;
    private OnClickListener onLayoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        textView = new TextView(context);
        addView(textView);
        setOnClickListener(v -> {
            if (errorType != NETWORK_LOADING && onLayoutClickListener != null) {
                onLayoutClickListener.onClick(v);
            }
        });
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
        progressBar.setVisibility(errorType == NETWORK_LOADING ? VISIBLE : GONE);
        switch (errorType) {
            case NETWORK_ERROR:
                textView.setText("网络错误，点击重新加载");
                break;
            case NODATA:
                textView.setText("暂无数据");
                break;
            default:
                textView.setText("加载中...");
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        onLayoutClickListener = listener;
    }
}
