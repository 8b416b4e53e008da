/*
 * Drives the app from its launcher entry to the main screen against the server AppRun starts, then
 * checks how the login screen handles a wrong password. Each screen the app starts is taken from
 * Robolectric's queue of started activities and created by AppRun.next. The tests therefore follow
 * the app's own navigation rather than opening screens directly. The printed lines trace which
 * screens were reached.
 */
package com.oblania.ordergoods;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblania.ordergoods.szx.module.ApiRecordAct;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.launch.SplashAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: SplashAct as the launcher opens it, the privacy consent of a first start, then each
 * screen the app reaches by itself. Also the README's start command (mvn -B test -Dtest=StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void splashLogsInWithTheSuppliersSavedUserAndOpensMain() {
        // Starting the server first sets the property that points the app at it before SplashAct
        // is created.
        AppRun.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashAct.class, launcher).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        AppRun.agreePrivacy();
        System.out.println("privacy: agreed");
        // Each screen gets up to 8 s to appear. The loop stops at MainAct, or when none comes,
        // which leaves screen null so that the assertion below fails.
        while ((screen = AppRun.next(8000)) != null) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof MainAct) {
                break;
            }
        }
        assertTrue("MainAct reached", screen instanceof MainAct);
        // get(0) needs at least one notification, and the check is that tapping it opens
        // ApiRecordAct.
        Notification record = shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(ApiRecordAct.class.getName(), shadowOf(record.contentIntent).getSavedIntent().getComponent().getClassName());
        final TextView first = screen.findViewById(R.id.one_text);
        final View one = screen.findViewById(R.id.one);
        // The tab texts are read only once the first tab's tag is set, which the test takes as the
        // sign that the tabs are filled.
        AppRun.await("the navigation tabs", () -> one.getTag() != null);
        StringBuilder tabs = new StringBuilder();
        for (int id : new int[]{R.id.one_text, R.id.two_text, R.id.three_text, R.id.four_text}) {
            tabs.append(' ').append(((TextView) screen.findViewById(id)).getText());
        }
        System.out.println("tabs:" + tabs);
        assertEquals("首页", first.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        LoginAct.action(true, AppRun.login());
        LoginAct login = AppRun.next(LoginAct.class);
        ((EditText) login.findViewById(R.id.et_psw)).setText("wrong");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        AppRun.await("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No further screen within 2 s and an unfinished LoginAct show that the failed login stays
        // where it is.
        assertTrue(AppRun.next(2000) == null);
        assertTrue(!login.isFinishing());
    }
}
