/*
 * Screen for adding a supplier by typed name or by scanned code, where both paths end in the same
 * addSupplier network call. The add button is enabled only while the text field holds text. The
 * scan screen is started with request code 1000, and its result comes back through
 * onActivityResult. On success the returned supplier is appended to the shared UserModel list,
 * selected, and its credentials passed to Helper.checkLogin. A separate button opens ExperienceAct
 * unless Helper.isBingTuan() is true.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.ScanAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.ui.XEditText;

import butterknife.BindView;

public class AddSupplierAct extends BaseAct {
    @BindView(R.id.et_supplier)
    XEditText etSupplier;
    @BindView(R.id.btn_add)
    AppCompatButton btnAdd;
    @BindView(R.id.btn_trial)
    AppCompatTextView btnTrial;

    @Override
    protected int getContentView() {
        return R.layout.act_supplier_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.add_supplier);

        // When Helper.isBingTuan() is true the trial button is removed from the layout, so its
        // click case cannot fire.
        if (Helper.isBingTuan()) {
            btnTrial.setVisibility(View.GONE);
        }

        etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; any non-empty text, even spaces only, enables the
                // button, although the name sent is trimmed.
                if (etSupplier.getText().length() == 0) {
                    btnAdd.setEnabled(false);
                } else {
                    btnAdd.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_add:
                addSupplier(etSupplier.getText().toString().trim());
                break;
            case R.id.btn_trial:
                startActivity(new Intent(this, ExperienceAct.class));
                break;
            case R.id.tv_scan:
                // Request code 1000 must match the check in onActivityResult, or the scanned value
                // is ignored.
                ScanAct.action(mActivity, 1000);
                break;
        }
    }

    private void addSupplier(String supplierName) {
        handleNet(Api.getApiCommonService().addSupplier(supplierName), new NetCallBack<SupplierVo>(this) {
            @Override
            public void doSuccess(SupplierVo vo) {
                // Appending and then setting the position to size - 1 selects the new entry; with
                // two suppliers already stored, the new one lands at index 2.
                UserModel.getSuppliers().add(vo);

                UserModel.setSupplierPosition(UserModel.getSuppliers().size() - 1);
                Helper.checkLogin(0, mActivity, vo.getFUserName(), vo.getFPassword(), vo.getFRemainPwd(), vo.getFRemainPwd());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored; the scanned "value" extra is sent
        // untrimmed as the supplier name.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                //供应商扫码
                String code = data.getStringExtra("value");
                addSupplier(code);
            }
        }
    }
}
