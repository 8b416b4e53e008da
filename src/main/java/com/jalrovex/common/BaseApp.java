/*
 * Application subclass that stores itself in a static field on creation, so the utility classes
 * can reach a Context, and registers an ActivityManager for lifecycle callbacks.
 */
package com.jalrovex.common;

import android.app.Application;

import com.jalrovex.common.manager.ActivityManager;

/**
 * Application基类
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //Activity栈管理
        registerActivityLifecycleCallbacks(new ActivityManager());
    }
}
