/*
 * Plain data holders for coupon lists, with no logic beyond getters, setters and a view-type
 * choice. ItemSelectList wraps the selectable coupons (ItemSelect) with the cart and used amounts,
 * and ItemPushList wraps the claimable ones (ItemPush). Both item kinds inherit their shared
 * fields from Item. Both implement MultiItemEntity, so a multi-type list adapter can ask each
 * entry for its layout type, and that type depends only on whether maxOffset is empty.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CouponVo {

    /* 可用优惠券集合 */
    public static class ItemSelectList {
        /**
         * Amounts are kept as strings exactly as set, so any caller that adds or compares them
         * must parse them first and handle null or non-numeric text.
         */
        private String FCartAmount;
        private String FUsedAmount;//已经使用的优惠券要扣的钱
        /**
         * The getter returns this same list object, not a copy, so a caller that edits it also
         * changes what this holder reports. The list stays null until the setter is called.
         */
        private List<ItemSelect> FCouponList;

        public String getFUsedAmount() {
            return FUsedAmount;
        }

        public void setFUsedAmount(String FUsedAmount) {
            this.FUsedAmount = FUsedAmount;
        }

        public String getFCartAmount() {
            return FCartAmount;
        }

        public void setFCartAmount(String FCartAmount) {
            this.FCartAmount = FCartAmount;
        }

        public List<ItemSelect> getFCouponList() {
            return FCouponList;
        }

        public void setFCouponList(List<ItemSelect> FCouponList) {
            this.FCouponList = FCouponList;
        }
    }

    /* 可用优惠券 */
    public static class ItemSelect extends Item implements MultiItemEntity {
        /**
         * Being an int, FStatus reads 0 until it is set, so 0 cannot be told apart from an unset
         * status.
         */
        private int FStatus;
        private String FCouponID;
        private String FUseValue;
        /**
         * This field alone decides getItemType, so setting it after the list is shown changes the
         * layout the adapter should use for this entry.
         */
        private String maxOffset;
        private String offsetBalance;
        private String offset;

        public int getFStatus() {
            return FStatus;
        }

        public void setFStatus(int FStatus) {
            this.FStatus = FStatus;
        }

        public String getFCouponID() {
            return FCouponID;
        }

        public void setFCouponID(String FCouponID) {
            this.FCouponID = FCouponID;
        }

        public String getFUseValue() {
            return FUseValue;
        }

        public void setFUseValue(String FUseValue) {
            this.FUseValue = FUseValue;
        }

        public String getMaxOffset() {
            return maxOffset;
        }

        public void setMaxOffset(String maxOffset) {
            this.maxOffset = maxOffset;
        }

        public String getOffsetBalance() {
            return offsetBalance;
        }

        public void setOffsetBalance(String offsetBalance) {
            this.offsetBalance = offsetBalance;
        }

        public String getOffset() {
            return offset;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        @Override
        public int getItemType() {
            // TextUtils.isEmpty is true for null and for a zero-length string. So maxOffset null
            // or "" gives type 1, while "5", "0" or even a single space gives type 2.
            return TextUtils.isEmpty(maxOffset) ? 1 : 2;
        }
    }

    /* 可领取的优惠券集合 */
    public static class ItemPushList {
        /**
         * This is returned by reference like FCouponList, and it is null until the setter is
         * called.
         */
        private List<ItemPush> FValue1;
        private String FValue2;

        public List<ItemPush> getFValue1() {
            return FValue1;
        }

        public void setFValue1(List<ItemPush> FValue1) {
            this.FValue1 = FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }

        public void setFValue2(String FValue2) {
            this.FValue2 = FValue2;
        }
    }

    /* 可领取的优惠券 */
    public static class ItemPush extends Item implements MultiItemEntity{
        /**
         * An int id, so it reads 0 until it is set.
         */
        private int FCxBillID;
        private String FRowKey;
        private String maxOffset;
        private String offset;

        public int getFCxBillID() {
            return FCxBillID;
        }

        public void setFCxBillID(int FCxBillID) {
            this.FCxBillID = FCxBillID;
        }

        public String getFRowKey() {
            return FRowKey;
        }

        public void setFRowKey(String FRowKey) {
            this.FRowKey = FRowKey;
        }

        public String getOffset() {
            return offset;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public String getMaxOffset() {
            return maxOffset;
        }

        public void setMaxOffset(String maxOffset) {
            this.maxOffset = maxOffset;
        }

        @Override
        public int getItemType() {
            // Uses the same rule and numbers as ItemSelect, so an adapter showing either kind must
            // register layouts for both type 1 and type 2.
            return TextUtils.isEmpty(maxOffset) ? 1 : 2;
        }
    }

    /* 基类 */
    public static class Item {
        /**
         * Each subclass inherits these fields. The int fields default to 0 and the string fields
         * default to null until set.
         */
        private int FInUse;
        private int FQty;
        private String FOwner;
        private String FCouponText;
        private String FValue;
        private String FLimitDate;
        /**
         * Stored as a plain int with no mapping to a boolean here, so any meaning of checked or
         * unchecked is up to the code that reads it.
         */
        private int FCheck;

        public int getFInUse() {
            return FInUse;
        }

        public void setFInUse(int FInUse) {
            this.FInUse = FInUse;
        }

        public int getFQty() {
            return FQty;
        }

        public void setFQty(int FQty) {
            this.FQty = FQty;
        }

        public String getFOwner() {
            return FOwner;
        }

        public void setFOwner(String FOwner) {
            this.FOwner = FOwner;
        }

        public String getFCouponText() {
            return FCouponText;
        }

        public void setFCouponText(String FCouponText) {
            this.FCouponText = FCouponText;
        }

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
        }

        public String getFLimitDate() {
            return FLimitDate;
        }

        public void setFLimitDate(String FLimitDate) {
            this.FLimitDate = FLimitDate;
        }

        public int getFCheck() {
            return FCheck;
        }

        public void setFCheck(int FCheck) {
            this.FCheck = FCheck;
        }
    }

}
