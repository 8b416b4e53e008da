/*
 * Tab entry for the tab layout's CustomTabEntity contract, holding one title and one icon resource
 * set in the constructor.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 标签（文字 + 图标）
 */
public class TabVo implements CustomTabEntity {

    private String title;
    private int icon;

    public TabVo(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTabTitle() {
        return title;
    }

    /**
     * The selected and unselected icons return the same resource, so the icon does not change when
     * the tab is selected.
     */
    public int getTabSelectedIcon() {
        return icon;
    }

    public int getTabUnselectedIcon() {
        return icon;
    }
}
