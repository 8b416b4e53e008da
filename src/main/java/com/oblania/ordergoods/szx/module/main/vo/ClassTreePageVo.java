/*
 * Lombok holder for a single list of category tree nodes, kept in FValue2.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.util.List;

import lombok.Data;

/**
 * 分类下的二级分类（含其子分类）
 */
@Data
public class ClassTreePageVo {

    private List<ClassTreeVo> FValue2;
}
