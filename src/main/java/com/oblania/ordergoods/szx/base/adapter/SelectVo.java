/*
 * List item base with a selected flag; Lombok generates its accessors.
 */
package com.oblania.ordergoods.szx.base.adapter;

import lombok.Data;

/**
 * 可选中的列表项
 */
@Data
public class SelectVo {
    private boolean isSelect;
}
