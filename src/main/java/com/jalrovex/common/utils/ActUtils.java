/*
 * Looks up the id of the most recent task through the system ActivityManager, using BaseApp's
 * context.
 */
package com.jalrovex.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.jalrovex.common.BaseApp;

import java.util.List;

public class ActUtils {

    /**
     * 栈顶任务的id，没有任务时为-1
     */
    public static int getTopTask() {
        ActivityManager am = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one task; on newer Android versions the list may hold only this app's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? -1 : tasks.get(0).id;
    }
}
