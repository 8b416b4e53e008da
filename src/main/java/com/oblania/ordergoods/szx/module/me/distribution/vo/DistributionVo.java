/*
 * Summary of the user's distribution account as plain fields with Lombok accessors. Counts and
 * flags are ints, while money and point values stay strings and are not parsed here.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import lombok.Data;

/**
 * 我的分销
 */
@Data
public class DistributionVo {
    private int FLevel;
    private int FBlankVisible;
    private int FGetCashVisible;
    private int FMyChildNewOrderCount;
    private int FMyGroupNewOrderCount;
    private String FSumInCome;
    private String FSumJf;
    private String FEnGetMoney;
    private String FMyChildCount;
    private String FMyChildInCome;
    private String FMyChildJfInCome;
    private String FMyGroupCount;
    private String FMyGroupInCome;
    private String FMyGroupJfInCome;
}
