/*
 * Callback for a list dialog item click, with the AdapterView arguments passed through unchanged.
 */
package com.jalrovex.ui.dialog.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表对话框的选项点击
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
