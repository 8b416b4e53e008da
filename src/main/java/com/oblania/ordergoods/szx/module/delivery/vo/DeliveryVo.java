/*
 * Delivery method id and name, plus a transient map model that serialization skips.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

import com.oblania.ordergoods.bean.MapModel;

import lombok.Data;

/**
 * 当前配送方式（定位所得）
 */
@Data
public class DeliveryVo {
    private int FDeliveryID;
    private String FDeliverName;
    private transient MapModel mapModel;
}
