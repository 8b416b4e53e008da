/*
 * Application subclass that saves itself in a static field when created, turns on logging only for
 * debuggable builds, and initializes Fresco.
 */
package com.oblania.ordergoods.szx;

import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalrovex.common.BaseApp;
import com.jalrovex.common.component.PLog;

public class App extends BaseApp {
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //调试包输出日志
        PLog.init((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //旧页面的SimpleDraweeView
        Fresco.initialize(this);
    }
}
