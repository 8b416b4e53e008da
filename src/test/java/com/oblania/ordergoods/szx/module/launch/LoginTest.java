/*
 * Logs in through LoginAct with the test account and checks what the app keeps afterwards. It
 * checks that UserModel holds the user id "2001" and the token that the server's users table
 * stores for that id. It also checks the supplier's user name. Finally it checks that the login
 * request's query string carries no _pwd parameter.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 登录：正确的账号密码登录后进入主页，保存后台发的用户（token）；密码在表单中提交，不在请求地址里。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void rightPasswordOpensMainWithTheServersUser() {
        // The login page is opened from an already logged-in main page; the privacy box must be
        // ticked for the login to go ahead.
        LoginAct.action(true, AppRun.login());
        LoginAct login = AppRun.next(LoginAct.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("test");
        ((EditText) login.findViewById(R.id.et_psw)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The test waits for MainAct to open, which shows that the login succeeded.
        AppRun.next(MainAct.class);
        String token = "";
        // The token is read from the server's row for id 2001 while holding the server's monitor;
        // if no row matches, it stays "" and the token assertion fails.
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("users")) {
                if ("2001".equals(e.getAsJsonObject().get("id").getAsString())) {
                    token = e.getAsJsonObject().get("token").getAsString();
                }
            }
        }
        assertEquals("2001", UserModel.getUser().getId());
        assertEquals(token, UserModel.getUser().getToken());
        // The supplier shown is the one at UserModel's current supplier position, and its user
        // name must be the typed account.
        assertEquals("test", UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFUserName());
        String query = AppRun.server().query("/YdhLogin/CheckLogin");
        // The query of the recorded CheckLogin request is also the failure message, so a failure
        // shows what was sent.
        assertFalse(query, query.contains("_pwd="));
    }
}
