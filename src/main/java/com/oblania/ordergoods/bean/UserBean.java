/*
 * Old login response made of success, message and result strings.
 */
package com.oblania.ordergoods.bean;

import lombok.Data;

/**
 * 旧版登录结果，result为用户id
 */
@Data
public class UserBean {
    private String success;
    private String message;
    private String result;
}
