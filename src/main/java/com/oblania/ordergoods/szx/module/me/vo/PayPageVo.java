/*
 * Top-up page data: payee, balance, rule and amount limits as strings, bonus-rate tiers and a list
 * of amount options. The annotation is written as lombok.Data because the nested class named Data
 * shadows the short name inside this file.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

/**
 * 我的账户（充值）
 */
@lombok.Data
public class PayPageVo {
    private String FSkr; //收款人
    private String FBal;
    private String FRule;
    private String FFixedValue;
    private String FMinValue;
    private String FMaxValue;
    private List<ValueStrVo> FFreeCzRate; //赠送比例 FValue1<=金额<FValue2 赠FValue3
    private List<Data> FAmountList;

    @lombok.Data
    public static class Data {
        private String FMainText;
        private String FSlaveText;
        private String FSumAmount;
        private String FZsAmount;
    }
}
