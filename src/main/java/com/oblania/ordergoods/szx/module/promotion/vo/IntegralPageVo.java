/*
 * Holds the points exchange page reply: total and used points arrive as strings, and the groups
 * reuse ValueStrVo with FValue1 as id and FValue2 as name.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

import lombok.Data;

/**
 * 积分兑换页：FValue1 总积分，FValue2 本次使用，FValue3 分组（FValue1 id，FValue2 名称）
 */
@Data
public class IntegralPageVo {
    private String FValue1;
    private String FValue2;
    private List<ValueStrVo> FValue3;
}
