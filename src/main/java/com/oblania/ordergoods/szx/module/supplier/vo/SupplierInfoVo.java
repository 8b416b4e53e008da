/*
 * Holds a supplier's profile: name, image, contact person, phone, address and memo, all as
 * strings.
 */
package com.oblania.ordergoods.szx.module.supplier.vo;

import lombok.Data;

/**
 * 供应商资料
 */
@Data
public class SupplierInfoVo {
    private String FName;
    private String FImageUrl;
    private String FLinkMan;
    private String FPhone;
    private String FAddress;
    private String FMemo;
}
