/*
 * Reads and writes local settings in the default shared preferences: three separate
 * privacy-consent flags (startup, login and register) and the goods-list layout, which is read
 * from user parameters rather than from preferences.
 */
package com.oblania.ordergoods.szx.model;

import com.jalrovex.common.manager.SPManager;

/**
 * 本地配置
 */
public class ConfigModel {

    /** 是否同意隐私政策（启动时） */
    public static boolean isAgreePrivacy() {
        // Each flag reads false until it is set; commit writes synchronously, so the value is
        // stored by the time the setter returns.
        return SPManager.getDefaultPre().getBoolean("agreePrivacy", false);
    }

    public static void setAgreePrivacy(boolean agree) {
        SPManager.getDefaultPreEditor().putBoolean("agreePrivacy", agree).commit();
    }

    public static boolean isAgreePrivacyLogin() {
        return SPManager.getDefaultPre().getBoolean("agreePrivacyLogin", false);
    }

    public static void setAgreePrivacyLogin(boolean agree) {
        SPManager.getDefaultPreEditor().putBoolean("agreePrivacyLogin", agree).commit();
    }

    public static boolean isAgreePrivacyRegister() {
        return SPManager.getDefaultPre().getBoolean("agreePrivacyRegister", false);
    }

    public static void setAgreePrivacyRegister(boolean agree) {
        SPManager.getDefaultPreEditor().putBoolean("agreePrivacyRegister", agree).commit();
    }

    /** 商品列表排列方式（同首页的FGoodsListMode），由供应商参数 ydhGoodsListMode 配置 */
    public static int getGoodsArrayType() {
        // Returns 0 when the parameter is missing or not an integer, because getParaInt falls back
        // to 0.
        return UserModel.getParaInt("ydhGoodsListMode");
    }
}
