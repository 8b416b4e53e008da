/*
 * Keeps an in-memory, process-wide log of network calls and shows it as a list screen, which is
 * opened from an ongoing notification. record may be called from any thread. It and initPage lock
 * the same list, and the screen shows a snapshot taken when it loads.
 */
package com.oblania.ordergoods.szx.module;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * 接口记录：通知栏入口，列出最近的网络请求
 */
public class ApiRecordAct extends ListAct<BaseAdapter<String>> {
    private static final String CHANNEL = "api_record";
    private static final int MAX = 100;
    /**
     * Shared by all callers and guarded by its own monitor, with the newest entry at the head.
     */
    private static final LinkedList<String> RECORDS = new LinkedList<>();

    /**
     * 记录一次请求（最新的在前，最多保留 MAX 条）
     */
    public static void record(String url, String content) {
        String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        synchronized (RECORDS) {
            // Each entry is the time and url, then the content on the next line. Adding at the
            // head and trimming the tail keeps at most MAX entries, so the 101st record drops the
            // oldest.
            RECORDS.addFirst(time + "  " + url + "\n" + content);
            if (RECORDS.size() > MAX) {
                RECORDS.removeLast();
            }
        }
    }

    /**
     * 在通知栏显示入口，点击打开接口记录
     */
    public static void showNotify(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O, and there the channel must be
            // registered before notifying.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "接口记录", NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent for the same request;
        // FLAG_IMMUTABLE exists only from M, so it is added conditionally.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, ApiRecordAct.class), flags);
        // A fixed id taken from the channel name's hash makes repeated calls replace the same
        // notification; ongoing stops it from being swiped away.
        manager.notify(CHANNEL.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("接口记录")
                .setContentText("点击查看网络请求记录")
                .setOngoing(true)
                .setContentIntent(intent)
                .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("接口记录");
        initPage();
    }

    @Override
    protected BaseAdapter<String> initAdapter() {
        return new BaseAdapter<String>(R.layout.item_api_record) {
            @Override
            protected void convert(BaseMyViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
            }
        };
    }

    @Override
    protected void initPage() {
        synchronized (RECORDS) {
            // Copied under the lock so the adapter gets its own list, unaffected by records that
            // arrive later.
            initData(new ArrayList<>(RECORDS));
        }
    }
}
