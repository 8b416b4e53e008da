/*
 * Response for the category list; each entry holds one FValue string.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

import lombok.Data;

/**
 * 资讯专区分类
 */
@Data
public class VIdeoArearBean {
    private String success;
    private String message;
    private List<VideoData> result;

    @Data
    public static class VideoData {
        private String FValue;
    }
}
