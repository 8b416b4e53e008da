/*
 * Returns a scanned or typed code to the caller. On opening, it asks an external ZXing-compatible
 * scanner app for a result. If none is installed or the scan is cancelled, the user can type the
 * code instead. A non-empty result goes back in the "value" extra with RESULT_OK, and the screen
 * closes.
 */
package com.oblania.ordergoods.szx.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

/**
 * 扫码：调起扫码应用识别二维码，没有扫码应用时手动输入；结果以 "value" 返回
 */
public class ScanAct extends BaseAct {
    /**
     * Request code used only for the scanner, separate from the caller's requestCode.
     */
    private static final int REQUEST_SCAN = 1;
    private EditText etCode;

    public static void action(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanAct.class), requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> back(etCode.getText().toString().trim()));
        findViewById(R.id.btn_scan).setOnClickListener(v -> scan());
        // The scanner starts straight away; the scan button can start it again.
        scan();
    }

    private void scan() {
        try {
            // Standard ZXing scan action; when no app handles it, ActivityNotFoundException is
            // caught and the screen stays open for manual entry.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            toastFail("未找到扫码应用，请手动输入");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans are ignored, keeping manual entry available; the scanned text
        // arrives in SCAN_RESULT.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            back(data.getStringExtra("SCAN_RESULT"));
        }
    }

    private void back(String value) {
        // Null or empty codes are rejected with a toast, and the screen stays open.
        if (TextUtils.isEmpty(value)) {
            toastFail("请输入编码");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("value", value));
        finish();
    }
}
