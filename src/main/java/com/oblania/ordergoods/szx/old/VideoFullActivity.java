/*
 * Plays the shared WlMediaManager player full-screen in landscape. Once the TextureView's surface
 * is available, it resumes playback onto that surface and starts two static timers: a 300 ms
 * poller that updates the seek bar and time labels, and a one-shot 2.5 s timer that hides the
 * controls. Tapping the video toggles the controls, the start button toggles pause and the timers,
 * and dragging the seek bar seeks by percentage. PlayerEven events arrive through EventBus between
 * initView and onDestroy, and an end-of-playback event closes the screen. Play state is shared
 * through WlMediaManager's static fields.
 */
package com.oblania.ordergoods.szx.old;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmelix.video.wlvideoplayer.PlayerEven;
import com.galmelix.video.wlvideoplayer.Utils;
import com.galmelix.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.R;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class VideoFullActivity extends Activity {

    private ImageView pBgIv, pStartIv;
    private TextureView videoTtv;
    private ProgressBar pLoadingPb;
    private LinearLayout llBottomControl;
    private TextView tvTimeCurrent, tvTimeTotal;
    private SeekBar skProgress;
    private ImageView ivFullScreen;
    private LinearLayout llTitleContainer;
    /**
     * True while the controls are visible. A tap toggles it, and the dismiss timer clears it.
     */
    private boolean isShow = true;
    /**
     * Icons: pauseBtn is shown while the video plays, startBtn while it is paused.
     */
    private int pauseBtn = R.drawable.click_video_pause_selector;
    private int startBtn = R.drawable.click_video_play_selector;


    /**
     * Static, so these are shared by every instance. Each start method cancels the previous timer
     * before creating a new one, so at most one of each runs.
     */
    private static Timer mUpdateProgressTimer;
    private static Timer mDismissControlViewTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.ac_video_full);
        initView();
    }

    private void initView() {
        pStartIv = (ImageView) findViewById(R.id.start);
        pBgIv = (ImageView) findViewById(R.id.iv_wl_bg);
        pLoadingPb = (ProgressBar) findViewById(R.id.loading);
        videoTtv = (TextureView) findViewById(R.id.ttv_wlplyer);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        tvTimeCurrent = (TextView) findViewById(R.id.current);
        tvTimeTotal = (TextView) findViewById(R.id.total);
        skProgress = (SeekBar) findViewById(R.id.progress);
        ivFullScreen = (ImageView) findViewById(R.id.fullscreen);
        pStartIv.setVisibility(View.VISIBLE);
        pLoadingPb.setVisibility(View.GONE);
        pBgIv.setVisibility(View.GONE);
        llBottomControl.setVisibility(View.VISIBLE);
        // Starts delivery to onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);


        videoTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false leaves releasing the SurfaceTexture to the app instead of the
                // TextureView.
                return false;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                final Surface s = new Surface(surface);
                // isPause is cleared before startPlay runs so that it picks the pause icon. The
                // player is started and then given the new surface.
                WlMediaManager.isPause = false;
                WlMediaManager.mediaPlayer.start();
                WlMediaManager.mediaPlayer.setSurface(s);

                startPlay();
            }

        });
    }

    public void startPlay() {
        // Runs every time the surface becomes available, so the timers restart and the listeners
        // are reattached.
        startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
        startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
        videoTtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the controls cancels the pending auto-hide; showing them restarts the 2.5
                // s countdown.
                if (isShow) {
                    isShow = false;
                    pStartIv.setVisibility(View.GONE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.GONE);
                    cancelDismissControlViewTimer();
                } else {
                    isShow = true;
                    pStartIv.setVisibility(View.VISIBLE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.VISIBLE);
                    startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
                }
            }
        });


        if (WlMediaManager.isPause) {
            pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
        } else {
            pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
        }
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because the progress timer's setProgress calls arrive with
                // fromUser false. Converts percent to milliseconds: 25 of a 120000 ms video gives
                // 30000.
                if (fromUser) {
                    int time = progress * WlMediaManager.mediaPlayer.getDuration() / 100;
                    WlMediaManager.mediaPlayer.seekTo(time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        pStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming restarts both timers. Pausing cancels them, so the seek bar freezes and
                // the controls stay on screen.
                if (WlMediaManager.isPause == true) {
                    WlMediaManager.isPause = false;
                    WlMediaManager.mediaPlayer.start();
                    pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
                    startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
                    startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
                } else {
                    cancelProgressTimer();
                    cancelDismissControlViewTimer();
                    WlMediaManager.isPause = true;
                    WlMediaManager.mediaPlayer.pause();
                    pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
                }
            }
        });

        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; nothing here stops the shared player.
                finish();
            }
        });

    }

    public void startProgressTimer(final SeekBar skProgress, final TextView tvTimeCurrent,
                                   final TextView tvTimeTotal) {
        cancelProgressTimer();
        mUpdateProgressTimer = new Timer();
        // Fires immediately and then every 300 ms on the Timer's own thread, so view updates are
        // posted with runOnUiThread.
        mUpdateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Activity activity = VideoFullActivity.this;
                if (activity != null && activity instanceof Activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception from the player queries is swallowed, so that tick is
                            // simply skipped.
                            try {
                                WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
                                WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
                                // Percent played, for example 30000 ms of 120000 ms gives 25. A
                                // zero duration is replaced by 1 to avoid dividing by zero.
                                int progress = WlMediaManager.position
                                        * 100
                                        / (WlMediaManager.duration == 0 ? 1
                                        : WlMediaManager.duration);
                                skProgress.setProgress(progress);
                                tvTimeCurrent.setText(Utils
                                        .stringForTime(WlMediaManager.position));
                                tvTimeTotal.setText(Utils
                                        .stringForTime(WlMediaManager.duration));
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }, 0, 300);
    }

    private void startDismissControlViewTimer(final ImageView pBgIv, final ImageView pStartIv,
                                              final ProgressBar pLoadingPb, final LinearLayout llBottomControl) {
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        // Fires once, 2500 ms after scheduling, and hides every control. The start and resume
        // paths cancel and reschedule it.
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Activity activity = VideoFullActivity.this;
                if (activity != null && activity instanceof Activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isShow = false;
                            pBgIv.setVisibility(View.GONE);
                            pStartIv.setVisibility(View.GONE);
                            pLoadingPb.setVisibility(View.GONE);
                            llBottomControl.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 2500);
    }

    private void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            mDismissControlViewTimer.cancel();
        }
    }

    private void cancelProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops both timers so their tasks no longer touch this destroyed activity's views.
        cancelDismissControlViewTimer();
        cancelProgressTimer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread. Code 1 clears isEnd.
     * Code 2 marks the end, stops both timers, flags the player as paused, shows the play icon and
     * closes the screen.
     */
    public void onEventMainThread(PlayerEven event) {
        event.getMsg();
        int even = event.getmEven();
        if (even == 1) {
            WlMediaManager.isEnd = false;

        } else if (even == 2) {
            Log.e("even", "播放结束");

            WlMediaManager.isEnd = true;
            cancelProgressTimer();
            WlMediaManager.isPause = true;
            cancelDismissControlViewTimer();
            pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
            pStartIv.setVisibility(View.VISIBLE);
            this.finish();
        }
    }
}
