/*
 * Reads string values from the private preferences file "data"; a missing key returns an empty
 * string.
 */
package com.oblania.ordergoods.db;

import android.content.Context;

import com.oblania.ordergoods.bean.UserBean;
import com.jalrovex.common.component.gson.GsonUtils;

/**
 * 旧版本地存储
 */
public class DataStorage {
    private static final String NAME = "data";

    public static String getData(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 登录结果（json）
     */
    public static UserBean getLoginData(Context context) {
        UserBean bean = GsonUtils.getInstance().fromJson(getData(context, "login"), UserBean.class);
        // A null parse result is replaced with an empty UserBean, so callers never receive null.
        return bean != null ? bean : new UserBean();
    }
}
