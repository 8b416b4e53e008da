/*
 * Formats a millisecond count as the clock text shown in the player's time labels.
 */
package com.galmelix.video.wlvideoplayer;

import java.util.Locale;

public class Utils {

    /**
     * 毫秒转为 mm:ss，超过一小时为 h:mm:ss
     */
    public static String stringForTime(int timeMs) {
        // Negative input is clamped to 0. For example, 3725000 ms is 3725 s, giving hours 1,
        // minutes 2, seconds 5 and "1:02:05", while 65000 ms gives "01:05".
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
