/*
 * Holds the current user and the supplier list in static fields. They load lazily from SPManager
 * storage on first access and are written back on every set, so they survive restarts. The
 * selected supplier index lives separately in default preferences and is clamped against the list.
 * The price-hiding, temporary-user, order-time and parameter checks all read from the cached user.
 */
package com.oblania.ordergoods.szx.model;

import android.text.TextUtils;

import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.common.utils.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 当前登录用户与供应商列表（重启后仍保留）
 */
public class UserModel {
    /**
     * null means not yet loaded; getUser fills it and falls back to an empty UserVo, so getUser
     * never returns null.
     */
    private static UserVo user;
    /**
     * Uses the same lazy pattern; getSuppliers returns this cached list itself, so in-place
     * changes are shared and are persisted only by the next save.
     */
    private static ArrayList<SupplierVo> suppliers;

    public static UserVo getUser() {
        if (user == null) {
            user = (UserVo) SPManager.getObject("user");
            if (user == null) {
                user = new UserVo();
            }
        }
        return user;
    }

    public static void setUser(UserVo vo) {
        user = vo;
        SPManager.saveObject(vo, "user");
    }

    @SuppressWarnings("unchecked")
    public static List<SupplierVo> getSuppliers() {
        if (suppliers == null) {
            suppliers = (ArrayList<SupplierVo>) SPManager.getObject("suppliers");
            if (suppliers == null) {
                suppliers = new ArrayList<>();
            }
        }
        return suppliers;
    }

    public static void setSuppliers(List<SupplierVo> list) {
        // Copied into a new list so later changes to the caller's list do not reach the cache.
        suppliers = new ArrayList<>(list);
        SPManager.saveObject(suppliers, "suppliers");
    }

    /** 当前选中的供应商位置 */
    public static int getSupplierPosition() {
        int position = SPManager.getDefaultPre().getInt("supplierPosition", 0);
        // A stored index past the end falls back to 0; for example, a stored 3 with two suppliers
        // gives 0.
        return position < getSuppliers().size() ? position : 0;
    }

    public static void setSupplierPosition(int position) {
        SPManager.getDefaultPreEditor().putInt("supplierPosition", position).commit();
        // Also re-saves the cached supplier list, which persists any in-place edits made through
        // getSuppliers.
        SPManager.saveObject(getSuppliers(), "suppliers");
    }

    /** 当前供应商处于审核状态 */
    public static boolean isCheck() {
        // The size check runs first, so get is never called on an empty list.
        return getSuppliers().size() > 0 && getSuppliers().get(getSupplierPosition()).getFIsCheck() == 1;
    }

    public static boolean isHidePrice() {
        return getUser().getFHidePrice() == 1;
    }

    /** 体验用户，需登录后下单 */
    public static boolean isToLogin() {
        return getUser().getIsTempUser() == 1;
    }

    public static boolean isNotAllowOrder() {
        return isNotAllowOrderTimeRange();
    }

    /** 当前时间不在允许下单时段（如 08:00,18:00）内 */
    public static boolean isNotAllowOrderTimeRange() {
        String range = getUser().getFAllowOrderTimeRange();
        if (TextUtils.isEmpty(range)) {
            return false;
        }
        // Accepts an ASCII or a full-width comma. Zero-padded HH:mm strings compare in time order:
        // with 08:00,18:00, 07:59 and 18:01 are outside (true) and 12:30 is inside (false), and
        // 18:00 itself is allowed. A value that does not split into exactly two parts never blocks
        // ordering.
        String[] times = range.split("[,，]");
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        return times.length == 2 && (now.compareTo(times[0].trim()) < 0 || now.compareTo(times[1].trim()) > 0);
    }

    /** 用户参数，FParaList 形如 name==value|name==value */
    public static String getPara(String name) {
        String paraList = getUser().getFParaList();
        if (paraList != null) {
            for (String para : paraList.split("\\|")) {
                // Limit 2 splits only at the first ==, so a value may itself contain ==. The first
                // matching name wins, and a missing name or a null list gives an empty string.
                String[] strings = para.split("==", 2);
                if (strings.length == 2 && strings[0].equals(name)) {
                    return strings[1];
                }
            }
        }
        return "";
    }

    public static int getParaInt(String name) {
        try {
            // A missing parameter gives an empty string, which fails to parse, so absent and
            // non-numeric values both yield 0.
            return Integer.parseInt(getPara(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAndroidId() {
        return PhoneUtils.getMachineId();
    }
}
