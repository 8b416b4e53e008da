/*
 * A data holder for the detail of one goods item. It adds to whatever GoodsInputVo declares:
 * quantities, several prices, int display and existence flags, unit and attribute lists, images,
 * parameters and a nested Price list. Each member is a plain getter or setter with no validation,
 * parsing or formatting. Some prices are held both as String and as double in separate fields, and
 * nothing keeps a pair in step. Unset object fields stay null, ints stay 0 and doubles stay 0.0.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

import lombok.Data;

public class GoodsDetailsVo extends GoodsInputVo {

    /**
     * Quantity and amount are kept as text, so callers must parse them before doing arithmetic and
     * must allow for null.
     */
    private String FShoppingQty;
    private String FBuyAmount;
    /**
     * This double pairs with the String FBzkPrice declared below. Setting one does not update the
     * other, so a caller that changes a price must set both.
     */
    private double FBzkPriceV;//零售折扣价
    private double FPriceV;//零售单价
    /**
     * Stock is text, like the shopping quantity, so it is also null until set rather than zero.
     */
    private String FStockQty;


    private String FUserMemo; // 单据行备注
    /**
     * The list reference is stored and returned as is, with no copy, the same as every other list
     * field here.
     */
    private List<ValueVo> FCxInfoList; //捆绑促销
    /**
     * These flags are declared int rather than boolean, so any value can be stored, and they read
     * as 0 until assigned.
     */
    private int FInCollect; //是否已收藏
    private int FSdyhBillID; //售电优惠ID
    private int FShowQuickInput;//快捷录入 显示输入
    private String FBzkPrice;//零售折扣价
    private String FPrice;//零售单价

    private String FUnit;
    private String FRetailprice;

    //最小销售单位
    private String FShoppingQtyMinUnit;

    private int FShowPriceAndAmount;//是否显示价格和金额

    /**
     * The list elements are GoodsUnitVo objects; FUnit and FBaseUnitName are separate strings that
     * this class does not tie to the list.
     */
    private List<GoodsUnitVo> FUnitList;//单位

    /**
     * Each GoodsAttrVo carries its own list of Child entries, so the attributes are nested two
     * levels deep.
     */
    private List<GoodsAttrVo> FUsrDefInfo; //属性
    private List<ValueVo> FImageList; //商品图片
    private String FVideoUrl; //视频地址
    private String FBaseUnitName;//基本单位名称

    private int FUseAuxPriceCacu; //是否是辅助计算价格
    private String FPriceMemo; // 价格备注
    /**
     * Each element is a nested Price that pairs a unit entry id and a double exchange value with
     * price text.
     */
    private List<Price> FPriceDistance;  //输入框旁边显示的第二个价格
    /**
     * These four ints are set independently of each other. Nothing here ties FExistsPara to
     * whether FGoodsParaList is null or empty.
     */
    private int FExistsSame;   //是否存在同款
    private int FExistsMatch;   //是否存在搭配
    private int FExistsDetail;    //是否存在详情
    private int FExistsPara;    //是否存在规格参数
    private List<ValueStrVo> FGoodsParaList;     //规格参数
    private int FUseHisPrice; //使用历史价格，1使用
    private ValueStrVo FLimitTime;//限时购
    /**
     * This is a double, unlike the String quantities above, so it reads 0.0 when unset instead of
     * null.
     */
    private double FSdyhMinQty;//电销赠品最小数量

    private int FJdPay;  //活动优惠
    private String FJd;  //优惠手动

    private String FHotValue;
    //---双单位

    private List<ValueStrVo> FydhAttrib; //双单位关联单位

    private String FBatchNo; //批号

    //---------电销
    private String FSdyhBzkPrice;//零售折扣价
    private String FSdyhPrice;//零售单价

    public String getFSdyhBzkPrice() {
        return FSdyhBzkPrice;
    }

    public void setFSdyhBzkPrice(String FSdyhBzkPrice) {
        this.FSdyhBzkPrice = FSdyhBzkPrice;
    }

    public String getFSdyhPrice() {
        return FSdyhPrice;
    }

    public void setFSdyhPrice(String FSdyhPrice) {
        this.FSdyhPrice = FSdyhPrice;
    }

    public String getFBatchNo() {
        return FBatchNo;
    }

    public void setFBatchNo(String FBatchNo) {
        this.FBatchNo = FBatchNo;
    }

    public String getFHotValue() {
        return FHotValue;
    }

    public void setFHotValue(String FHotValue) {
        this.FHotValue = FHotValue;
    }

    public String getFJd() {
        return FJd;
    }

    public void setFJd(String FJd) {
        this.FJd = FJd;
    }

    public int getFJdPay() {
        return FJdPay;
    }

    public void setFJdPay(int FJdPay) {
        this.FJdPay = FJdPay;
    }

    public double getFSdyhMinQty() {
        return FSdyhMinQty;
    }

    public void setFSdyhMinQty(double FSdyhMinQty) {
        this.FSdyhMinQty = FSdyhMinQty;
    }

    public ValueStrVo getFLimitTime() {
        return FLimitTime;
    }

    public void setFLimitTime(ValueStrVo FLimitTime) {
        this.FLimitTime = FLimitTime;
    }

    public int getFUseHisPrice() {
        return FUseHisPrice;
    }

    public void setFUseHisPrice(int FUseHisPrice) {
        this.FUseHisPrice = FUseHisPrice;
    }

    public List<ValueStrVo> getFGoodsParaList() {
        return FGoodsParaList;
    }

    public void setFGoodsParaList(List<ValueStrVo> FGoodsParaList) {
        this.FGoodsParaList = FGoodsParaList;
    }

    public int getFExistsPara() {
        return FExistsPara;
    }

    public void setFExistsPara(int FExistsPara) {
        this.FExistsPara = FExistsPara;
    }

    public int getFExistsDetail() {
        return FExistsDetail;
    }

    public void setFExistsDetail(int FExistsDetail) {
        this.FExistsDetail = FExistsDetail;
    }

    public int getFExistsMatch() {
        return FExistsMatch;
    }

    public void setFExistsMatch(int FExistsMatch) {
        this.FExistsMatch = FExistsMatch;
    }

    public int getFExistsSame() {
        return FExistsSame;
    }

    public void setFExistsSame(int FExistsSame) {
        this.FExistsSame = FExistsSame;
    }

    /**
     * Returns the stored list itself, so a caller's edits reach this object.
     */
    public List<Price> getFPriceDistance() {
        return FPriceDistance;
    }

    public void setFPriceDistance(List<Price> FPriceDistance) {
        this.FPriceDistance = FPriceDistance;
    }

    public int getFUseAuxPriceCacu() {
        return FUseAuxPriceCacu;
    }

    public void setFUseAuxPriceCacu(int FUseAuxPriceCacu) {
        this.FUseAuxPriceCacu = FUseAuxPriceCacu;
    }

    public String getFPriceMemo() {
        return FPriceMemo;
    }

    public void setFPriceMemo(String FPriceMemo) {
        this.FPriceMemo = FPriceMemo;
    }

    public String getFBaseUnitName() {
        return FBaseUnitName;
    }

    public void setFBaseUnitName(String FBaseUnitName) {
        this.FBaseUnitName = FBaseUnitName;
    }

    public String getFVideoUrl() {
        return FVideoUrl;
    }

    public void setFVideoUrl(String FVideoUrl) {
        this.FVideoUrl = FVideoUrl;
    }

    public List<ValueVo> getFImageList() {
        return FImageList;
    }

    public void setFImageList(List<ValueVo> FImageList) {
        this.FImageList = FImageList;
    }

    public List<ValueStrVo> getFydhAttrib() {
        return FydhAttrib;
    }

    /**
     * The parameter starts with a lowercase letter, so the assignment needs no this. qualifier;
     * Java names are case-sensitive, which keeps the field and the parameter distinct.
     */
    public void setFydhAttrib(List<ValueStrVo> fydhAttrib) {
        FydhAttrib = fydhAttrib;
    }

    public List<GoodsAttrVo> getFUsrDefInfo() {
        return FUsrDefInfo;
    }

    public void setFUsrDefInfo(List<GoodsAttrVo> FUsrDefInfo) {
        this.FUsrDefInfo = FUsrDefInfo;
    }

    public List<GoodsUnitVo> getFUnitList() {
        return FUnitList;
    }

    public void setFUnitList(List<GoodsUnitVo> FUnitList) {
        this.FUnitList = FUnitList;
    }

    public String getFShoppingQty() {
        return FShoppingQty;
    }

    public void setFShoppingQty(String FShoppingQty) {
        this.FShoppingQty = FShoppingQty;
    }

    public String getFBuyAmount() {
        return FBuyAmount;
    }

    public void setFBuyAmount(String FBuyAmount) {
        this.FBuyAmount = FBuyAmount;
    }

    public double getFBzkPriceV() {
        return FBzkPriceV;
    }

    /**
     * Setting this does not touch the String FBzkPrice, so the text and numeric values can differ.
     */
    public void setFBzkPriceV(double FBzkPriceV) {
        this.FBzkPriceV = FBzkPriceV;
    }

    public double getFPriceV() {
        return FPriceV;
    }

    /**
     * The same split applies to FPrice and this double; each must be set on its own.
     */
    public void setFPriceV(double FPriceV) {
        this.FPriceV = FPriceV;
    }

    public String getFStockQty() {
        return FStockQty;
    }

    public void setFStockQty(String FStockQty) {
        this.FStockQty = FStockQty;
    }

    public String getFUserMemo() {
        return FUserMemo;
    }

    public void setFUserMemo(String FUserMemo) {
        this.FUserMemo = FUserMemo;
    }

    public List<ValueVo> getFCxInfoList() {
        return FCxInfoList;
    }

    public void setFCxInfoList(List<ValueVo> FCxInfoList) {
        this.FCxInfoList = FCxInfoList;
    }

    public int getFInCollect() {
        return FInCollect;
    }

    public void setFInCollect(int FInCollect) {
        this.FInCollect = FInCollect;
    }

    public int getFSdyhBillID() {
        return FSdyhBillID;
    }

    public void setFSdyhBillID(int FSdyhBillID) {
        this.FSdyhBillID = FSdyhBillID;
    }

    public int getFShowQuickInput() {
        return FShowQuickInput;
    }

    public void setFShowQuickInput(int FShowQuickInput) {
        this.FShowQuickInput = FShowQuickInput;
    }

    public String getFBzkPrice() {
        return FBzkPrice;
    }

    public void setFBzkPrice(String FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    public String getFRetailprice() {
        return FRetailprice;
    }

    public void setFRetailprice(String FRetailprice) {
        this.FRetailprice = FRetailprice;
    }

    public String getFShoppingQtyMinUnit() {
        return FShoppingQtyMinUnit;
    }

    public void setFShoppingQtyMinUnit(String FShoppingQtyMinUnit) {
        this.FShoppingQtyMinUnit = FShoppingQtyMinUnit;
    }

    public int getFShowPriceAndAmount() {
        return FShowPriceAndAmount;
    }

    /**
     * The int is stored unchecked, so any value is kept, not only 0 or 1.
     */
    public void setFShowPriceAndAmount(int FShowPriceAndAmount) {
        this.FShowPriceAndAmount = FShowPriceAndAmount;
    }

    @Data
    public static class Price {
        /**
         * This is 0 until set, so an unset Price cannot be told apart from one whose id really is
         * 0.
         */
        private int FUnitEntryId;
        /**
         * A double, which reads 0.0 when not set.
         */
        private double FExchange;
        /**
         * The price text is held as String with no numeric copy, unlike the outer class's FPrice
         * and FPriceV pair.
         */
        private String FPrice;
        private String FBzkPrice;
        private String FUnitName;
    }
}
