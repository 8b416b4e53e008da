/*
 * Pickup point data with name, phone, address, range and two GPS coordinates; it is Serializable
 * so it can travel in Intents, and Lombok adds the accessors.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 提货点
 */
@Data
public class DeliveryInfoVo implements Serializable {
    private int FItemID;
    private String FName;
    private String FPhone;
    private String FAddress;
    private String FRange;
    private double FGpsX;
    private double FGpsY;
}
