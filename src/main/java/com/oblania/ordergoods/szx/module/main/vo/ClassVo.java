/*
 * Lombok data holder for a category's id, name, image URL and has-child flag.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import lombok.Data;

/**
 * 子分类
 */
@Data
public class ClassVo {

    private int FGroupID;
    private String FGroupName;
    private String FImageUrl;
    private int FHasChild; //是否有下级分类 1:有
}
