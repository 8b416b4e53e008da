/*
 * Adapts ConnectivityManager network callbacks to a two-method listener. Each availability or loss
 * event is re-posted onto the main thread, so the listener can update UI directly.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * 网络连接变化回调：连上/断开时在主线程通知
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    private final NetChangeListener listener;
    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever thread delivers
     * the callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkCallbackImpl(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        // The Network argument is ignored, so any network becoming available counts as connected.
        handler.post(listener::onConnect);
    }

    @Override
    public void onLost(Network network) {
        handler.post(listener::onDisConnect);
    }

    public interface NetChangeListener {
        void onConnect();

        void onDisConnect();
    }
}
