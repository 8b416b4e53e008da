/*
 * The page returned to ExtendAct. FCount fills the new-member text, and each Member row supplies a
 * name, phone, photo URL and date.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

import lombok.Data;

/**
 * 团队新加入成员
 */
@Data
public class MemberJoinPageVo {
    private String FCount;
    private List<Member> FData;

    @Data
    public static class Member {
        private String FName;
        private String FPhone;
        private String FPhotoUrl;
        private String FDate;
    }
}
