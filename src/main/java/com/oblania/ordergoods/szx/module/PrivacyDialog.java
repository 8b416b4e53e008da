/*
 * A consent dialog for the privacy policy that the user cannot cancel. Agreeing stores the startup
 * consent flag through ConfigModel and then runs the caller's agree action. Disagreeing only
 * closes the dialog and runs the optional disagree action. The policy title opens the privacy web
 * page without closing the dialog.
 */
package com.oblania.ordergoods.szx.module;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.jalrovex.common.utils.TextViewUtils;

/**
 * 隐私政策弹窗：同意后记录，并执行调用方传入的回调
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity, View.OnClickListener agree) {
        // The two-argument form has no disagree action.
        this(activity, agree, null);
    }

    public PrivacyDialog(final Activity activity, final View.OnClickListener agree, final View.OnClickListener disagree) {
        super(activity);
        // Must come before setContentView for the window feature request to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dia_privacy);
        // The back key and outside taps cannot close it, so the user has to pick a button.
        setCancelable(false);

        TextView tvPrivacyAppName = findViewById(R.id.tv_privacy_app_name);
        tvPrivacyAppName.setText(String.format("《%s隐私政策》", activity.getString(R.string.app_name)));
        TextViewUtils.setTextViewUnderLine(tvPrivacyAppName);
        tvPrivacyAppName.setOnClickListener(v -> WebAct.actionPrivacy(activity));

        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // The flag is stored before dismissing and calling agree, so the callback sees consent
            // already recorded; agree must not be null.
            ConfigModel.setAgreePrivacy(true);
            dismiss();
            agree.onClick(v);
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dismiss();
            if (disagree != null) {
                disagree.onClick(v);
            }
        });
    }
}
