/*
 * Holds the logged-in user's session and the current supplier's settings. The request interceptors
 * read id, token and supplierId from it for every call.
 */
package com.oblania.ordergoods.szx.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录用户
 */
@Data
public class UserVo implements Serializable {
    private String id;
    private String supplierId;
    private String serviceUrl;
    private String userName;
    private String token;
    private String portrait;
    private int loginType;//1:注册 0:申请加入
    private int isTempUser;//1:体验用户，需登录
    private int inputQtyBtnVisible;
    private String FParaList;//参数：name==value|name==value
    private String FydhName;
    private int FGroupType;
    private String FLogoImageUrl;
    private String FXcxProgID;
    private int FXcxPayMentUseWx;
    private int FStockID;
    private int FUseTableInput;
    private int FZpMustSelect;
    private int FHidePrice;
    /**
     * The order minimums and the allowed time range arrive as strings and must be parsed before
     * any comparison.
     */
    private String FMinOrderAmount;
    private String FMinOrderQty;
    private String FMinOrderAuxQty;
    private String FAllowOrderTimeRange;
    private String FRecommerID;
}
