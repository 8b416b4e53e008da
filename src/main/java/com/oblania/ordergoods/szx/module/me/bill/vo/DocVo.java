/*
 * Describes one document or folder entry. It also has an in-memory bitmap, which transient keeps
 * out of serialization.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import android.graphics.Bitmap;

import lombok.Data;

/**
 * 资料
 */
@Data
public class DocVo {
    private int FFileID;
    private int FType; //1文件夹
    private int FAttrib; //文件类型
    private String FName;
    private String FSize;
    private String FPath;
    private transient Bitmap bitmap;
}
