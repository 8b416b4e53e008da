/*
 * Static shared state that any screen may read or overwrite.
 */
package com.oblania.ordergoods.szx;

public class Constant {
    /** 分类页当前选中的一级分类id */
    public static int classCurrentId;
}
