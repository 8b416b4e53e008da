/*
 * Auto-scrolling SlideView: setImages and setImageLoader store the data and page factory, and
 * start hands them to loadData and begins a loop that advances the pager every three seconds. The
 * loop pauses while detached and resumes on attach only after start has run once.
 */
package com.jalrovex.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalrovex.ui.R;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ViewLoader;
import com.jalrovex.ui.slidde.SlideView;

import java.util.List;

/**
 * 自动轮播的 SlideView：setImages 设数据，setImageLoader 设每页视图，start 开始轮播
 */
public class Banner extends SlideView {
    private static final long DELAY = 3000;
    private List images;
    private ViewLoader loader;
    private boolean started;
    /**
     * Takes the ViewPager as the first child of the view with id content; the cast requires that
     * layout. With more than one page it advances with wraparound, e.g. count 3 at item 2 goes to
     * 0; either way it reschedules itself.
     */
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            ViewPager pager = (ViewPager) ((ViewGroup) findViewById(R.id.content)).getChildAt(0);
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            }
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ViewLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setOnBannerListener(final OnBannerListener listener) {
        setOnPageClickListener(new OnPageClickListener() {
            @Override
            public void onClick(View view, Object data, int position) {
                // Only the position is passed on; the clicked view and its data are dropped.
                listener.OnBannerClick(position);
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        loadData(images, new LoadCallBack() {
            @Override
            public View loadAndDisplay(Object data) {
                // Uses loader, so setImageLoader must be called before start.
                View view = loader.createView(getContext());
                loader.displayView(getContext(), data, view);
                return view;
            }
        });
        started = true;
        // Removing first keeps repeated start calls from running two loops.
        removeCallbacks(play);
        postDelayed(play, DELAY);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(play);
            postDelayed(play, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not tick while detached.
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }
}
