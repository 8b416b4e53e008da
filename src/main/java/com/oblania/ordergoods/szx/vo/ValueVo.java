/*
 * Generic id and value pair from the server, used for example for banner items on the new-user
 * gift page.
 */
package com.oblania.ordergoods.szx.vo;

import lombok.Data;

@Data
public class ValueVo {
    private String FID;
    private String FValue;
}
