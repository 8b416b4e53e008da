/*
 * Holds one trial supplier account. It carries the server URL, supplier and org ids, a temp-user
 * flag, group type, logo and mini-program id.
 */
package com.oblania.ordergoods.szx.module.supplier.vo;

import lombok.Data;

/**
 * 体验账号（按行业的测试供应商）
 */
@Data
public class SupplierTestVo {
    private String FYdhID;
    private String FServerUrl;
    private String FName;
    private String FPhone;
    private String FImageUrl;
    private String FOrgaID;
    private String FOrgaName;
    private int FTempUser;
    private int FGroupType;
    private String FLogoImageUrl;
    private String FXcxProgID;
}
