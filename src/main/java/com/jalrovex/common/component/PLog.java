/*
 * Sends log output either through Logger with pretty formatting or straight to android.util.Log
 * with a caller-given tag. Logger's formatting shows thread info and three stack frames under one
 * fixed tag. init stores the shared isShow switch and registers the Logger adapter, and both paths
 * obey that switch. Until init(true) runs, the direct Log path prints nothing.
 */
package com.jalrovex.common.component;

import android.util.Log;

import com.jalrovex.common.log.AndroidLogAdapter;
import com.jalrovex.common.log.Logger;
import com.jalrovex.common.log.PrettyFormatStrategy;

public class PLog {
    private static boolean isShow;

    public static void init(final boolean isShow) {
        PLog.isShow = isShow;
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(3)
                .methodOffset(0)
                .tag("看这里")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // isShow here is the init parameter captured by this anonymous adapter, so a later
                // init call adds another adapter instead of changing this one.
                return isShow;
            }
        });
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void json(String message) {
        Logger.json(message);
    }

    public static void e(String tag, String message) {
        if (isShow) Log.e(tag, message);
    }

    public static void ee(String message) {
        e("看这里", message);
    }

    public static void ee(String tag, String message) {
        e(tag, message);
    }

    private static String getClassName() {
        // A fixed stack index picks a caller frame. The name is cut to its simple form, and any
        // inner-class suffix after '$' is dropped, so "com.x.MainActivity$1" gives "MainActivity".
        String classNameInfo = Thread.currentThread().getStackTrace()[2].getClassName();
        String className = classNameInfo.substring(classNameInfo.lastIndexOf(".") + 1);
        int i = className.indexOf("$");
        if (i != -1) {
            className = className.substring(0, i);
        }
        return className;
    }

    private static String log(String message) {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
        String className = stackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1) + ".java";
        int lineNum = stackTraceElement.getLineNumber();
        lineNum = lineNum < 0 ? 0 : lineNum;
        message = "(" + className + ":" + lineNum + ") " + message;
        return message;
    }
}
