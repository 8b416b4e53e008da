/*
 * Holds a supplier with the user's login details for it. It is Serializable so it can be passed in
 * an Intent or Bundle.
 */
package com.oblania.ordergoods.szx.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 供应商
 */
@Data
public class SupplierVo implements Serializable {
    private String supplierId;
    private String serviceUrl;
    private String imgUrl;
    private String FName;
    private String FPhone;
    private String FUserName;
    private String FPassword;
    private int FRemainPwd;
    private int FIsCheck;//审核中
}
