/*
 * Per-category message entry with Lombok accessors; FTypeID and FNewCount are ints, the text
 * fields are strings.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import lombok.Data;

/**
 * 消息分类
 */
@Data
public class MsgVo {
    private int FTypeID;
    private int FNewCount;
    private String FTitle;
    private String FText;
    private String FDate;
}
