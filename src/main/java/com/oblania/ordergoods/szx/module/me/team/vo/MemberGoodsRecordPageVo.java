/*
 * One page of a member's purchase records. It holds a record count and a summed amount as strings,
 * and a list of Record rows; each row's int FInterID identifies its bill.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

import lombok.Data;

/**
 * 团队成员进货记录
 */
@Data
public class MemberGoodsRecordPageVo {
    private String FCount;
    private String FSumAmount;
    private List<Record> FData;

    @Data
    public static class Record {
        private int FInterID;
        private String FName;
        private String FBillNo;
        private String FDate;
        private String FAmount;
        private String FJf;
        private String FIncome;
    }
}
