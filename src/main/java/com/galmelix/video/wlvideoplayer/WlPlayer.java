/*
 * A simpler video view with only a start button and a loading bar, playing its url through the
 * shared WlMediaManager player. Clicking the start button checks the url, swaps the button for the
 * loading bar and calls getVideo. getVideo registers this view as the manager's listener and asks
 * it to prepare the url on the TextureView. When onPrepared arrives, the loading bar is hidden and
 * playback starts; the other callbacks do nothing. setListVideo or setVideo must supply the url
 * first.
 */
package com.galmelix.video.wlvideoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galmelix.video.R;

/**
 * 视频播放器
 */
public class WlPlayer extends FrameLayout implements View.OnClickListener, WlMediaManager.WlMediaPlayerListener {

    LinearLayout llTitleContainer;
    LinearLayout llBottomControl;

    private Surface surfaces;
    private TextureView videoTtv;
    private String url;
    private int nowPosition;

    private ImageView pStartIv;
    private ProgressBar pLoadingPb;

    public WlPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public TextureView returnTtv(){
        return videoTtv;
    }



    private void initView(Context context) {
        inflate(context, R.layout.ac_player, this);
        pStartIv = (ImageView) findViewById(R.id.start);
        pLoadingPb = (ProgressBar)findViewById(R.id.loading);
        videoTtv = (TextureView) findViewById(R.id.ttv_wlplyer);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);

        pStartIv.setOnClickListener(this);
        llBottomControl.setOnClickListener(this);

        if(WlMediaManager.intance().listener == this){
            WlMediaManager.intance().mediaPlayer.stop();
        }
    }


    /**
     * listview下调用
     *
     * @param url
     * @param nowPosition
     */
    public void setListVideo(String url, int nowPosition) {
        this.url = url;
        this.nowPosition = nowPosition;
    }

    /**
     * 播放非列表视频 需调用此方法
     *
     */
    public void setVideo(String url) {
        this.url = url;
    }


    //按钮点击事件
    @Override
    public void onClick(View v) {
        if(v == pStartIv){
            Log.e("视频地址===", "点击播放");
            // An empty url shows a toast and leaves the start button visible.
            if(TextUtils.isEmpty(url)){
                Toast.makeText(getContext(), "视频地址为空", Toast.LENGTH_SHORT).show();
                return;
            }
            pStartIv.setVisibility(View.GONE);
            pLoadingPb.setVisibility(View.VISIBLE);
            getVideo();
        }
    }

    /**
     * 播放视频
     */
    public void getVideo() {
        // Releases the Surface built by an earlier call before creating a new one from the
        // TextureView's current SurfaceTexture.
        if (surfaces != null) {
            surfaces.release();
        }
        surfaces = new Surface(videoTtv.getSurfaceTexture());
        // Registering before prepareToPlay routes the prepare callback here, replacing any earlier
        // listener.
        WlMediaManager.intance().listener = this;
        WlMediaManager.intance().prepareToPlay(getContext(), url, videoTtv);
    }

    @Override
    public void onPrepared() {
        pLoadingPb.setVisibility(View.GONE);
        WlMediaManager.intance().mediaPlayer.start();
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onBackFullscreen() {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onSeekComplete() {
    }

}
