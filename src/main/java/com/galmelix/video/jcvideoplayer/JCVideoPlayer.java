/*
 * Inflates the player layout into a list item frame. A static call stops and releases the player
 * shared through WlMediaManager's static fields, unless full-screen playback is on.
 */
package com.galmelix.video.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galmelix.video.R;
import com.galmelix.video.wlvideoplayer.WlMediaManager;

/**
 * 列表项里的播放器外壳：载入播放器控件（ac_player），播放由WlMediaManager完成
 */
public class JCVideoPlayer extends FrameLayout {

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ac_player, this);
    }

    /**
     * 离开页面时停止并释放正在播放的视频（切到全屏播放时保留）
     */
    public static void releaseAllVideos() {
        if (WlMediaManager.isFull || WlMediaManager.mediaPlayer == null) return;
        // stop is wrapped so that a player that cannot stop in its current state is still released
        // below.
        try {
            WlMediaManager.mediaPlayer.stop();
        } catch (Exception e) {
        }
        WlMediaManager.mediaPlayer.release();
        WlMediaManager.isPlaying = false;
    }
}
