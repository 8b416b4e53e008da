/*
 * Walks the settings screen from the me page and checks that the push switch, the password check
 * before account deletion and the SMS password change each reach the server's rows. Shared rows
 * are read and changed under the server's lock. A finally block puts the old password back on the
 * user row and on every deviceSuppliers row that ended up with the new one, so the seed data
 * leaves the test as it entered.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.launch.InputNewPswAct;
import com.oblania.ordergoods.szx.module.launch.ResetPswAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest extends AppTest {

    /**
     * The push switch, the password asked before deleting the account, and the change of password (by an SMS code; a wrong
     * code is refused with the server's message; the send button keeps its countdown). Passwords travel outside the URL.
     */
    @Test
    public void pushSettingAndNewPasswordReachTheServer() {
        JsonObject user;
        String old;
        String phone;
        JsonObject set;
        // The old password and the phone are kept for the dialogs and for restoring; FPush is set
        // to "1" so the switch starts checked.
        synchronized (AppRun.server()) {
            user = AppRun.server().find("users", "id", "2001");
            old = user.get("password").getAsString();
            phone = user.get("FPhone").getAsString();
            set = AppRun.server().find("mySettings", "orgaid", "2001");
            set.addProperty("FPush", "1");
        }
        try {
            MainAct main = AppRun.login();
            View four = main.findViewById(R.id.four);
            AppRun.await("the tabs", () -> four.getTag() != null);
            four.performClick();
            AppRun.await("my page", () -> main.findViewById(R.id.iv_settings) != null);
            main.findViewById(R.id.iv_settings).performClick();
            SettingAct act = AppRun.next(SettingAct.class);
            // Waits for the switch to show the saved value before toggling it.
            AppRun.await("the setting", act.scPush::isChecked);
            act.scPush.performClick();
            // Each click flips FPush on the server, from 1 to 0 here and back to 1 below, with the
            // toast "已保存" after the first click.
            AppRun.await("push off", () -> "0".equals(set.get("FPush").getAsString()));
            AppRun.await("the answer", () -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
            act.scPush.performClick();
            AppRun.await("push on", () -> "1".equals(set.get("FPush").getAsString()));

            // The deletion entry first asks for the password; with the right one, a second dialog
            // asks for confirmation.
            act.findViewById(R.id.ll_del_register).performClick();
            ((EditText) AppRun.dialog().findViewById(R.id.et_input)).setText(old);
            AppRun.dialog().findViewById(R.id.btn_yes).performClick();
            AppRun.await("the password checked", () -> AppRun.dialogWith(R.id.tv_des, "注销后账号将无法使用，是否继续？") != null);
            // The check request recorded by the server must not carry _pwd= in its query.
            assertFalse(AppRun.server().query("/ydhaboutme/checkpassword").contains("_pwd="));
            // Answering no ends the deletion, so the account stays usable for the rest of the
            // test.
            AppRun.dialogWith(R.id.tv_des, "注销后账号将无法使用，是否继续？").findViewById(R.id.btn_no).performClick();

            act.findViewById(R.id.ll_psw).performClick();
            ResetPswAct check = AppRun.next(ResetPswAct.class);
            ((EditText) check.findViewById(R.id.et_tel)).setText(phone);
            check.findViewById(R.id.btn_send).performClick();
            // Sending makes the server store a code row for the phone; the disabled button marks
            // the countdown as running.
            AppRun.await("the code", () -> AppRun.server().find("smsCodes", "phone", user.get("FPhone").getAsString()) != null);
            AppRun.await("the countdown", () -> !check.findViewById(R.id.btn_send).isEnabled());
            String code;
            synchronized (AppRun.server()) {
                code = AppRun.server().find("smsCodes", "phone", phone).get("code").getAsString();
            }
            ((EditText) check.findViewById(R.id.et_code)).setText(code + "9");
            assertFalse(check.findViewById(R.id.btn_send).isEnabled());
            check.findViewById(R.id.btn_next).performClick();
            AppRun.await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            // After the refusal, no new screen opens within the wait.
            assertNull(AppRun.next(1000));
            ((EditText) check.findViewById(R.id.et_code)).setText(code);
            check.findViewById(R.id.btn_next).performClick();
            InputNewPswAct input = AppRun.next(InputNewPswAct.class);
            ((EditText) input.findViewById(R.id.et_psw)).setText("654321");
            ((EditText) input.findViewById(R.id.et_psw_re)).setText("654321");
            input.findViewById(R.id.btn_confirm).performClick();
            // The user row takes the new password only after the code step has passed.
            AppRun.await("the new password", () -> "654321".equals(user.get("password").getAsString()));
            AppRun.await("the result", () -> AppRun.dialogWith(R.id.tv_des, "密码修改成功") != null);
            // The change request's query must not carry _newpwd=.
            assertFalse(AppRun.server().query("/ydhAboutMe/ModifyPassword").contains("_newpwd="));
        } finally {
            synchronized (AppRun.server()) {
                // Restores the old password whether the steps above passed or failed.
                user.addProperty("password", old);
                for (JsonElement e : AppRun.server().table("deviceSuppliers")) {
                    if ("654321".equals(e.getAsJsonObject().get("FPassword").getAsString())) {
                        e.getAsJsonObject().addProperty("FPassword", old);
                    }
                }
            }
        }
    }
}
