// Stand-in for the old helper library com.smart.library: util.DeviceUtils
package com.smart.library.util;

import android.content.res.Resources;

/** Screen measures of the device. */
public class DeviceUtils {
    public static float dipToPx(float dip) {
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
