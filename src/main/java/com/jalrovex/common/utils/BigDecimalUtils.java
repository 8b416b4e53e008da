/*
 * Lenient BigDecimal conversion and formatting: null, blank or non-numeric input becomes zero, and
 * the other helpers build on that conversion.
 */
package com.jalrovex.common.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * 字符串转BigDecimal，空或非数字时为0
     */
    public static BigDecimal string2BigDecimal0(String s) {
        if (s == null || s.trim().isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal object2BigDecimal0(Object o) {
        // A BigDecimal is returned as it is; other objects go through toString, so Integer 5 gives
        // 5 and Double 0.1 gives 0.1.
        if (o instanceof BigDecimal) return (BigDecimal) o;
        return string2BigDecimal0(o == null ? null : o.toString());
    }

    /**
     * 保留两位小数，四舍五入
     */
    public static BigDecimal setScale2(Object o) {
        // For example, "2.345" becomes 2.35 and "abc" becomes 0.00.
        return object2BigDecimal0(o).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 去掉多余的0显示，如 2.50 -> 2.5，3.00 -> 3；空值为""
     */
    public static String getFormat(Object o) {
        // Blank input gives "", but non-numeric text still gives "0". "100" gives 100 because
        // toPlainString avoids 1E+2.
        if (o == null || o.toString().trim().isEmpty()) return "";
        return object2BigDecimal0(o).stripTrailingZeros().toPlainString();
    }
}
