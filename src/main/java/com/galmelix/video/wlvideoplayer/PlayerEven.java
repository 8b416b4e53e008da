/*
 * Immutable pair of ints sent as a playback event: a list position and an event code, each read
 * through a getter.
 */
package com.galmelix.video.wlvideoplayer;

/**
 * EventBus播放事件：msg为列表位置，mEven为事件（1开始 2全屏/结束 3播放完成）
 */
public class PlayerEven {
    private int msg;
    private int mEven;

    public PlayerEven(int msg, int mEven) {
        this.msg = msg;
        this.mEven = mEven;
    }

    public int getMsg() {
        return msg;
    }

    public int getmEven() {
        return mEven;
    }
}
