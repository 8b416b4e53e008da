/*
 * Holds points page data: three summary value strings and a list of IntegralRecordVo entries, each
 * carrying type, value, date, memo, source and its own FEndVal, with Lombok-generated accessors.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import java.util.List;

import lombok.Data;

/**
 * 积分数据
 */
@Data
public class IntegralPageVo {
    private String FInVal;
    private String FOutVal;
    private String FEndVal;
    private List<IntegralRecordVo> FData;

    @Data
    public static class IntegralRecordVo {
        private String FType; //收入/支出
        private String FValue;
        private String FDate;
        private String FMemo;
        private String FSource;
        private String FEndVal;
    }
}
