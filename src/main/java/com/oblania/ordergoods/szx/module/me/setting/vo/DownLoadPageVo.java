/*
 * Carries the data that SettingAct.showDownload puts in the update dialog.
 */
package com.oblania.ordergoods.szx.module.me.setting.vo;

import lombok.Data;

/**
 * 软件升级下载页
 */
@Data
public class DownLoadPageVo {
    private String FImageUrl; //下载二维码
    private String FUrl; //下载地址
    private String FVersion; //最新版本
    private String FMemo;
}
