/*
 * Package queries through BaseApp's PackageManager: whether a package is installed, and this app's
 * own version code.
 */
package com.jalrovex.common.utils;

import android.content.pm.PackageManager;

import com.jalrovex.common.BaseApp;

public class AppUtils {

    /**
     * 手机上是否安装了该包名的应用
     */
    public static boolean checkAppExist(String packageName) {
        try {
            // Finding any package info means the package is installed; NameNotFoundException is
            // the only not-installed signal.
            BaseApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本应用的versionCode
     */
    public static int getAppVersionCode() {
        try {
            BaseApp app = BaseApp.getInstance();
            // The integer build number from the manifest; 0 only if this app's own package cannot
            // be found.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
