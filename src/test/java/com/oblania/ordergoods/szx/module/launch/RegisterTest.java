/*
 * Registers a new user through RegisterAct in Robolectric and checks the user row that the server
 * then holds. The form's fields come from the server, and each is found by its FFieldName, so the
 * test does not depend on their order. The area is picked level by level on AddressSelectAct. The
 * photo comes from a gallery intent whose result is fed back by hand, first with a missing file
 * and then with a real PNG. The first submit uses a phone that is already registered and must be
 * refused. The second uses a fresh number and opens MainAct.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 注册：按供应商的注册项填写（所在地区经地区选择页，门头照片从相册选后上传），提交后后台记下新用户并直接进入主页。
 * 已注册的手机号被拒后改号再提交，地址只带一次所在地区；读不到的图片不挡住页面。
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    @Test
    public void registrationWithAreaAndPhotoIsRecordedAndOpensMain() throws Exception {
        LoginAct.action(true, AppRun.login());
        AppRun.next(LoginAct.class).findViewById(R.id.tv_register).performClick();
        RegisterAct reg = AppRun.next(RegisterAct.class);
        RecyclerView rv = reg.findViewById(R.id.list_view);
        // The form has six fields once the server's register items have loaded.
        AppRun.await("the register form", () -> rv.getAdapter().getItemCount() == 6);
        List<?> fields = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();

        // 所在地区：省、市、区逐级从后台的地区中选第一个
        row(rv, index(fields, "FAddress")).performClick();
        AddressSelectAct addr = AppRun.next(AddressSelectAct.class);
        addr.findViewById(R.id.ll_province).performClick();
        for (int id : new int[]{R.id.tv_province, R.id.tv_city, R.id.tv_area}) {
            // The picker's submit view is looked up afresh on each round, because the picker is
            // shown again for each level.
            AppRun.await("the picker", () -> addr.findViewById(R.id.tv_picker_submit) != null);
            addr.findViewById(R.id.tv_picker_submit).performClick();
            TextView chosen = addr.findViewById(id);
            AppRun.await("the choice", () -> chosen.length() > 0);
        }
        // The chosen district has no streets, so the street row must be gone before confirming.
        AppRun.await("no streets", () -> addr.findViewById(R.id.ll_street).getVisibility() == View.GONE);
        addr.findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not return the address page's result by itself, so it is delivered to
        // RegisterAct with the picker's own intent as the request.
        shadowOf(reg).receiveResult(addr.getIntent(), Activity.RESULT_OK, shadowOf(addr).getResultIntent());

        // 门头照片：从相册选一张，上传到供应商的服务
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((LinearLayout) row(rv, index(fields, "FImage")).findViewById(R.id.ll_img)).getChildAt(0).performClick();
        // Item 1 of the chooser's list is the gallery choice; the list is found by walking the
        // dialog's view tree.
        listIn(AppRun.dialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // gone.png is never written, so loading it fails; the dialog must then close instead of
        // blocking the page.
        shadowOf(reg).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(reg.getCacheDir(), "gone.png"))));
        AppRun.await("the failed load let go", () -> !AppRun.dialog().isShowing()); // 选的图片读不到：不再挡住页面
        File photo = new File(reg.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×30 PNG is written so that the second pick can be read and uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reg).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // String.valueOf keeps the comparison working while no toast has been shown yet.
        AppRun.await("the upload", () -> reg.getString(R.string.toast_post_image_Success).equals(
                String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The number is "139" plus eight digits taken from nanoTime modulo 10^8 and padded with
        // zeros. For example, 12345678 gives 13912345678, eleven digits.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        // 13800000001 is the test user's phone, so the first submit is refused. The FAddress value
        // is only the detail that follows the chosen area.
        String[][] values = {{"FName", "新开便利店"}, {"FLinkMan", "张三"}, {"FPhone", "13800000001"}, {"FAddress", "科技园1号"}, {"FMailLoginPwd", "654321"}};
        for (String[] v : values) {
            View item = row(rv, index(fields, v[0]));
            ((EditText) item.findViewById(R.id.et_value)).setText(v[1]);
            // The password field has a repeat box that must match.
            if (v[0].equals("FMailLoginPwd")) {
                ((EditText) item.findViewById(R.id.et_value_re)).setText(v[1]);
            }
        }
        ((CheckBox) reg.findViewById(R.id.cb_privacy)).setChecked(true);
        reg.findViewById(R.id.btn_submit).performClick(); // first with the phone of the test user: refused
        AppRun.await("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) row(rv, index(fields, "FPhone")).findViewById(R.id.et_value)).setText(phone);
        // AppRun.clicksEnabled is called before the same submit button is clicked a second time.
        AppRun.clicksEnabled();
        reg.findViewById(R.id.btn_submit).performClick();
        AppRun.next(MainAct.class);

        JsonObject user = null;
        // The new user is found by the fresh phone; the assertions run while the server's monitor
        // is still held.
        synchronized (AppRun.server()) {
            for (JsonElement e : AppRun.server().table("users")) {
                if (phone.equals(e.getAsJsonObject().get("FPhone").getAsString())) {
                    user = e.getAsJsonObject();
                }
            }
            assertEquals("新开便利店", user.get("FName").getAsString());
            assertEquals("654321", user.get("password").getAsString());
            // The address must be province, city and district followed by the detail exactly once,
            // not with the area repeated.
            assertEquals("广东省深圳市南山区科技园1号", user.get("FAddress").getAsString());
            // The uploaded image path must start with the upload prefix for supplier 1001.
            assertTrue(user.get("FImageList").getAsString(), user.get("FImageList").getAsString().startsWith("img/upload_1001_"));
            assertEquals(user.get("id").getAsString(), UserModel.getUser().getId());
        }
    }

    /**
     * This returns a field's adapter position by its FFieldName and fails with AssertionError when
     * the form has no such field.
     */
    private static int index(List<?> fields, String name) {
        for (int i = 0; i < fields.size(); i++) {
            if (name.equals(((LauchVo.Register) fields.get(i)).getFFieldName())) {
                return i;
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Laying out at 1080×1920 binds all six rows, so the holder lookup finds any of them.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * This searches the view tree depth first and returns the first ListView, or null when there
     * is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
