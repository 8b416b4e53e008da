/*
 * Static logging entry point. Each message goes to every adapter added through addLogAdapter, in
 * the order they were added, and each adapter decides whether to print it; with no adapters,
 * nothing is printed. json pretty-prints JSON with a two-space indent at debug level.
 */
package com.jalrovex.common.log;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志入口，交给已添加的各个adapter输出
 */
public class Logger {
    /**
     * A plain list: adding the same adapter twice makes each message print twice.
     */
    private static final List<AndroidLogAdapter> logAdapters = new ArrayList<>();

    public static void addLogAdapter(AndroidLogAdapter adapter) {
        logAdapters.add(adapter);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    /**
     * 格式化输出json
     */
    public static void json(String json) {
        if (TextUtils.isEmpty(json)) {
            log(Log.DEBUG, "Empty/Null json content");
            return;
        }
        String message;
        try {
            json = json.trim();
            // A leading '[' selects array parsing and anything else is parsed as an object, so a
            // top-level string or number ends up as the invalid-JSON message.
            message = json.startsWith("[") ? new JSONArray(json).toString(2) : new JSONObject(json).toString(2);
        } catch (JSONException e) {
            message = "Invalid Json: " + json;
        }
        log(Log.DEBUG, message);
    }

    private static void log(int priority, String message) {
        for (AndroidLogAdapter adapter : logAdapters) {
            // A null tag makes the strategy use its configured tag alone.
            if (adapter.isLoggable(priority, null)) {
                adapter.log(priority, null, message);
            }
        }
    }
}
