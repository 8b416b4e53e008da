/*
 * Team performance table. Each FValue1 row carries six string columns, and FValue2 and FValue3 are
 * separate totals outside the rows.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import java.util.List;

import lombok.Data;

/**
 * 团队业绩统计，FValue1 首行为列标题
 */
@Data
public class CountPageVo {
    private List<CountVo> FValue1;
    private String FValue2; //积分
    private String FValue3; //收入

    /**
     * The six columns are positional; nothing here gives them names.
     */
    @Data
    public static class CountVo {
        private String FCol1;
        private String FCol2;
        private String FCol3;
        private String FCol4;
        private String FCol5;
        private String FCol6;
    }
}
