/*
 * Holds one uploaded image: a camera flag plus two forms of its url.
 */
package com.oblania.ordergoods.bean;

import lombok.Data;

/**
 * 已上传的图片
 */
@Data
public class CameraBean {
    private boolean camera;
    private String url;
    private String noSeverUrl;//不带服务器地址
}
