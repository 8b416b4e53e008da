package com.oblania.ordergoods.utils;

/**
 * 文件工具（同 com.jalrovex.common.utils.FileUtils）
 */
public class FileUtils extends com.jalrovex.common.utils.FileUtils {
}
