/*
 * Team list response. FValue1 reuses the footer totals type from MemberVo, and FValue2 holds one
 * Data per team entry with its member count, purchase amount and income.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

/**
 * 我的团队（团队信息带订单信息）
 */
@lombok.Data
public class DistributorVo {
    private MemberVo.Foot FValue1;
    private List<Data> FValue2;

    @lombok.Data
    public static class Data {
        private String FItemID;
        private String FName;
        private String FPhotoUrl;
        private String FPersons; //成员数
        private String FBuyAmount;
        private String FInCome;
    }
}
