/*
 * The page behind TeamMemberAct. FPersons fills the member count, and each TeamMemberVo row fills
 * one list cell. The row's FOrgaID is used to open that member's purchase records.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

import lombok.Data;

/**
 * 团队成员
 */
@Data
public class TeamMemberPageVo {
    private String FPersons;
    private List<TeamMemberVo> FData;

    @Data
    public static class TeamMemberVo {
        private int FOrgaID;
        private String FName;
        private String FPhone;
        private String FPhotoUrl;
        private String FLevel;
        private String FJoinDate;
        private String FBuyAmount;
    }
}
