/*
 * Formats one log message as a boxed block and writes it to logcat one line at a time. The block
 * has a top border, optionally the thread name, then up to methodCount stack frames, then each
 * message line and a bottom border. The frames start just past the last logging frame, moved by
 * methodOffset. Every inner line starts with a vertical bar. All settings are fixed when Builder
 * builds the strategy.
 */
package com.jalrovex.common.log;

import android.util.Log;

import com.jalrovex.common.component.PLog;

/**
 * 带边框、线程信息和调用栈的日志格式
 */
public class PrettyFormatStrategy {
    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String LEFT = "│ ";

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String onceOnlyTag, String message) {
        // A per-call tag is appended to the configured one, as in PRETTY_LOGGER-net; null keeps
        // PRETTY_LOGGER alone.
        String logTag = onceOnlyTag == null ? tag : tag + "-" + onceOnlyTag;
        StringBuilder sb = new StringBuilder(TOP);
        if (showThreadInfo) {
            sb.append('\n').append(LEFT).append("Thread: ").append(Thread.currentThread().getName());
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 跳过日志类自身，从调用者开始
        int start = 0;
        // The loop keeps the last matching index, so getStackTrace's own frames and everything
        // before the logging classes are skipped too; with no match, start stays 0.
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (name.startsWith("com.jalrovex.common.log.") || name.equals(PLog.class.getName())) {
                start = i + 1;
            }
        }
        // For example, matches at indices 3 and 4 give start 5, offset 1 makes it 6, and
        // methodCount 2 prints frames 6 and 7 if they exist.
        start += methodOffset;
        for (int i = start; i < trace.length && i < start + methodCount; i++) {
            sb.append('\n').append(LEFT).append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                    .append(" (").append(trace[i].getFileName()).append(':').append(trace[i].getLineNumber()).append(')');
        }
        // String.valueOf turns a null message into the text null instead of throwing.
        for (String line : String.valueOf(message).split("\n")) {
            sb.append('\n').append(LEFT).append(line);
        }
        sb.append('\n').append(BOTTOM);
        // The finished block is split again, so each line becomes its own logcat entry with the
        // same tag and priority.
        for (String line : sb.toString().split("\n")) {
            Log.println(priority, logTag, line);
        }
    }

    /**
     * Defaults: thread info on, two frames, no offset, tag PRETTY_LOGGER.
     */
    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "PRETTY_LOGGER";

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
