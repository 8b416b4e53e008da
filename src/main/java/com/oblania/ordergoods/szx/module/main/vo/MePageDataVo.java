/*
 * Holds the values for a user's own page as a mutable bean: profile strings, order counters,
 * balances kept as strings, and int switches and counters. Each field is read and written only
 * through its own getter and setter. Nothing is computed or checked here, so every int field reads
 * 0 and every String field reads null until its setter is called.
 */
package com.oblania.ordergoods.szx.module.main.vo;

/**
 * 描述： 我的页面信息
 */
public class MePageDataVo {

    /**
     * These profile texts are null until set, so readers must cope with a missing name, photo,
     * background image or phone.
     */
    private String FMyName;
    private String FMyPhoto;
    private String FBackGroundImage;
    private String FPhone;

    /**
     * Order counters by status; no setter rejects negative values.
     */
    private int FOrderCountDzf;
    private int FOrderCountDsl;
    private int FOrderCountEval;
    /**
     * Balances are stored as strings, not numbers, so any formatting or rounding happens wherever
     * they are filled in. A caller doing arithmetic must parse them first; for example "12.50"
     * comes back exactly as it was set.
     */
    private String FYfBal;
    private String FCouponBal;
    private String FJfBal;
    private String FJdBal;

    /**
     * Also a string, with the same rule of parsing before arithmetic as the balances above.
     */
    private String FSharedIncome;
    /**
     * A display switch held as an int rather than a boolean; no allowed values are enforced, so
     * any int set here is returned unchanged, and an unset switch reads 0.
     */
    private int FShowCz;

    private int FShowCurr;

    private int FShowMyGroup;
    private int FShowMyFinance;

    /**
     * Plain counters with no bound or overflow guard beyond the int range.
     */
    private int FJhCount;
    private int FFkCount;

    // 组员信息
    private int FNewJoinCount;
    private int FMyTeamOrderCount;

    /**
     * Accessor pairs do not follow field order; each one only returns or replaces its own field,
     * with no side effects.
     */
    public String getFMyName() {
        return FMyName;
    }

    public void setFMyName(String FMyName) {
        this.FMyName = FMyName;
    }

    public String getFSharedIncome() {
        return FSharedIncome;
    }

    public void setFSharedIncome(String FSharedIncome) {
        this.FSharedIncome = FSharedIncome;
    }

    public int getFOrderCountDzf() {
        return FOrderCountDzf;
    }

    public void setFOrderCountDzf(int FOrderCountDzf) {
        this.FOrderCountDzf = FOrderCountDzf;
    }

    public int getFShowCz() {
        return FShowCz;
    }

    public void setFShowCz(int FShowCz) {
        this.FShowCz = FShowCz;
    }

    public String getFBackGroundImage() {
        return FBackGroundImage;
    }

    public void setFBackGroundImage(String FBackGroundImage) {
        this.FBackGroundImage = FBackGroundImage;
    }

    public int getFShowMyFinance() {
        return FShowMyFinance;
    }

    public void setFShowMyFinance(int FShowMyFinance) {
        this.FShowMyFinance = FShowMyFinance;
    }

    public int getFShowMyGroup() {
        return FShowMyGroup;
    }

    public void setFShowMyGroup(int FShowMyGroup) {
        this.FShowMyGroup = FShowMyGroup;
    }

    public String getFMyPhoto() {
        return FMyPhoto;
    }

    public void setFMyPhoto(String FMyPhoto) {
        this.FMyPhoto = FMyPhoto;
    }

    public int getFOrderCountDsl() {
        return FOrderCountDsl;
    }

    public void setFOrderCountDsl(int FOrderCountDsl) {
        this.FOrderCountDsl = FOrderCountDsl;
    }

    public int getFOrderCountEval() {
        return FOrderCountEval;
    }

    public void setFOrderCountEval(int FOrderCountEval) {
        this.FOrderCountEval = FOrderCountEval;
    }

    public String getFYfBal() {
        return FYfBal;
    }

    public void setFYfBal(String FYfBal) {
        this.FYfBal = FYfBal;
    }

    public String getFCouponBal() {
        return FCouponBal;
    }

    public void setFCouponBal(String FCouponBal) {
        this.FCouponBal = FCouponBal;
    }

    public String getFJfBal() {
        return FJfBal;
    }

    public void setFJfBal(String FJfBal) {
        this.FJfBal = FJfBal;
    }

    public String getFJdBal() {
        return FJdBal;
    }

    public void setFJdBal(String FJdBal) {
        this.FJdBal = FJdBal;
    }

    public int getFJhCount() {
        return FJhCount;
    }

    public void setFJhCount(int FJhCount) {
        this.FJhCount = FJhCount;
    }

    public int getFFkCount() {
        return FFkCount;
    }

    public void setFFkCount(int FFkCount) {
        this.FFkCount = FFkCount;
    }

    public int getFNewJoinCount() {
        return FNewJoinCount;
    }

    public void setFNewJoinCount(int FNewJoinCount) {
        this.FNewJoinCount = FNewJoinCount;
    }

    public int getFMyTeamOrderCount() {
        return FMyTeamOrderCount;
    }

    public void setFMyTeamOrderCount(int FMyTeamOrderCount) {
        this.FMyTeamOrderCount = FMyTeamOrderCount;
    }

    public String getFPhone() {
        return FPhone;
    }

    /**
     * Stores the phone string as given, with no format check or masking.
     */
    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public int getFShowCurr() {
        return FShowCurr;
    }

    public void setFShowCurr(int FShowCurr) {
        this.FShowCurr = FShowCurr;
    }
}
