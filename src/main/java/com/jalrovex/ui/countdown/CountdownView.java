/*
 * Countdown text view driven by an end time on the elapsed-realtime clock: each tick recomputes
 * the remaining whole seconds, shows them as hh:mm:ss, optionally inside format, passes the parts
 * to the callback, and reposts itself one second later until zero, when end fires once. A repeated
 * mark keeps the running end time, so rebinding does not restart it.
 */
package com.jalrovex.ui.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时：每秒显示剩余的 时:分:秒（可套 format，如"请在%s内完成支付"）并回调，到 0 时回调 end()
 */
public class CountdownView extends AppCompatTextView {
    private CallBack callBack;
    private String mark;
    private String format;
    private long endTime;
    /**
     * Starts true so attaching before any countdown is set does nothing; it also limits end() to
     * one call per countdown.
     */
    private boolean ended = true;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCountdownTime(int seconds, String mark) {
        setCountdownTime(seconds, mark, null);
    }

    /**
     * @param mark 倒计时的标识，与正在进行的相同时接着走，不重新开始（列表复用时重复设置）
     */
    public void setCountdownTime(int seconds, String mark, String format) {
        this.format = format;
        // A null mark always restarts.
        if (mark == null || !mark.equals(this.mark)) {
            this.mark = mark;
            endTime = SystemClock.elapsedRealtime() + seconds * 1000L;
            ended = false;
        }
        removeCallbacks(tick);
        update();
    }

    private void update() {
        // Rounds up: 1500ms left gives 2, 1ms gives 1, and anything at or past the end gives 0.
        long left = Math.max(0, (endTime - SystemClock.elapsedRealtime() + 999) / 1000);
        // E.g. 3725 seconds give "01", "02" and "05"; hours above 99 print with more digits.
        String hour = two(left / 3600);
        String minute = two(left % 3600 / 60);
        String second = two(left % 60);
        String time = hour + ":" + minute + ":" + second;
        setText(format == null ? time : String.format(format, time));
        if (callBack != null) {
            callBack.hour(hour);
            callBack.minute(minute);
            callBack.second(second);
        }
        if (left > 0) {
            // The next value is read from the clock again, so late ticks do not drift the display.
            postDelayed(tick, 1000);
        } else if (!ended) {
            ended = true;
            if (callBack != null) {
                callBack.end();
            }
        }
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!ended) {
            removeCallbacks(tick);
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while detached; onAttachedToWindow resumes from the clock if not ended.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface CallBack {
        void hour(String hour);

        void minute(String minute);

        void second(String second);

        void end();
    }
}
