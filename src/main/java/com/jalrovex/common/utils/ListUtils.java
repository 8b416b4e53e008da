/*
 * Joins list items into one string with a separator, optionally mapping each item through a
 * CallBack first.
 */
package com.jalrovex.common.utils;

import java.util.List;

public class ListUtils {

    public interface CallBack<T> {
        /**
         * 每一项拼接时取的值
         */
        Object getValue(T item);
    }

    /**
     * 以 "," 拼接
     */
    public static <T> String list2String(List<T> list) {
        return list2String(list, ",", null);
    }

    public static <T> String list2String(List<T> list, CallBack<T> callBack) {
        return list2String(list, ",", callBack);
    }

    public static <T> String list2String(List<T> list, String separator, CallBack<T> callBack) {
        StringBuilder sb = new StringBuilder();
        // A null list gives "", and an empty list also gives "" because the loop never runs.
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            // Values are appended as by String.valueOf, so [a, null] gives a,null.
            sb.append(callBack == null ? list.get(i) : callBack.getValue(list.get(i)));
        }
        return sb.toString();
    }
}
