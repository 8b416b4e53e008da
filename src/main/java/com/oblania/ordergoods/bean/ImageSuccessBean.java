/*
 * Upload response carrying the error code, message and image url.
 */
package com.oblania.ordergoods.bean;

import lombok.Data;

/**
 * 图片上传结果，error为"0"表示成功
 */
@Data
public class ImageSuccessBean {
    private String error;
    private String message;
    private String url;
}
