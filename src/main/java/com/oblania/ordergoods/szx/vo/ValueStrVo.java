/*
 * Generic reply row of string values whose meaning each screen assigns, for example the groups of
 * IntegralPageVo.
 */
package com.oblania.ordergoods.szx.vo;

import lombok.Data;

@Data
public class ValueStrVo {
    private String FValue;
    private String FValue1;
    private String FValue2;
    private String FValue3;
}
