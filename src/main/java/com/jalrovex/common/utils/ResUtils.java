/*
 * Looks up a mipmap drawable id at run time by its resource name, in the application's own
 * package.
 */
package com.jalrovex.common.utils;

import com.jalrovex.common.BaseApp;

public class ResUtils {

    /**
     * 按名称取mipmap资源id，没有时为0
     */
    public static int getMipmapResource(String name) {
        BaseApp app = BaseApp.getInstance();
        return app.getResources().getIdentifier(name, "mipmap", app.getPackageName());
    }
}
