/*
 * Holds one order as a plain mutable bean. It stores the order number, amounts, time, delivery
 * details, remark, status and failure text as strings, the four action-availability flags and the
 * payment id as ints, and the ordered goods as a list of OrderGoodsVo. Each getter returns its
 * field and each setter replaces it, with no checks or conversion. Nothing here derives one value
 * from another, so amounts keep whatever text they were given. String and list fields stay null
 * until set, and int fields stay 0.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import java.util.List;

public class OrderVo {

    /**
     * The order number is kept as a string, so it is stored and compared as text, never as a
     * number.
     */
    private String            FOrderNo;
    private String            FOrderAmount;
    private String            FOrderTime;
    private String            FDeliveryStyle;
    private String            FDeliveryTime;
    private String            FDeliveryAddress;
    private String            FDeliveryPhone;
    private String            FRemark;
    /**
     * The money-like fields from here down are strings. Any sum or comparison, such as order
     * amount minus the reduced amount, must parse them where it is used, and must handle null or
     * non-numeric text there.
     */
    private String            FCoupon;//优惠券可用金额
    private String            FVRMoney;//虚拟币
    private String            FBalPayMent;//积分
    private String            FYfBal;//币差
    private String            FDerate;   //已减金额
    /**
     * The visibility flags are ints, not booleans, and each defaults to 0 until a setter runs.
     * Which values mean available is decided by the code that sets and reads them.
     */
    private int               FCancelVisible;   //取消订单是否可用
    private int               FDeleted;   //删除订单是否可用
    private int               FEditVisible;   //编辑订单是否可用
    private int               FPayVisible;   //去支付是否可用
    private String            FStatus;//订单状态
    private String            FOddMent;//失败原因
    private String            FPayMentAmount;//支付价格
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit id of 0.
     */
    private int               FPaymentID;//支付id
    /**
     * Null until setFGoodsList is called, so readers must check for null before iterating.
     */
    private List<OrderGoodsVo> FGoodsList;

    public String getFOddMent() {
        return FOddMent;
    }

    /**
     * Assigns without "this." because the parameter name differs from the field only in the case
     * of its first letter.
     */
    public void setFOddMent(String fOddMent) {
        FOddMent = fOddMent;
    }

    public int getFCancelVisible() {
        return FCancelVisible;
    }

    public void setFCancelVisible(int FCancelVisible) {
        this.FCancelVisible = FCancelVisible;
    }

    public int getFDeleted() {
        return FDeleted;
    }

    public void setFDeleted(int FDeleted) {
        this.FDeleted = FDeleted;
    }

    public String getFStatus() {
        return FStatus;
    }

    public void setFStatus(String FStatus) {
        this.FStatus = FStatus;
    }

    public String getFOrderNo() {
        return FOrderNo;
    }

    public void setFOrderNo(String FOrderNo) {
        this.FOrderNo = FOrderNo;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public void setFOrderAmount(String FOrderAmount) {
        this.FOrderAmount = FOrderAmount;
    }

    public String getFOrderTime() {
        return FOrderTime;
    }

    public void setFOrderTime(String FOrderTime) {
        this.FOrderTime = FOrderTime;
    }

    public String getFDeliveryStyle() {
        return FDeliveryStyle;
    }

    public void setFDeliveryStyle(String FDeliveryStyle) {
        this.FDeliveryStyle = FDeliveryStyle;
    }

    public String getFDeliveryTime() {
        return FDeliveryTime;
    }

    public void setFDeliveryTime(String FDeliveryTime) {
        this.FDeliveryTime = FDeliveryTime;
    }

    public String getFDeliveryAddress() {
        return FDeliveryAddress;
    }

    public void setFDeliveryAddress(String FDeliveryAddress) {
        this.FDeliveryAddress = FDeliveryAddress;
    }

    public String getFDeliveryPhone() {
        return FDeliveryPhone;
    }

    public void setFDeliveryPhone(String FDeliveryPhone) {
        this.FDeliveryPhone = FDeliveryPhone;
    }

    public String getFRemark() {
        return FRemark;
    }

    public void setFRemark(String FRemark) {
        this.FRemark = FRemark;
    }

    public String getFCoupon() {
        return FCoupon;
    }

    public void setFCoupon(String FCoupon) {
        this.FCoupon = FCoupon;
    }

    public String getFVRMoney() {
        return FVRMoney;
    }

    public void setFVRMoney(String FVRMoney) {
        this.FVRMoney = FVRMoney;
    }

    public String getFBalPayMent() {
        return FBalPayMent;
    }

    public void setFBalPayMent(String FBalPayMent) {
        this.FBalPayMent = FBalPayMent;
    }

    public String getFYfBal() {
        return FYfBal;
    }

    public void setFYfBal(String FYfBal) {
        this.FYfBal = FYfBal;
    }

    public String getFDerate() {
        return FDerate;
    }

    public void setFDerate(String FDerate) {
        this.FDerate = FDerate;
    }

    public String getFPayMentAmount() {
        return FPayMentAmount;
    }

    public void setFPayMentAmount(String FPayMentAmount) {
        this.FPayMentAmount = FPayMentAmount;
    }

    public int getFEditVisible() {
        return FEditVisible;
    }

    public void setFEditVisible(int FEditVisible) {
        this.FEditVisible = FEditVisible;
    }

    public int getFPayVisible() {
        return FPayVisible;
    }

    public void setFPayVisible(int FPayVisible) {
        this.FPayVisible = FPayVisible;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }

    public void setFPaymentID(int FPaymentID) {
        this.FPaymentID = FPaymentID;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes goods changes
     * this order.
     */
    public List<OrderGoodsVo> getFGoodsList() {
        return FGoodsList;
    }

    public void setFGoodsList(List<OrderGoodsVo> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }
}
