/*
 * CommonTabLayout whose select and reselect callbacks skip tabs with an empty title. It keeps its
 * own reference to the list passed to setTabData and uses it to look up titles by position.
 */
package com.jalrovex.ui.tablayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 当菜单用的 CommonTabLayout：为凑满一行而加的空白 tab（无标题）点了不回调
 */
public class CustCommonTabLayout extends CommonTabLayout {
    private ArrayList<CustomTabEntity> tabData = new ArrayList<>();

    public CustCommonTabLayout(Context context) {
        super(context);
    }

    public CustCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        this.tabData = tabData;
        super.setTabData(tabData);
    }

    @Override
    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        // The caller's listener is wrapped, so it only hears about positions of titled tabs.
        super.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // TextUtils.isEmpty treats null and "" the same, so both count as blank tabs.
                if (!TextUtils.isEmpty(tabData.get(position).getTabTitle())) {
                    listener.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (!TextUtils.isEmpty(tabData.get(position).getTabTitle())) {
                    listener.onTabReselect(position);
                }
            }
        });
    }
}
