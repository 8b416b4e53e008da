/*
 * Owns one process-wide MediaPlayer and the playback state that several screens read and write
 * through public static fields. prepareToPlay releases any earlier player and resets position,
 * duration and the pause/end flags. It then builds a new player routed to a TextureView and starts
 * asynchronous preparation. The shared instance registers for all six player callbacks, updates
 * isPlaying, duration and isEnd, and forwards each event to the one WlMediaPlayerListener it
 * holds. Events that arrive while listener is null are dropped.
 */
package com.galmelix.video.wlvideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

/**
 * 全局唯一的MediaPlayer，及各播放界面共用的播放状态
 */
public class WlMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created on the first intance() call and kept in this static field from then on.
     */
    private static WlMediaManager instance;

    /**
     * Replaced on every prepareToPlay. Other classes read it directly, so it may point to a player
     * that is still preparing.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * position and duration are in milliseconds. Both reset to 0 for each new URL; duration is set
     * on prepare, and the full-screen poll refreshes both.
     */
    public static int position;
    public static int duration;
    /**
     * WlListViewPlayer正在播放的列表位置
     */
    public static int itemNum = -1;
    /**
     * 资讯列表正在播放的位置
     */
    public static int NOW_ITEM;
    /**
     * In this class isPlaying becomes true on prepare and false on error; pause and completion do
     * not clear it.
     */
    public static boolean isPlaying;
    public static boolean isPause;
    public static boolean isEnd;
    /**
     * Cleared by WlFullScreenActivity.onDestroy.
     */
    public static boolean isFull;
    public static WlListViewPlayer noewWlListViewPlayer;
    /**
     * The list-side TextureView that the full-screen activity hands playback back to.
     */
    public static TextureView smallTtv;

    /**
     * The single receiver of forwarded events; assigning it replaces the previous receiver.
     */
    public WlMediaPlayerListener listener;

    public static WlMediaManager intance() {
        if (instance == null) instance = new WlMediaManager();
        return instance;
    }

    /**
     * 释放上一个播放器，在textureView上异步准备播放url
     */
    public void prepareToPlay(Context context, String url, TextureView textureView) {
        // Release errors are ignored, so a failing old player cannot stop the next one from being
        // set up.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
        }
        position = 0;
        duration = 0;
        isPause = false;
        isEnd = false;
        // The new player is published before setup, and the final local copy lets the surface
        // callback check whether it is still the current one.
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            player.setDataSource(context, Uri.parse(url));
            // An existing surface is attached now; otherwise a listener attaches it when it
            // appears. That listener replaces any SurfaceTextureListener set earlier on the view.
            if (textureView.isAvailable()) {
                player.setSurface(new Surface(textureView.getSurfaceTexture()));
            } else {
                textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        // Skips attaching if a later prepareToPlay has already replaced this
                        // player, for example when another item started before this surface
                        // appeared.
                        if (player == mediaPlayer) player.setSurface(new Surface(surface));
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    }
                });
            }
            // The result arrives later through onPrepared or onError, and nothing in this class
            // calls start().
            player.prepareAsync();
        } catch (Exception e) {
            // Setup failures such as a bad URI go through the same path as asynchronous errors, so
            // listeners see one kind of error callback.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPlaying = true;
        duration = mp.getDuration();
        if (listener != null) listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isEnd = true;
        if (listener != null) listener.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) listener.onBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (listener != null) listener.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPlaying = false;
        if (listener != null) listener.onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null) listener.onVideoSizeChanged();
    }

    public interface WlMediaPlayerListener {
        void onPrepared();

        void onBufferingUpdate(int percent);

        void onCompletion();

        void onBackFullscreen();

        void onVideoSizeChanged();

        void onError(int what, int extra);

        void onSeekComplete();
    }
}
