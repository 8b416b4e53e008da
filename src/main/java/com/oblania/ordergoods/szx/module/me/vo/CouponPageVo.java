/*
 * Carries one page of coupon results: three int counters, a total held as a String, and the page's
 * coupons as CouponVo.Item entries. It only stores and returns what it is given.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.module.order.vo.CouponVo;

import java.util.List;

public class CouponPageVo {

    private int FInUseCount;
    /**
     * Unlike the three counters, the total is a String, so callers must parse it before doing
     * arithmetic.
     */
    private String FTotal;

    private int FUsedCount;

    private int FOvertimeCount;

    private List<CouponVo.Item> FData;

    public int getFInUseCount() {
        return FInUseCount;
    }

    public void setFInUseCount(int FInUseCount) {
        this.FInUseCount = FInUseCount;
    }

    public int getFOvertimeCount() {
        return FOvertimeCount;
    }

    public void setFOvertimeCount(int FOvertimeCount) {
        this.FOvertimeCount = FOvertimeCount;
    }

    public int getFUsedCount() {
        return FUsedCount;
    }

    public void setFUsedCount(int FUsedCount) {
        this.FUsedCount = FUsedCount;
    }

    public String getFTotal() {
        return FTotal;
    }

    public void setFTotal(String FTotal) {
        this.FTotal = FTotal;
    }

    public List<CouponVo.Item> getFData() {
        return FData;
    }

    public void setFData(List<CouponVo.Item> FData) {
        this.FData = FData;
    }
}
