/*
 * Response holder for the flash sale time slots: success and message strings plus one entry per
 * slot. Lombok @Data generates the accessors.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

import lombok.Data;

/**
 * 限时抢购时间段
 */
@Data
public class BuyTimeBean {
    private String success;
    private String message;
    private List<BuyTimeData> result;

    @Data
    public static class BuyTimeData {
        private String FInterID;
        private String FCxTitle;
        private String FStatus;//已结束 抢购中 即将开抢
        private String FBegTime;
        private String FBegTimeShort;
        private String FEndTime;
        private String FMemo;
    }
}
