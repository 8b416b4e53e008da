/*
 * Response for the video list. Each entry holds text and url fields, plus playback flags kept only
 * in memory.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

import lombok.Data;

/**
 * 资讯视频列表
 */
@Data
public class VideoListBean {
    private String success;
    private String message;
    private List<VideoListData> result;

    @Data
    public static class VideoListData {
        private String FTitle;
        private String FsubTitle;
        private String FSource;
        private String FImageUrl;
        private String FVidelUrl;
        //播放状态
        private transient boolean play, pause, show, end, loaded;
    }
}
