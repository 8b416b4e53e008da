/*
 * Plays a video from the URL and title passed in the launch intent, using a VideoView with the
 * standard media controls. Playback starts on creation, pauses when the screen pauses and is
 * released when the screen is destroyed.
 */
package com.oblania.ordergoods.szx.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

/**
 * 视频播放
 */
public class VideoAct extends BaseAct {
    private VideoView vvVideo;

    public static void action(String url, String title, Context context) {
        Intent intent = new Intent(context, VideoAct.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        vvVideo = findViewById(R.id.vv_video);
        vvVideo.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so VideoView skips its default error dialog
        // and only the toast appears.
        vvVideo.setOnErrorListener((mp, what, extra) -> {
            toastFail("视频播放失败");
            return true;
        });
        // The url extra must be present, because Uri.parse throws on null.
        vvVideo.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        vvVideo.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vvVideo.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super so the player is released while the view still exists.
        vvVideo.stopPlayback();
        super.onDestroy();
    }
}
