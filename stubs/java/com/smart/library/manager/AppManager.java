// Stand-in for the old helper library com.smart.library: manager.AppManager
package com.smart.library.manager;

import android.app.Activity;

/** Closes the app's screens. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
