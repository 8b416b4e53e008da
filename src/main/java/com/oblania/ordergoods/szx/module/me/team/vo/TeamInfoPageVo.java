/*
 * Team summary holding the user's level, head count, FJf and income. It also holds one TeamInfoVo
 * row per level with that level's head count, purchase amount, purchase count, FJf and income, all
 * as strings.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

import lombok.Data;

/**
 * 我的团队
 */
@Data
public class TeamInfoPageVo {
    private String MyLevel;
    private String FPersons;
    private String FJf;
    private String FInCome;
    private List<TeamInfoVo> FData;

    @Data
    public static class TeamInfoVo {
        private String FLevel;
        private String FPersons;
        private String FBuyAmount;
        private String FBuyTimes;
        private String FJf;
        private String FIncome;
    }
}
