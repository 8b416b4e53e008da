/*
 * String checks by regular expression that match the whole string; null always fails.
 */
package com.jalrovex.common.utils;

public class RegexUtils {

    /**
     * 是否全为数字
     */
    public static boolean isNum(String s) {
        return s != null && s.matches("\\d+");
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isPhoneNum(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
