/*
 * Walks the supplier list through adding, deleting and choosing. The test puts supplier 1003,
 * copied from 1002, into the server. It adds two suppliers by name through AddSupplierAct, each
 * time landing on LoginAct and going back to the list, then deletes the row before the chosen one
 * and picks the first row to log in. The assertions read UserModel for the supplier list, the
 * chosen position and the logged-in user. The finally block trims deviceSuppliers back to supplier
 * 1001's rows and removes the added supplier.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * 我的供应商：列表来自后台；添加供应商后列表变长（无保存账号时转登录页）；删除选中项之前的供应商后仍选中原来那个；选中一个供应商即在该供应商登录。
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest extends AppTest {

    @Test
    public void addingASupplierGrowsTheListAndChoosingOneLogsInThere() {
        MainAct main = AppRun.login();
        int before;
        JsonObject third;
        synchronized (AppRun.server()) {
            // The count of device suppliers before any add, compared after the first add.
            before = devices().size();
            // The copy gets its own id and name, so the second add by name has a supplier to find.
            third = AppRun.server().find("suppliers", "supplierId", "1002").deepCopy();
            third.addProperty("supplierId", "1003");
            third.addProperty("FName", "优品日用百货二店");
            AppRun.server().table("suppliers").add(third);
        }
        try {
            SupplierAct.action(0, main);
            SupplierAct list = AppRun.next(SupplierAct.class);
            RecyclerView rv = list.findViewById(R.id.list_view);
            // At first only the logged-in supplier is listed.
            assertEquals(1, rv.getAdapter().getItemCount());
            assertEquals("鲜达食品批发", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());

            list.findViewById(R.id.tv_add).performClick();
            AddSupplierAct add = AppRun.next(AddSupplierAct.class);
            ((EditText) add.findViewById(R.id.et_supplier)).setText("优品日用百货");
            add.findViewById(R.id.btn_add).performClick();
            LoginAct login = AppRun.next(LoginAct.class);
            synchronized (AppRun.server()) {
                // The first add has stored one more device supplier on the server.
                assertEquals(before + 1, devices().size());
            }
            // The chosen position now points at the added supplier 1002.
            assertEquals("1002", UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId());

            login.findViewById(R.id.tv_supplier).performClick();
            list = AppRun.next(SupplierAct.class);
            rv = list.findViewById(R.id.list_view);
            assertEquals(2, rv.getAdapter().getItemCount());

            list.findViewById(R.id.tv_add).performClick(); // a third one, chosen; then the one before it deleted
            add = AppRun.next(AddSupplierAct.class);
            ((EditText) add.findViewById(R.id.et_supplier)).setText("优品日用百货二店");
            add.findViewById(R.id.btn_add).performClick();
            AppRun.next(LoginAct.class).findViewById(R.id.tv_supplier).performClick();
            list = AppRun.next(SupplierAct.class);
            RecyclerView three = list.findViewById(R.id.list_view);
            assertEquals(3, three.getAdapter().getItemCount());
            // Deleting row 1 removes the supplier before the chosen one. The chosen position must
            // follow, so it still points at 1003 when two rows remain.
            row(three, 1).findViewById(R.id.ll_del).performClick();
            AppRun.await("the deletion", () -> three.getAdapter().getItemCount() == 2);
            assertEquals("1003", UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId());

            // Choosing row 0 logs in at supplier 1001 as user test and returns to MainAct.
            row(three, 0).findViewById(R.id.ll_content).performClick();
            AppRun.next(MainAct.class);
            assertEquals("1001", UserModel.getUser().getSupplierId());
            assertEquals("test", UserModel.getUser().getUserName());
        } finally {
            synchronized (AppRun.server()) {
                JsonArray devices = devices();
                // The loop walks backwards so that removing a row does not shift the rows still to
                // check. Only the rows of 1001 are kept.
                for (int i = devices.size() - 1; i >= 0; i--) {
                    if (!"1001".equals(devices.get(i).getAsJsonObject().get("supplierId").getAsString())) {
                        devices.remove(i);
                    }
                }
                // remove(third) takes out the row equal to the copy added at the start.
                AppRun.server().table("suppliers").remove(third);
            }
        }
    }

    private static JsonArray devices() {
        return AppRun.server().table("deviceSuppliers");
    }

    private static View row(RecyclerView rv, int i) {
        // Lays the list out at 1080x1920 before fetching the holder. A row outside that area has
        // no view holder, and itemView would then throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
