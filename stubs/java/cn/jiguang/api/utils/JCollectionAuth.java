// Stand-in for JPush's cn.jiguang.api.utils.JCollectionAuth (the privacy consent switch)
package cn.jiguang.api.utils;

import android.content.Context;

/** Records whether the user consented to JPush collecting data. */
public class JCollectionAuth {
    static final String PREFS = "cn.jiguang.api.auth";
    static final String KEY_AUTH = "auth";

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTH, auth).apply();
    }
}
