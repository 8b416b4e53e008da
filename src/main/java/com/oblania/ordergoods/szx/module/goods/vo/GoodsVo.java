/*
 * Holds one goods row's fields and reports which of three view types a multi-type list adapter
 * should use for it. A saved record can be copied back onto the row.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes the generated equals and hashCode also compare the inherited GoodsInputVo
 * fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GoodsVo extends GoodsInputVo implements MultiItemEntity{
    private int FID;
    private String FImageUrl;
    private String FBzkPrice;
    private String FPrice;
    private int FStartChar;
    private String FUnit;
    private String FMemo;
    private String FShoppingQty;
    private String FProfit;
    private int FMuliAttrib;
    private String FBuyUnit;
    private String FBuyUnitDesc;
    private int FEditUnit;
    private String FSaleInfo;
    private double FPriceV;
    private double FBzkPriceV;
    private int FUnitEntryID;
    private int FSdyhBillID;
    private List<ValueStrVo> FCxLabel;
    private String FJd;
    private int FJdPay;
    private String FHotValue;
    private boolean isSelect;
    private String FValue1;
    private String FValue2;
    private String FValue3;
    private int FSelected;
    private String FNumber;
    private String FQty;
    private String FAmount;
    private String FYhAmount;
    private String FAuxQty;
    private int FPreSend;
    private int FDisDel;
    private int FRowIndex;
    private String FStockQty;
    private int FZpParentID;
    private List<ValueStrVo> FydhAttrib;
    private String FQtyMemo;
    private String FUserMemo;
    private int FUseHisprice;
    private int FHasBuy;

    /**
     * Overwrites only the price, unit, unit entry, exchange and shopping quantity values, and
     * leaves every other field as it was. setFExchange and setFShoppingQtyV are inherited.
     */
    public void goodsSaveVo2Goods(GoodsSaveVo goodsSaveVo) {
        setFPrice(goodsSaveVo.getFPrice());
        setFBzkPrice(goodsSaveVo.getFBzkPrice());
        setFPriceV(goodsSaveVo.getFPriceV());
        setFBzkPriceV(goodsSaveVo.getFBzkPriceV());
        setFUnit(goodsSaveVo.getFUnit());
        setFBuyUnit(goodsSaveVo.getFBuyUnit());
        setFUnitEntryID(goodsSaveVo.getFUnitEntryID());
        setFExchange(goodsSaveVo.getFExchange());
        setFShoppingQtyV( goodsSaveVo.getFShoppingQtyV());

    }

    @Override
    public int getItemType() {
        // The checks run in order, so an FPreSend of 1 gives 2 even when FShoppingQtyV is set.
        // Otherwise a non-empty FShoppingQtyV such as "3" gives 4, and a null or "" value gives 1.
        if (getFPreSend() == 1){
            return 2;
        }else if (!TextUtils.isEmpty(getFShoppingQtyV())){
            return 4;
        }else {
            return 1;
        }
    }
}
