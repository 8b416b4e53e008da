/*
 * Checks where the privacy consent is asked for and where it is remembered, by counting the
 * PrivacyDialog instances Robolectric has recorded as shown during the test. The first test starts
 * SplashAct three times, and the second goes through the login screen. Each step waits for the
 * next screen, so the following start begins from a settled app.
 */
package com.oblania.ordergoods.szx.model;

import android.app.Dialog;
import android.widget.CheckBox;

import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.PrivacyDialog;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.launch.SplashAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 隐私政策的同意：启动时未同意就每次询问（不同意也照常启动），同意后记住不再问；登录页的勾选也记住，未勾选时登录先询问。
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigModelTest extends AppTest {

    @Test
    public void startAsksUntilAgreedAndThenNoMore() {
        AppRun.server();
        Robolectric.buildActivity(SplashAct.class).setup();
        // The count is cumulative: 1 after the first start, 2 after the second, and still 2 after
        // the third because the consent was agreed to in between.
        assertEquals(1, privacyDialogs());
        AppRun.dialogWith(R.id.btn_disagree).findViewById(R.id.btn_disagree).performClick();
        assertFalse(ConfigModel.isAgreePrivacy());
        // Disagreeing still leads on to MainAct.
        AppRun.next(MainAct.class);

        Robolectric.buildActivity(SplashAct.class).setup();
        assertEquals(2, privacyDialogs());
        AppRun.agreePrivacy();
        assertTrue(ConfigModel.isAgreePrivacy());
        AppRun.next(MainAct.class);

        Robolectric.buildActivity(SplashAct.class).setup();
        assertEquals(2, privacyDialogs());
        AppRun.next(MainAct.class);
    }

    @Test
    public void loginAsksForConsentFirstAndRemembersTheTick() {
        LoginAct.action(true, AppRun.login());
        LoginAct login = AppRun.next(LoginAct.class);
        CheckBox tick = login.findViewById(R.id.cb_privacy);
        assertFalse(tick.isChecked());
        // AppRun.login has already answered the dialog shown at start, so the count before the
        // click serves as the base.
        int asked = privacyDialogs();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(asked + 1, privacyDialogs());
        // While the dialog waits for an answer, no screen follows the click.
        assertTrue(AppRun.next(1000) == null);
        AppRun.agreePrivacy();
        assertTrue(tick.isChecked());

        LoginAct.action(true, login);
        assertTrue(((CheckBox) AppRun.next(LoginAct.class).findViewById(R.id.cb_privacy)).isChecked());
    }

    private static int privacyDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof PrivacyDialog ? 1 : 0;
        }
        return n;
    }
}
