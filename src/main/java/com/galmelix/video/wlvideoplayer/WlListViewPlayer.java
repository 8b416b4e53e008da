/*
 * A list-item video view that shows a cover image and a start button, and plays its url through
 * the shared WlMediaManager player when tapped. Play state is split between this instance
 * (isPlaying, isPause, nowPosition) and WlMediaManager statics such as itemNum, listener and
 * mediaPlayer. Only the item whose nowPosition equals itemNum treats the player as its own.
 * playVideo registers this view as the listener, so the manager's prepare, buffering and
 * completion callbacks drive the UI. Two static timers, shared by every instance, hide the
 * controls after 2.5 seconds and refresh the seek bar every 300 ms on the UI thread.
 */
package com.galmelix.video.wlvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmelix.video.R;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * listview方式播放器
 */
public class WlListViewPlayer extends FrameLayout implements View.OnClickListener, WlMediaManager.WlMediaPlayerListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Set only by setListVideo or setVideo and null until then; used for drawables and to start
     * the full-screen activity.
     */
    private Context context;

    TextView tvTimeCurrent;
    SeekBar skProgress;
    TextView tvTimeTotal;
    ImageView ivFullScreen;
    LinearLayout llTitleContainer;
    ImageView ivBack;
    LinearLayout llBottomControl;

    private TextureView videoTtv;
    /**
     * True while a finger is on the seek bar, so timer updates leave the thumb where the user is
     * dragging it.
     */
    private boolean touchingProgressBar = false;
    /**
     * pauseBtn is the start-button icon while playing; startBtn is the icon while stopped or
     * paused.
     */
    private int pauseBtn = R.drawable.click_video_pause_selector;
    private int startBtn = R.drawable.click_video_play_selector;
    private String url;
    /**
     * Index of this item in the list, compared with WlMediaManager.itemNum to tell whether the
     * shared player is playing this item.
     */
    private int nowPosition;

    private ImageView pStartIv;
    private ImageView pBgIv;
    private ProgressBar pLoadingPb;

    /**
     * Static, so the visible-controls flag and both timers are shared by all instances; starting a
     * timer from one view cancels the timer another view started.
     */
    private static boolean isShow = false;
    private static Timer mDismissControlViewTimer;
    /**
     * Pause sets isPause and clears isPlaying, resume does the reverse, and completion clears
     * both.
     */
    private boolean isPlaying = false;
    private boolean isPause = false;
    private static Timer mUpdateProgressTimer;

    public WlListViewPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public TextureView returnTtv() {
        return videoTtv;
    }


    private void initView(Context context) {
        inflate(context, R.layout.ac_player, this);
        pStartIv = (ImageView) findViewById(R.id.start);
        pBgIv = (ImageView) findViewById(R.id.iv_wl_bg);
        pLoadingPb = (ProgressBar) findViewById(R.id.loading);
        videoTtv = (TextureView) findViewById(R.id.ttv_wlplyer);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        tvTimeCurrent = (TextView) findViewById(R.id.current);
        tvTimeTotal  = (TextView) findViewById(R.id.total);
        skProgress = (SeekBar) findViewById(R.id.progress);
        ivBack = (ImageView) findViewById(R.id.back);
        ivFullScreen = (ImageView) findViewById(R.id.fullscreen);

        videoTtv.setOnClickListener(this);
        skProgress.setOnSeekBarChangeListener(this);
        skProgress.setOnTouchListener(this);
        ivFullScreen.setOnClickListener(this);
        pStartIv.setOnClickListener(this);
        llBottomControl.setOnClickListener(this);
        ivBack.setVisibility(GONE);

        if (WlMediaManager.intance().listener == this) {
            WlMediaManager.mediaPlayer.stop();
        }
    }


    /**
     * listview下调用
     *
     * @param url
     * @param nowPosition
     */
    public void setListVideo(String url, int nowPosition, Context context, String imgUrl) {
        this.url = url;
        this.nowPosition = nowPosition;
        this.context = context;
        // Uses one drawable as both placeholder and error image, and caches the loaded cover on
        // disk.
        Glide.with(context)
                .load(imgUrl)
                .error(R.drawable.iv_product_detail_defalute)
                .placeholder(R.drawable.iv_product_detail_defalute)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(pBgIv);
    }

    /**
     * 播放非列表视频 需调用此方法
     *
     */
    public void setVideo(Context context) {
        // Sets only the context; url and nowPosition keep whatever they already held.
        this.context = context;
    }


    /**
     * 播放非列表视频 需调用此方法
     *
     */
    public void setVideo(String url ,Context context) {
        this.url = url;
        this.context = context;
    }

    /**
     * @param progress     进度
     * @param currentTime  当前时间
     * @param totalTime    总时间
     */
    private void setProgressAndTime(int progress, int currentTime, int totalTime) {
        // The thumb is not moved while the user drags it, but the time labels still update.
        if (touchingProgressBar == false) {
            skProgress.setProgress(progress);
        }

        tvTimeCurrent.setText(Utils.stringForTime(currentTime));
        tvTimeTotal.setText(Utils.stringForTime(totalTime));
    }

    /**
     * 获取视频当前的播放进度
     */
    private void setProgressAndTimeFromTimer() {
        try {
            WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
            WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
            // Percent played, with a zero duration replaced by 1 so it never divides by zero.
            // Example: 30000 ms of 120000 ms gives 30000*100/120000 = 25. Any exception from the
            // player is dropped and the UI stays as it was.
            setProgressAndTime(WlMediaManager.position * 100 / (WlMediaManager.duration == 0 ? 1 : WlMediaManager.duration),
                    WlMediaManager.position, WlMediaManager.duration);
        } catch (Exception e) {
        }
    }

    /**
     * 开始隐藏控制条TimerTask
     */
    private void startDismissControlViewTimer() {
        // A cancelled Timer cannot be scheduled again, so the old one is cancelled and a new one
        // is created, restarting the 2500 ms countdown.
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so view changes are posted to the
                // UI thread, and only when the context is an Activity.
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPlayingUi();
                        }
                    });
                }
            }
        }, 2500);
    }

    /**
     * 取消隐藏控制条Timer
     */
    private void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            mDismissControlViewTimer.cancel();
        }
    }

    /**
     * 更新播放缓冲进度
     * @param secProgress
     */
    private void setProgressBuffered(int secProgress) {
        // Negative values are ignored; the buffering percent goes in directly, on the same 0–100
        // scale as the main progress.
        if (secProgress >= 0) {
            skProgress.setSecondaryProgress(secProgress);
        }
    }

    //按钮点击事件
    @Override
    public void onClick(View v) {
        // When this item owns the player there are three cases: playing pauses, paused resumes,
        // and idle starts fresh. An item that does not own the player always starts fresh.
        if (v == pStartIv) {
            if (WlMediaManager.itemNum == nowPosition) {
                if (!isPause) {
                    if (isPlaying) {
                        isPlaying = false;
                        isPause = true;
                        pStartIv.setImageDrawable(context.getResources().getDrawable(startBtn));
                        WlMediaManager.mediaPlayer.pause();
                    } else {
                        Log.e("视频地址===", "点击播放");
                        // An empty url shows a toast and returns before any state or UI changes.
                        if (TextUtils.isEmpty(url)) {
                            Toast.makeText(getContext(), "视频地址为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startPlayUiChange();
                        setProgressAndTime(0, 0, 0);
                        // Claims the shared player for this item before playVideo, so later clicks
                        // on it take the pause and resume branches; event code 1 marks a start.
                        WlMediaManager.itemNum = nowPosition;
                        isShow = true;
                        isPlaying = true;
                        startDismissControlViewTimer();
                        setKeepScreenOn(true);
                        playVideo();
                        EventBus.getDefault().post(new PlayerEven(nowPosition, 1));
                    }
                } else {
                    isPause = false;
                    isPlaying = true;
                    pStartIv.setImageDrawable(context.getResources().getDrawable(pauseBtn));
                    WlMediaManager.mediaPlayer.start();
                }

            } else {
                Log.e("视频地址===", "点击播放");
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), "视频地址为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                startPlayUiChange();
                setProgressAndTime(0, 0, 0);
                WlMediaManager.itemNum = nowPosition;
                isShow = true;
                isPlaying = true;
                startDismissControlViewTimer();
                setKeepScreenOn(true);
                playVideo();
                EventBus.getDefault().post(new PlayerEven(nowPosition, 1));
            }
        } else if (v == ivFullScreen) {
            // Event code 2 marks full screen; this view and its TextureView are stored in
            // WlMediaManager statics before the full-screen activity starts.
            EventBus.getDefault().post(new PlayerEven(nowPosition, 2));
            WlMediaManager.noewWlListViewPlayer = this;
            WlMediaManager.smallTtv = videoTtv;
            WlMediaManager.isFull = true;
            Intent intent_fullscreen = new Intent(context, WlFullScreenActivity.class);
            context.startActivity(intent_fullscreen);
        } else if (v == videoTtv) {
            // Restarts the 2500 ms hide countdown and sets the start icon to match this item's
            // state. It then toggles the controls, hiding them if isShow was true and showing them
            // otherwise.
            cancelDismissControlViewTimer();
            startDismissControlViewTimer();
            if (WlMediaManager.itemNum == nowPosition) {
                if (isPause) {
                    pStartIv.setImageDrawable(context.getResources().getDrawable(startBtn));
                } else if (WlMediaManager.isPlaying) {
                    pStartIv.setImageDrawable(context.getResources().getDrawable(pauseBtn));
                }
            } else {
                pStartIv.setImageDrawable(context.getResources().getDrawable(startBtn));
            }
            if (isShow) {
                isShow = false;
                setPlayingUi();
            } else {
                isShow = true;
                startPlayingUiChange();
            }
        }
    }

    /**
     * 播放器的默认状态
     */
    public void setDefaultUi() {
        pBgIv.setVisibility(View.VISIBLE);
        pStartIv.setVisibility(View.VISIBLE);
        pLoadingPb.setVisibility(View.GONE);
        // The catch covers a null context, which is the case until setListVideo or setVideo has
        // run.
        try {
            pStartIv.setImageDrawable(context.getResources().getDrawable(startBtn));
        } catch (Exception e) {
        }
    }

    /**
     * 播放时的播放器背景处理
     */
    public void setPlayingUi() {
        pBgIv.setVisibility(View.GONE);
        pStartIv.setVisibility(View.GONE);
        pLoadingPb.setVisibility(View.GONE);
        llBottomControl.setVisibility(View.GONE);
    }

    /**
     * 开始播放UI状态
     */
    public void startPlayUiChange() {
        pStartIv.setVisibility(View.GONE);
        pBgIv.setVisibility(View.GONE);
        pLoadingPb.setVisibility(View.VISIBLE);
        llBottomControl.setVisibility(View.VISIBLE);
    }

    /**
     * 正在播放的UI状态
     */
    public void startPlayingUiChange() {
        pStartIv.setVisibility(View.VISIBLE);
        pBgIv.setVisibility(View.GONE);
        pLoadingPb.setVisibility(View.GONE);
        llBottomControl.setVisibility(View.VISIBLE);

    }

    /**
     * 播放视频
     */
    public void playVideo() {
        // Registering first routes the prepare callbacks to this view, replacing whichever view
        // was listening before.
        WlMediaManager.intance().listener = this;
        WlMediaManager.intance().prepareToPlay(getContext(), url, videoTtv);
    }

    /**
     * 设置更新进度的timer
     */
    public void startProgressTimer() {
        // Polls with no initial delay and then every 300 ms; the field is static, so at most one
        // such timer is kept across instances.
        cancelProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setProgressAndTimeFromTimer();
                        }
                    });
                }
            }
        }, 0, 300);
    }

    /**
     * 取消更新进度的Timer
     */
    private void cancelProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
        }
    }

    @Override
    public void onPrepared() {
        // Hides the cover, button, loading bar and controls, starts the shared player and begins
        // progress polling.
        setPlayingUi();
        WlMediaManager.intance().mediaPlayer.start();
        startProgressTimer();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        setProgressBuffered(percent);
    }

    @Override
    public void onCompletion() {
        // Stops both timers, restores the cover and start icon, posts event code 3 and clears the
        // play flags before releasing the shared player; a release failure is ignored.
        cancelDismissControlViewTimer();
        cancelProgressTimer();
        setKeepScreenOn(false);
        setDefaultUi();
        pStartIv.setImageDrawable(context.getResources().getDrawable(startBtn));
        EventBus.getDefault().post(new PlayerEven(nowPosition, 3));
        WlMediaManager.isPlaying = false;
        isPlaying = false;
        isPause = false;
        try {
            WlMediaManager.intance().mediaPlayer.release();
        } catch (Exception e) {
        }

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
        pLoadingPb.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags seek, and progress is a percentage: 25 on a 120000 ms video seeks to
            // 25*120000/100 = 30000 ms.
            int time = progress * WlMediaManager.mediaPlayer.getDuration() / 100;
            WlMediaManager.mediaPlayer.seekTo(time);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing stops both timers so nothing moves the thumb or hides the controls mid-drag,
        // and lifting restarts them. Returning false lets the SeekBar still handle the touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchingProgressBar = true;
                cancelDismissControlViewTimer();
                cancelProgressTimer();
                break;
            case MotionEvent.ACTION_UP:
                touchingProgressBar = false;
                startDismissControlViewTimer();
                startProgressTimer();
                break;
        }
        return false;
    }
}
