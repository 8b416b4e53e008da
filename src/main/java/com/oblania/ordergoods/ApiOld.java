/*
 * Each method returns a relative request path with its arguments concatenated as query values,
 * without any encoding step.
 */
package com.oblania.ordergoods;

/**
 * 旧版接口地址（拼在供应商服务器地址后）
 */
public class ApiOld {

    //上传图片
    public static String setCustomerImage(String _ydhid) {
        return "/HttpHandler/uploadywq_file.ashx?_ydhid=" + _ydhid;
    }

    //资讯专区分类
    public static String getVideoGroup(String _ydhid) {
        return "/ydhhomepage/getvideogroup?_ydhid=" + _ydhid;
    }

    //资讯专区视频列表
    public static String getVideoList(String _classname, String _httpurl, String _ydhid) {
        // Query order is class name, then url, then id.
        return "/ydhhomepage/getvideolist?_classname=" + _classname + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }
}
