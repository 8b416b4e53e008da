/*
 * Callback that receives the position of the tapped banner item.
 */
package com.jalrovex.ui.banner.listener;

/**
 * 轮播图点击
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
