/*
 * Tracks activities through lifecycle callbacks. Each created activity is appended to a static
 * list and removed when destroyed. The last resumed activity is held weakly, and a counter of
 * started minus stopped activities shows whether any is visible. The static queries read this
 * state. The removal methods only call finish, so the list is pruned later by destroy callbacks.
 */
package com.jalrovex.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.ActUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Kept in creation order, so the last entry is the most recently created activity not yet
     * destroyed.
     */
    private static final List<Activity> activityTask = new ArrayList<>();
    private static WeakReference<Activity> currentAct;
    /**
     * Counts starts minus stops: A starts (1), B starts (2), A stops (1), and going home stops B
     * (0).
     */
    private static int flag;
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        flag ++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentAct = new WeakReference<>(activity);
        PLog.e(activity.getLocalClassName(),"任务栈id："+ActUtils.getTopTask());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        flag --;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }


    /**
     * 判断程序是否运行在后台
     * true 在后台
     */
    public static boolean isInBack() {
        // Also true before any activity has started, since the counter begins at 0.
        return flag<=0;
    }

    /**
     * 获取当前Activity栈中的倒数第二个Activity
     */
    public static Activity getPreviousAct() {
        List<Activity> list = activityTask;
        if (list.size() > 1) {
            // With A then B created this returns A; with one activity or none it falls back to the
            // current activity.
            return list.get(list.size() - 2);
        } else {
            return getCurrentAct();
        }
    }

    /**
     * 获取当前Activity
     */
    public static Activity getCurrentAct() {
        WeakReference<Activity> weakAct = currentAct;
        // Once any activity has resumed, the weak reference decides the result. If that reference
        // has been cleared, this returns null without checking the list.
        if (weakAct != null) {
            return weakAct.get();
        }
        List<Activity> list = activityTask;
        if (list.size() > 0) {
            return list.get(list.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 将当前Activity从Activity栈中移除
     */
    private static void remove(Activity act) {
        activityTask.remove(act);
    }

    /**
     * 将指定类型的Activity中移除
     */
    public static void remove(Class cl) {
        for (Activity act : activityTask) {
            // Compares exact classes, so subclasses of cl are not finished.
            if (cl == act.getClass())
                act.finish();
        }
    }

    /**
     * 将当前Activity添加进Activity栈
     */
    private static void add(Activity act) {
        activityTask.add(act);
    }


    /**
     * 销毁所有Activity
     */
    public static void removeAll() {
        for (Activity act : activityTask) {
            // Skips activities already finishing, so finish is not called twice.
            if (!act.isFinishing())
                act.finish();
        }
    }

    /**
     * 销毁除mActivity以外的所有Activity
     */
    public static void removeAll(final Activity mActivity) {
        for (Activity act : activityTask) {
            if (!act.isFinishing() && mActivity != act)
                act.finish();
        }
    }

    /**
     * 退出应用
     */
    public static void exit() {
        ActivityManager.removeAll();
    }
}
