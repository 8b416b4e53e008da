/*
 * Adapter that accepts every priority and tag and passes each message to its PrettyFormatStrategy,
 * which writes it to logcat.
 */
package com.jalrovex.common.log;

/**
 * 输出到logcat，格式由formatStrategy决定
 */
public class AndroidLogAdapter {
    private final PrettyFormatStrategy formatStrategy;

    public AndroidLogAdapter(PrettyFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public boolean isLoggable(int priority, String tag) {
        // Always true, so no message is filtered out here.
        return true;
    }

    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
