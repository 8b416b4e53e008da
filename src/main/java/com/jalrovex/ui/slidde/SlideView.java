/*
 * Pages through a caller-supplied list of items in a ViewPager, with a row of dot images under it
 * that marks the current page. The constructor reads the dot drawables, the row's bottom margin
 * and its visibility from the slide styleable, then init inflates the layout and adds the pager
 * into its content frame. loadData must be called with the items and a LoadCallBack before any
 * page appears. It rebuilds the dots and installs a fresh adapter and page listener. The adapter
 * asks the callback for each page's view, and a tap on a page goes to an optional
 * OnPageClickListener with its item and position.
 */
package com.jalrovex.ui.slidde;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrovex.ui.InterceptViewPager;
import com.jalrovex.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似viewpager 滑动图片展示
 */
public class SlideView extends FrameLayout {

    private Context mContext;
    private InterceptViewPager mViewPager;
    private List data = new ArrayList<>();
    private LinearLayout indication;
    //未选中的
    private Drawable unFocusIndication;
    //选中的
    private Drawable focusIndication;
    private int mCount = 0;
    private float marginBottom;
    private boolean isShowIndication;
    private OnPageClickListener mOnPageClickListener;
    private LoadCallBack mLoadCallBack;


    public SlideView(Context context, AttributeSet atts) {
        super(context, atts);
        TypedArray styleArr = context.obtainStyledAttributes(atts, R.styleable.slide);
        int focus = styleArr.getResourceId(R.styleable.slide_focusIndication, R.drawable.ic_slide_dot_focus);
        int unFocus = styleArr.getResourceId(R.styleable.slide_unFocusIndication, R.drawable.ic_slide_dot_unfocus);
        // getDimension returns pixels, so the 5f default means 5 px, not 5 dp.
        marginBottom = styleArr.getDimension(R.styleable.slide_marginBottom, 5f);
        isShowIndication = styleArr.getBoolean(R.styleable.slide_isShowIndication, true);
        styleArr.recycle();
        unFocusIndication = getResources().getDrawable(unFocus);
        focusIndication = getResources().getDrawable(focus);
        init(context);
    }

    /**
     * @des 加载初始化
     */
    public void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.slide_view, this);
        mViewPager = new InterceptViewPager(mContext);
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.setOnPageChangeListener(new SlidePageChangeListener());
        FrameLayout parent = (FrameLayout) findViewById(R.id.content);
        parent.addView(mViewPager);
        indication = (LinearLayout) findViewById(R.id.indication);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indication.getLayoutParams();
        // The int cast drops any fraction, so 5.8 px becomes 5.
        lp.bottomMargin = (int) marginBottom;
        indication.setLayoutParams(lp);
        indication.setVisibility(isShowIndication ? VISIBLE : GONE);
    }

    /**
     * @param datas
     * @dec 加载数据
     */
    public void loadData(List datas, LoadCallBack loadCallBack) {
        // A null or empty list returns early and keeps the previous data, adapter and callback.
        if (datas == null || datas.size() == 0) {
            return;
        }
        data = datas;
        mCount = datas.size();
        indication.removeAllViews();
        // Dots are built only for two or more items, so a single item leaves the dot row empty.
        if (mCount > 1) {
            initIndication();
        }
        // This check runs after data, mCount and the dots have already been replaced, so when it
        // throws those stay updated while the previous adapter remains set.
        if (loadCallBack == null) {
            throw new IllegalArgumentException("LoadCallBack 回调函数不能为空！");

        }
        mLoadCallBack = loadCallBack;
        //新数据从第一页开始，指示点也从第一个开始
        mViewPager.setOnPageChangeListener(new SlidePageChangeListener());
        mViewPager.setAdapter(new SlideAdapter());
    }

    /**
     * @des 设置点击事件
     */
    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    /**
     * @des 指示点处理
     */
    private void initIndication() {
        indication.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            ImageView imageView = new ImageView(mContext);
            /*
             *让其显示圆点的LayoutParams
             **/
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first dot gets no left margin, so gaps fall only between dots.
            if (i != 0) {
                double height = indication.getLayoutParams().height;
                // The gap is 70% of the dot row's layout height, truncated; a height of 20 px
                // gives a 14 px margin.
                lp.leftMargin = ((Double) (height * 0.7)).intValue();
            }
            imageView.setLayoutParams(lp);
            if (i == 0) {
                imageView.setImageDrawable(focusIndication);
            } else {
                imageView.setImageDrawable(unFocusIndication);
            }
            indication.addView(imageView);
        }
    }

    /**
     * preIndex remembers the focused dot, so each selection changes only two images.
     */
    private final class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
        private int preIndex = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Unfocusing before focusing means that when position equals preIndex the dot still
            // ends up focused.
            ImageView cur = (ImageView) indication.getChildAt(preIndex);
            cur.setImageDrawable(unFocusIndication);
            cur = (ImageView) indication.getChildAt(position);
            cur.setImageDrawable(focusIndication);
            preIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The raw list gives the item to the callback unchecked.
            final Object object = data.get(position);
            View view = mLoadCallBack.loadAndDisplay(object);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // position and object are captured final, so a tap reports the item this page was
            // built from.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, object, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }
    }


    /**
     * @param <T>
     * @des 加载回调
     */
    public interface LoadCallBack<T> {
        /**
         * Called each time the pager creates a page; the returned view is added to the pager's
         * container, so it must not already have a parent.
         */
        View loadAndDisplay(T data);
    }


    /**
     * @des 页面点击回调
     */
    public interface OnPageClickListener {
        void onClick(View view, Object data, int position);
    }
}
