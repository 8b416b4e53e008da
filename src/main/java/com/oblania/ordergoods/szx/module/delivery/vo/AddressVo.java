/*
 * Serializable address record; Lombok @Data supplies accessors, equals, hashCode and toString for
 * the five fields.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 收货地址
 */
@Data
public class AddressVo implements Serializable {
    private String FRegion;
    private String FAddress;
    private String FAttacher;
    private String FPhone;
    private int FDefault;
}
