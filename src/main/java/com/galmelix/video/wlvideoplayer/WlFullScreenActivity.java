/*
 * Shows the shared MediaPlayer held in WlMediaManager's static fields full screen, in landscape.
 * On create it hides the cover and loading views and wires the play/pause, seek and exit controls.
 * Once its TextureView's surface is ready, it moves the player's output there. A Runnable on a
 * main-thread Handler polls position and duration every 300 ms, writes them back into
 * WlMediaManager and refreshes the seek bar and labels. On destroy it stops polling, clears
 * isFull, hands the output back to WlMediaManager.smallTtv if that view is available, and calls
 * the manager's listener.
 */
package com.galmelix.video.wlvideoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmelix.video.R;

/**
 * WlListViewPlayer的全屏播放：把共用的MediaPlayer画到本页，退出时还给列表里的小窗口
 */
public class WlFullScreenActivity extends Activity {
    private final Handler handler = new Handler();
    private ImageView ivStart;
    private SeekBar skProgress;
    private TextView tvCurrent, tvTotal;

    /**
     * Reposts itself after every run, even when the player throws, so polling goes on until
     * onDestroy removes it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            try {
                WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
                WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
                // Progress is a percentage, and a zero duration is replaced by 1 so the division
                // never fails; for example, position 30000 of duration 120000 gives 25.
                skProgress.setProgress(WlMediaManager.position * 100 / (WlMediaManager.duration == 0 ? 1 : WlMediaManager.duration));
                tvCurrent.setText(Utils.stringForTime(WlMediaManager.position));
                tvTotal.setText(Utils.stringForTime(WlMediaManager.duration));
            } catch (Exception e) {
            }
            handler.postDelayed(this, 300);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.ac_player);

        ivStart = (ImageView) findViewById(R.id.start);
        skProgress = (SeekBar) findViewById(R.id.progress);
        tvCurrent = (TextView) findViewById(R.id.current);
        tvTotal = (TextView) findViewById(R.id.total);
        findViewById(R.id.iv_wl_bg).setVisibility(View.GONE);
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(R.id.bottom_control).setVisibility(View.VISIBLE);
        // The first icon comes from the player's actual state, because playback carries on from
        // the list view rather than restarting here.
        ivStart.setImageResource(isPlaying() ? R.drawable.click_video_pause_selector : R.drawable.click_video_play_selector);

        // Both buttons only finish the activity; handing the player back happens in onDestroy.
        View.OnClickListener exit = v -> finish();
        findViewById(R.id.back).setOnClickListener(exit);
        findViewById(R.id.fullscreen).setOnClickListener(exit);
        ivStart.setOnClickListener(v -> {
            try {
                if (isPlaying()) {
                    WlMediaManager.mediaPlayer.pause();
                } else {
                    WlMediaManager.mediaPlayer.start();
                }
                // The icon is read back from isPlaying() after the toggle instead of being flipped
                // blindly; if start or pause throws, the catch skips this update.
                ivStart.setImageResource(isPlaying() ? R.drawable.click_video_pause_selector : R.drawable.click_video_play_selector);
            } catch (Exception e) {
            }
        });
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because the setProgress calls from progressTask also reach
                // this listener with fromUser false. The percentage maps back to ms: 25 of 120000
                // ms seeks to 30000.
                if (fromUser) {
                    WlMediaManager.mediaPlayer.seekTo(progress * WlMediaManager.mediaPlayer.getDuration() / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((TextureView) findViewById(R.id.ttv_wlplyer)).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player keeps the same stream and position; only its output surface moves to
                // this view.
                setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release its SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Starts polling at once; progressTask then reschedules itself every 300 ms.
        handler.post(progressTask);
    }

    /**
     * A null player, or one whose isPlaying throws IllegalStateException in its current state,
     * counts as not playing.
     */
    private static boolean isPlaying() {
        try {
            return WlMediaManager.mediaPlayer != null && WlMediaManager.mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Every exception, including one from a null player, is swallowed, so callers get no signal
     * that the switch failed.
     */
    private static void setSurface(SurfaceTexture surface) {
        try {
            WlMediaManager.mediaPlayer.setSurface(new Surface(surface));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling stops first, so progressTask cannot touch views or the player once the activity
        // is gone.
        handler.removeCallbacks(progressTask);
        WlMediaManager.isFull = false;
        TextureView small = WlMediaManager.smallTtv;
        // Only an available TextureView has a SurfaceTexture to draw into; otherwise no surface is
        // reattached here.
        if (small != null && small.isAvailable()) setSurface(small.getSurfaceTexture());
        WlMediaManager.WlMediaPlayerListener listener = WlMediaManager.intance().listener;
        // Tells whichever listener the manager holds at this moment that full screen was left;
        // this call does not come from a player event.
        if (listener != null) listener.onBackFullscreen();
    }
}
