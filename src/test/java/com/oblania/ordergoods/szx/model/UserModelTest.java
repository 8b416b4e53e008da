/*
 * Sets UserModel's current user and supplier list directly, then reads back parameters, the
 * order-time check and the selected supplier. No server or screen is involved.
 */
package com.oblania.ordergoods.szx.model;

import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 当前用户的参数（FParaList）、允许下单时段，以及选中的供应商位置。
 */
@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    @Test
    public void parametersAreReadByTheirWholeNameAndNumbersFallBackToZero() {
        UserVo user = new UserVo();
        // Names and values are parted at the first "==", so the URL keeps its inner "==".
        // ydhDecimal finds nothing even though ydhDecimalBit starts with it, and both the
        // non-numeric "auto" and the empty value read as 0 through getParaInt.
        user.setFParaList("ydhDecimalBit==2|ydhUrl==http://x/?a==b|ydhMode==auto|ydhEmpty==");
        UserModel.setUser(user);
        assertEquals(2, UserModel.getParaInt("ydhDecimalBit"));
        assertEquals("http://x/?a==b", UserModel.getPara("ydhUrl"));
        assertEquals("", UserModel.getPara("ydhDecimal"));
        assertEquals(0, UserModel.getParaInt("ydhMode"));
        assertEquals(0, UserModel.getParaInt("ydhEmpty"));
        user.setFParaList(null);
        assertEquals("", UserModel.getPara("ydhDecimalBit"));
    }

    @Test
    public void orderingIsRefusedOutsideTheAllowedTimeRange() {
        UserVo user = new UserVo();
        UserModel.setUser(user);
        // A user with no range set is not refused.
        assertFalse(UserModel.isNotAllowOrderTimeRange());
        user.setFAllowOrderTimeRange("00:00,23:59");
        assertFalse(UserModel.isNotAllowOrderTimeRange());
        // The range is chosen to exclude the current time: at 09:30 it is 13:00 to 18:00, and at
        // 12:00 or later it is 06:00 to 11:00, so the expected refusal holds whatever hour the
        // test runs.
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        user.setFAllowOrderTimeRange(now.compareTo("12:00") < 0 ? "13:00,18:00" : "06:00,11:00");
        assertTrue(UserModel.isNotAllowOrderTimeRange());
    }

    @Test
    public void aSupplierPositionBeyondTheListFallsBackToTheFirst() {
        UserModel.setSuppliers(Arrays.asList(supplier("1001", 0), supplier("1002", 1)));
        UserModel.setSupplierPosition(1);
        assertEquals(1, UserModel.getSupplierPosition());
        assertTrue(UserModel.isCheck());
        // Shrinking the list to one supplier leaves position 1 out of range. It falls back to 0,
        // and isCheck then follows that supplier's FIsCheck of 0.
        UserModel.setSuppliers(Collections.singletonList(supplier("1001", 0)));
        assertEquals(0, UserModel.getSupplierPosition());
        assertFalse(UserModel.isCheck());
    }

    private static SupplierVo supplier(String id, int check) {
        SupplierVo vo = new SupplierVo();
        vo.setSupplierId(id);
        vo.setFIsCheck(check);
        return vo;
    }
}
