/*
 * Message detail fields with Lombok-generated getters and setters; the related id and typeId are
 * ints, the rest are strings.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import lombok.Data;

/**
 * 消息详情
 */
@Data
public class MsgDetailsVo {
    private int FObjectID; //关联单据
    private String FTitle;
    private String FText;
    private String FDate;
    private int typeId;
}
