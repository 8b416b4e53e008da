/*
 * Holds the data of an order submission as plain mutable fields, each with one setter and one
 * getter, plus a nested Result holding InterId, OrderAmount and ClearMinOrderAmountAndQty. Both
 * classes define value equality: equals compares every field, hashCode folds the same fields with
 * the multiplier 59, and toString prints them all. Two instances built from the same values
 * therefore behave as the same key in a map or set. Setters store references as given, including
 * lists, so later changes to a passed list show through the getters and alter equals and hashCode
 * results.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

/**
 * Has no declared constructor, so a new instance starts with every String and List field null and
 * every int field 0; equals, hashCode and toString all handle those nulls.
 */
public class OrderSubmitVo {
    /**
     * Rate and balance values like this one are kept as text, so equality is textual: "10" in one
     * instance and "10.0" in another make the two unequal.
     */
    private String FDerateRate;
    private List<ValueVo> FDeliveryList;
    private List<ValueVo> FDeliveryListNew;
    private String FDeliveryMode;
    private String FBal;
    /**
     * Unlike the other balance fields this one is an int, compared with != in equals and added
     * directly in hashCode.
     */
    private int FVRMoneyBal;
    private String FCouponBal;
    /**
     * Compared with List.equals, so two goods lists match only with the same size, the same order
     * and pairwise equal elements by ValueVo's own equals; a null list and an empty list do not
     * match.
     */
    private List<ValueVo> FbuyGoodsList;
    private String FDeliverAttacher;
    private String FDeliverPhone;
    private String FDeliverAddress;
    private String FDeliveryTime;
    /**
     * FPayOption and the FUse fields below are plain ints with no range check in their setters;
     * any value is stored and compared as given.
     */
    private int FPayOption;
    private String FCurrName;
    private int FUseDeliveryTime;
    private int FUseAdd;
    private int FUseDelivery;
    private int FUseCoupon;
    private int FUseVRMoney;
    private int FUseBal;

    /**
     * Built through its only constructor with InterId and OrderAmount; ClearMinOrderAmountAndQty
     * starts at 0 until its setter is called.
     */
    public static class Result {
        private int ClearMinOrderAmountAndQty;
        private String InterId;
        private String OrderAmount;

        /**
         * No constructor without arguments exists, so callers must pass both strings; nothing here
         * rejects null for either.
         */
        public Result(String interId, String orderAmount) {
            InterId = interId;
            OrderAmount = orderAmount;
        }

        /**
         * The one value the constructor does not take; since equals and hashCode include it,
         * setting it after an instance sits in a hash-based collection changes its hash code.
         */
        public void setClearMinOrderAmountAndQty(int ClearMinOrderAmountAndQty) {
            this.ClearMinOrderAmountAndQty = ClearMinOrderAmountAndQty;
        }

        public void setInterId(String InterId) {
            this.InterId = InterId;
        }

        public void setOrderAmount(String OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        /**
         * Checks the int field first, then InterId and OrderAmount, treating two nulls as equal
         * and a null against a non-null as different.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Result)) return false;
            final Result other = (Result) o;
            // Asking the other object's canEqual, not only this side's instanceof test, keeps
            // equals symmetric if a subclass overrides canEqual to reject plain Result instances.
            if (!other.canEqual(this)) return false;
            if (this.getClearMinOrderAmountAndQty() != other.getClearMinOrderAmountAndQty()) return false;
            final Object this$InterId = this.getInterId();
            final Object other$InterId = other.getInterId();
            if (this$InterId == null ? other$InterId != null : !this$InterId.equals(other$InterId)) return false;
            final Object this$OrderAmount = this.getOrderAmount();
            final Object other$OrderAmount = other.getOrderAmount();
            if (this$OrderAmount == null ? other$OrderAmount != null : !this$OrderAmount.equals(other$OrderAmount))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof Result;
        }

        /**
         * Starts from 1 and for each field multiplies by 59 and adds the field's value or hash,
         * using 43 for null. Example: flag 0 and both strings null give 1*59+0=59, then
         * 59*59+43=3524, then 3524*59+43=207959. Int arithmetic wraps silently on overflow.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getClearMinOrderAmountAndQty();
            final Object $InterId = this.getInterId();
            result = result * PRIME + ($InterId == null ? 43 : $InterId.hashCode());
            final Object $OrderAmount = this.getOrderAmount();
            result = result * PRIME + ($OrderAmount == null ? 43 : $OrderAmount.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // String concatenation prints a null field as the text null, so this never throws on
            // unset values.
            return "OrderSubmitVo.Result(InterId=" + this.getInterId() + ", OrderAmount=" + this.getOrderAmount() + ", ClearMinOrderAmountAndQty=" + this.getClearMinOrderAmountAndQty() + ")";
        }

        public String getInterId() {
            return this.InterId;
        }

        public String getOrderAmount() {
            return this.OrderAmount;
        }

        public int getClearMinOrderAmountAndQty() {
            return this.ClearMinOrderAmountAndQty;
        }
    }


    /**
     * Like every setter here, stores the value without validation; an empty string and null remain
     * different values for equals.
     */
    public void setFBal(String FBal) {
        this.FBal = FBal;
    }

    public void setFCouponBal(String FCouponBal) {
        this.FCouponBal = FCouponBal;
    }

    public void setFCurrName(String FCurrName) {
        this.FCurrName = FCurrName;
    }

    public void setFDeliverAddress(String FDeliverAddress) {
        this.FDeliverAddress = FDeliverAddress;
    }

    public void setFDeliverAttacher(String FDeliverAttacher) {
        this.FDeliverAttacher = FDeliverAttacher;
    }

    public void setFDeliverPhone(String FDeliverPhone) {
        this.FDeliverPhone = FDeliverPhone;
    }

    /**
     * Keeps the caller's list reference, not a copy, so adding to that list later changes this
     * object's equality and hash code; an object already stored in a HashSet or as a HashMap key
     * could then no longer be found.
     */
    public void setFDeliveryList(List<ValueVo> FDeliveryList) {
        this.FDeliveryList = FDeliveryList;
    }

    public void setFDeliveryListNew(List<ValueVo> FDeliveryListNew) {
        this.FDeliveryListNew = FDeliveryListNew;
    }

    public void setFDeliveryMode(String FDeliveryMode) {
        this.FDeliveryMode = FDeliveryMode;
    }

    public void setFDeliveryTime(String FDeliveryTime) {
        this.FDeliveryTime = FDeliveryTime;
    }

    public void setFDerateRate(String FDerateRate) {
        this.FDerateRate = FDerateRate;
    }

    public void setFPayOption(int FPayOption) {
        this.FPayOption = FPayOption;
    }

    public void setFUseAdd(int FUseAdd) {
        this.FUseAdd = FUseAdd;
    }

    public void setFUseBal(int FUseBal) {
        this.FUseBal = FUseBal;
    }

    public void setFUseCoupon(int FUseCoupon) {
        this.FUseCoupon = FUseCoupon;
    }

    public void setFUseDelivery(int FUseDelivery) {
        this.FUseDelivery = FUseDelivery;
    }

    public void setFUseDeliveryTime(int FUseDeliveryTime) {
        this.FUseDeliveryTime = FUseDeliveryTime;
    }

    public void setFUseVRMoney(int FUseVRMoney) {
        this.FUseVRMoney = FUseVRMoney;
    }

    public void setFVRMoneyBal(int FVRMoneyBal) {
        this.FVRMoneyBal = FVRMoneyBal;
    }

    /**
     * Stores the goods list reference as given; the same reference is what getFbuyGoodsList
     * returns and what equals and toString read.
     */
    public void setFbuyGoodsList(List<ValueVo> FbuyGoodsList) {
        this.FbuyGoodsList = FbuyGoodsList;
    }

    /**
     * Compares the eight int fields first, since primitive comparisons are cheapest, then the
     * twelve String and List fields, returning false at the first difference.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderSubmitVo)) return false;
        final OrderSubmitVo other = (OrderSubmitVo) o;
        // Delegates to the other side's canEqual for the same subclass symmetry as in Result.
        if (!other.canEqual(this)) return false;
        if (this.getFVRMoneyBal() != other.getFVRMoneyBal()) return false;
        if (this.getFPayOption() != other.getFPayOption()) return false;
        if (this.getFUseDeliveryTime() != other.getFUseDeliveryTime()) return false;
        if (this.getFUseAdd() != other.getFUseAdd()) return false;
        if (this.getFUseDelivery() != other.getFUseDelivery()) return false;
        if (this.getFUseCoupon() != other.getFUseCoupon()) return false;
        if (this.getFUseVRMoney() != other.getFUseVRMoney()) return false;
        if (this.getFUseBal() != other.getFUseBal()) return false;
        final Object this$FDerateRate = this.getFDerateRate();
        final Object other$FDerateRate = other.getFDerateRate();
        // Each reference field uses the same null-safe pattern: both null counts as equal, one
        // null fails, otherwise the field's own equals decides.
        if (this$FDerateRate == null ? other$FDerateRate != null : !this$FDerateRate.equals(other$FDerateRate))
            return false;
        final Object this$FDeliveryList = this.getFDeliveryList();
        final Object other$FDeliveryList = other.getFDeliveryList();
        if (this$FDeliveryList == null ? other$FDeliveryList != null : !this$FDeliveryList.equals(other$FDeliveryList))
            return false;
        final Object this$FDeliveryListNew = this.getFDeliveryListNew();
        final Object other$FDeliveryListNew = other.getFDeliveryListNew();
        if (this$FDeliveryListNew == null ? other$FDeliveryListNew != null : !this$FDeliveryListNew.equals(other$FDeliveryListNew))
            return false;
        final Object this$FDeliveryMode = this.getFDeliveryMode();
        final Object other$FDeliveryMode = other.getFDeliveryMode();
        if (this$FDeliveryMode == null ? other$FDeliveryMode != null : !this$FDeliveryMode.equals(other$FDeliveryMode))
            return false;
        final Object this$FBal = this.getFBal();
        final Object other$FBal = other.getFBal();
        if (this$FBal == null ? other$FBal != null : !this$FBal.equals(other$FBal)) return false;
        final Object this$FCouponBal = this.getFCouponBal();
        final Object other$FCouponBal = other.getFCouponBal();
        if (this$FCouponBal == null ? other$FCouponBal != null : !this$FCouponBal.equals(other$FCouponBal))
            return false;
        final Object this$FbuyGoodsList = this.getFbuyGoodsList();
        final Object other$FbuyGoodsList = other.getFbuyGoodsList();
        if (this$FbuyGoodsList == null ? other$FbuyGoodsList != null : !this$FbuyGoodsList.equals(other$FbuyGoodsList))
            return false;
        final Object this$FDeliverAttacher = this.getFDeliverAttacher();
        final Object other$FDeliverAttacher = other.getFDeliverAttacher();
        if (this$FDeliverAttacher == null ? other$FDeliverAttacher != null : !this$FDeliverAttacher.equals(other$FDeliverAttacher))
            return false;
        final Object this$FDeliverPhone = this.getFDeliverPhone();
        final Object other$FDeliverPhone = other.getFDeliverPhone();
        if (this$FDeliverPhone == null ? other$FDeliverPhone != null : !this$FDeliverPhone.equals(other$FDeliverPhone))
            return false;
        final Object this$FDeliverAddress = this.getFDeliverAddress();
        final Object other$FDeliverAddress = other.getFDeliverAddress();
        if (this$FDeliverAddress == null ? other$FDeliverAddress != null : !this$FDeliverAddress.equals(other$FDeliverAddress))
            return false;
        final Object this$FDeliveryTime = this.getFDeliveryTime();
        final Object other$FDeliveryTime = other.getFDeliveryTime();
        if (this$FDeliveryTime == null ? other$FDeliveryTime != null : !this$FDeliveryTime.equals(other$FDeliveryTime))
            return false;
        final Object this$FCurrName = this.getFCurrName();
        final Object other$FCurrName = other.getFCurrName();
        if (this$FCurrName == null ? other$FCurrName != null : !this$FCurrName.equals(other$FCurrName))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields needs to override this along with equals; otherwise an instance
     * of it and an OrderSubmitVo could compare equal while ignoring those fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OrderSubmitVo;
    }

    /**
     * Folds the same twenty fields as equals, in the same order, so objects that equals accepts
     * always get the same hash; a field added to one method has to be added to the other.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Int fields are added raw: with all eight at 0, the running value after them is 59 to the
        // eighth power, wrapped to int.
        result = result * PRIME + this.getFVRMoneyBal();
        result = result * PRIME + this.getFPayOption();
        result = result * PRIME + this.getFUseDeliveryTime();
        result = result * PRIME + this.getFUseAdd();
        result = result * PRIME + this.getFUseDelivery();
        result = result * PRIME + this.getFUseCoupon();
        result = result * PRIME + this.getFUseVRMoney();
        result = result * PRIME + this.getFUseBal();
        final Object $FDerateRate = this.getFDerateRate();
        // A null field contributes 43 where an empty string contributes its hash of 0, so null and
        // "" change the result differently at this step.
        result = result * PRIME + ($FDerateRate == null ? 43 : $FDerateRate.hashCode());
        final Object $FDeliveryList = this.getFDeliveryList();
        result = result * PRIME + ($FDeliveryList == null ? 43 : $FDeliveryList.hashCode());
        final Object $FDeliveryListNew = this.getFDeliveryListNew();
        result = result * PRIME + ($FDeliveryListNew == null ? 43 : $FDeliveryListNew.hashCode());
        final Object $FDeliveryMode = this.getFDeliveryMode();
        result = result * PRIME + ($FDeliveryMode == null ? 43 : $FDeliveryMode.hashCode());
        final Object $FBal = this.getFBal();
        result = result * PRIME + ($FBal == null ? 43 : $FBal.hashCode());
        final Object $FCouponBal = this.getFCouponBal();
        result = result * PRIME + ($FCouponBal == null ? 43 : $FCouponBal.hashCode());
        final Object $FbuyGoodsList = this.getFbuyGoodsList();
        result = result * PRIME + ($FbuyGoodsList == null ? 43 : $FbuyGoodsList.hashCode());
        final Object $FDeliverAttacher = this.getFDeliverAttacher();
        result = result * PRIME + ($FDeliverAttacher == null ? 43 : $FDeliverAttacher.hashCode());
        final Object $FDeliverPhone = this.getFDeliverPhone();
        result = result * PRIME + ($FDeliverPhone == null ? 43 : $FDeliverPhone.hashCode());
        final Object $FDeliverAddress = this.getFDeliverAddress();
        result = result * PRIME + ($FDeliverAddress == null ? 43 : $FDeliverAddress.hashCode());
        final Object $FDeliveryTime = this.getFDeliveryTime();
        result = result * PRIME + ($FDeliveryTime == null ? 43 : $FDeliveryTime.hashCode());
        final Object $FCurrName = this.getFCurrName();
        result = result * PRIME + ($FCurrName == null ? 43 : $FCurrName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, List fields through their own toString, and
        // includes the delivery contact, phone and address values exactly as stored.
        return "OrderSubmitVo(FDerateRate=" + this.getFDerateRate() + ", FDeliveryList=" + this.getFDeliveryList() + ", FDeliveryListNew=" + this.getFDeliveryListNew() + ", FDeliveryMode=" + this.getFDeliveryMode() + ", FBal=" + this.getFBal() + ", FVRMoneyBal=" + this.getFVRMoneyBal() + ", FCouponBal=" + this.getFCouponBal() + ", FbuyGoodsList=" + this.getFbuyGoodsList() + ", FDeliverAttacher=" + this.getFDeliverAttacher() + ", FDeliverPhone=" + this.getFDeliverPhone() + ", FDeliverAddress=" + this.getFDeliverAddress() + ", FDeliveryTime=" + this.getFDeliveryTime() + ", FPayOption=" + this.getFPayOption() + ", FCurrName=" + this.getFCurrName() + ", FUseDeliveryTime=" + this.getFUseDeliveryTime() + ", FUseAdd=" + this.getFUseAdd() + ", FUseDelivery=" + this.getFUseDelivery() + ", FUseCoupon=" + this.getFUseCoupon() + ", FUseVRMoney=" + this.getFUseVRMoney() + ", FUseBal=" + this.getFUseBal() + ")";
    }


    public String getFDerateRate() {
        return this.FDerateRate;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object's equals and
     * hashCode.
     */
    public List<ValueVo> getFDeliveryList() {
        return this.FDeliveryList;
    }

    public List<ValueVo> getFDeliveryListNew() {
        return this.FDeliveryListNew;
    }

    public String getFDeliveryMode() {
        return this.FDeliveryMode;
    }

    public String getFBal() {
        return this.FBal;
    }

    public int getFVRMoneyBal() {
        return this.FVRMoneyBal;
    }

    public String getFCouponBal() {
        return this.FCouponBal;
    }

    public List<ValueVo> getFbuyGoodsList() {
        return this.FbuyGoodsList;
    }

    public String getFDeliverAttacher() {
        return this.FDeliverAttacher;
    }

    public String getFDeliverPhone() {
        return this.FDeliverPhone;
    }

    public String getFDeliverAddress() {
        return this.FDeliverAddress;
    }

    public String getFDeliveryTime() {
        return this.FDeliveryTime;
    }

    public int getFPayOption() {
        return this.FPayOption;
    }

    public String getFCurrName() {
        return this.FCurrName;
    }

    public int getFUseDeliveryTime() {
        return this.FUseDeliveryTime;
    }

    public int getFUseAdd() {
        return this.FUseAdd;
    }

    public int getFUseDelivery() {
        return this.FUseDelivery;
    }

    public int getFUseCoupon() {
        return this.FUseCoupon;
    }

    public int getFUseVRMoney() {
        return this.FUseVRMoney;
    }

    /**
     * Like the other getters, returns the field with no defaulting, so a flag that was never set
     * reads as 0.
     */
    public int getFUseBal() {
        return this.FUseBal;
    }
}
