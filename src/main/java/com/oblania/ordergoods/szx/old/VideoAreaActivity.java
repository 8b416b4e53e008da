/*
 * Shows a video category screen. It fetches the category list for the current user's supplier,
 * then builds one tab in llKind and one pager page per category. Tapping a tab selects its page,
 * and onPageSelected recolours the tabs to match. The activity registers itself as the shared
 * WlMediaManager listener and turns the prepared and completion callbacks into PlayerEven posts on
 * EventBus. When it is destroyed it drops that listener and stops and releases the shared media
 * player.
 */
package com.oblania.ordergoods.szx.old;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelix.video.jcvideoplayer.JCVideoPlayer;
import com.galmelix.video.wlvideoplayer.PlayerEven;
import com.galmelix.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.bean.VIdeoArearBean;
import com.oblania.ordergoods.bean.VideoListBean;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.old.adapter.MyPagerAdapter;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.NoScrollViewPager;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoAreaActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, WlMediaManager.WlMediaPlayerListener {

    /**
     * Page views handed to MyPagerAdapter; index i holds the page for category i, and the list is
     * rebuilt on every successful response.
     */
    private ArrayList<View> list;
    private LayoutInflater inflater;
    /**
     * Only the most recently built page object is kept here; the pages themselves live on through
     * their views in list.
     */
    private VideoNewFragmentPage videoFragmentPage;
    private NoScrollViewPager viewPager;
    private LinearLayout llKind, llBack;

    //引擎后台返回获取到的数据
    private List<VIdeoArearBean.VideoData> videoList = new ArrayList<>();

    private EmptyLayout emptyLayout;

    /**
     * Static so other classes can reach them; of these, only smallVideo is assigned here, from the
     * layout, and it starts hidden.
     */
    public static List<VideoListBean.VideoListData> nowVideoList = new ArrayList<>();
    public static TextureView nowTtv, smallVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_video_area);

        initTilte();
        inflater = LayoutInflater.from(this);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_video_area);
        llKind = (LinearLayout) findViewById(R.id.ll_video_area_kind);
        llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_video_area);
        smallVideo = (TextureView) findViewById(R.id.vp_video_area_small);
        smallVideo.setVisibility(View.GONE);

        // Shown while loading; a successful response hides it and a failed request switches it to
        // the network error state.
        emptyLayout.setVisibility(View.VISIBLE);

        viewPager.setOnPageChangeListener(this);
        viewPager.setNoScroll(false);
        llBack.setOnClickListener(this);
        // Routes the shared player's callbacks to this screen; onDestroy clears it only if this
        // instance still owns it.
        WlMediaManager.intance().listener = this;

        // Called last because the response callback uses the views and fields found above.
        getVideoArea();
    }


    private void initTilte() {
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "资讯专区");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();

    }

    /**
     * 访问网络获取资讯专区
     */
    public void getVideoArea() {
        // The request URL is the user's service URL followed by the group path built from the
        // supplier id.
        String url = UserModel.getUser().getServiceUrl() + ApiOld.getVideoGroup(UserModel.getUser().getSupplierId());

        Log.e("諮詢专区url", url);

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {
            @Override
            public void onResponse(VIdeoArearBean result) {
                Log.e("result", result.toString());
                // Only the string "1" counts as success; anything else shows the server message
                // and leaves the empty layout visible.
                if (result.getSuccess().equals("1")) {
                    videoList = result.getResult();
                    list = new ArrayList<View>();
                    emptyLayout.setVisibility(View.GONE);

                    //这是设置分类项
                    if (videoList != null) {
                        if (videoList.size() != 0) {
                            llKind.setVisibility(View.VISIBLE);
                            // Tabs are created before the pages in the same category order, so tab
                            // i always selects page i.
                            createKindView();
                            int length = videoList.size();
                            for (int i = 0; i < length; i++) {
                                videoFragmentPage = new VideoNewFragmentPage(inflater, VideoAreaActivity.this, videoList.get(i).getFValue());
                                list.add(videoFragmentPage.getView());
                            }
                            // Keeps every category page alive, so switching tabs never rebuilds a
                            // page's view.
                            viewPager.setOffscreenPageLimit(length);
                            viewPager.setAdapter(new MyPagerAdapter(list));

                        } else {
                            // An empty category list gets no tab strip and a single page built
                            // with an empty category value.
                            llKind.setVisibility(View.GONE);
                            videoFragmentPage = new VideoNewFragmentPage(inflater, VideoAreaActivity.this, "");
                            list.add(videoFragmentPage.getView());
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.setAdapter(new MyPagerAdapter(list));
                        }
                    } else {
                        // A missing category list is handled the same way as an empty one.
                        llKind.setVisibility(View.GONE);
                        videoFragmentPage = new VideoNewFragmentPage(inflater, VideoAreaActivity.this, "");
                        list.add(videoFragmentPage.getView());
                        viewPager.setOffscreenPageLimit(1);
                        viewPager.setAdapter(new MyPagerAdapter(list));
                    }

                } else {
                    ToastUtil.showToast(VideoAreaActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // On network failure, shows the error state, closes any round progress dialog and
                // toasts the exception text.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", e + "");
                ToastUtil.showToast(VideoAreaActivity.this, e + "");
            }

        });
    }

    private void createKindView() {
        int length = videoList.size();
        TextView tv;
        View select, divide;
        for (int i = 0; i < length; i++) {
            final View kindView = View.inflate(this, R.layout.item_home_scrowerview, null);
            // The tag stores the tab's index, and the click listener reads it back to pick the
            // matching page.
            kindView.setTag(i);

            tv = (TextView) kindView.findViewById(R.id.tv_home_scrowerview_name);
            select = kindView.findViewById(R.id.v_home_select);
            divide = kindView.findViewById(R.id.v_home_divide);
            divide.setVisibility(View.VISIBLE);

            tv.setText(videoList.get(i).getFValue());
            // The first tab starts highlighted because the pager opens on page 0. The last tab
            // hides its divider, but with a single category the i == 0 branch runs instead and the
            // divider stays visible.
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.blue_text_color));
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.INVISIBLE);
                tv.setTextColor(getResources().getColor(R.color.gray_text_color));
                if (i == length - 1) {
                    divide.setVisibility(View.GONE);
                }
            }

            kindView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem((int) kindView.getTag());
                }
            });

            llKind.addView(kindView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes llKind's child i is the tab for category i, which holds because createKindView
        // appends the tabs in list order.
        int length = videoList.size();
        for (int i = 0; i < length; i++) {
            if (i == position) {
                TextView text = (TextView) llKind.getChildAt(position).findViewById(R.id.tv_home_scrowerview_name);
                text.setTextColor(getResources().getColor(R.color.blue_text_color));
                llKind.getChildAt(position).findViewById(R.id.v_home_select).setVisibility(View.VISIBLE);
            } else {
                TextView text = (TextView) llKind.getChildAt(i).findViewById(R.id.tv_home_scrowerview_name);
                text.setTextColor(getResources().getColor(R.color.gray_text_color));
                llKind.getChildAt(i).findViewById(R.id.v_home_select).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == llBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks ownership so that a screen which registered as listener later is not detached.
        if (WlMediaManager.intance().listener == this) {
            WlMediaManager.intance().listener = null;
        }

        // Stop and release each sit in their own try block, so an exception from stop still lets
        // release run; all exceptions are ignored.
        try {
            WlMediaManager.isPlaying = false;
            WlMediaManager.mediaPlayer.stop();
        } catch (Exception e) {
        }
        try {
            WlMediaManager.mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
    }


    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onPrepared() {
        // Subscribers such as VideoFullActivity.onEventMainThread receive this event on the main
        // thread.
        EventBus.getDefault().post(new PlayerEven(0, 1));
    }

    @Override
    public void onCompletion() {
        EventBus.getDefault().post(new PlayerEven(0, 2));
    }

    @Override
    public void onBackFullscreen() {
    }

}
