/*
 * Shows a form for adding or editing a delivery address. onCreate fills the form from an AddressVo
 * passed under the "object" extra. The save button checks the three text fields, sends them to
 * saveAddress, and on success returns an AddressVo with the entered values to the caller under the
 * same "object" key with RESULT_OK. The view fields are assigned by AddressSaveAct_ViewBinding,
 * not in this class.
 */
package com.oblania.ordergoods.szx.module.me;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

/**
 * 收货方式
 */
public class AddressSaveAct extends BaseAct {

    AppCompatTextView barSave;
    XEditText etName;
    AppCompatImageView ivContacts;
    XEditText etTel;
    XEditText etAddress;
    AppCompatCheckBox cbDefault;

    /**
     * Id sent to saveAddress and copied into the returned AddressVo. It stays 0 unless onCreate
     * finds an incoming address.
     */
    private int addressId;

    @Override
    protected int getContentView() {
        return R.layout.act_addresss_save;
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_save: {
                // Each field is trimmed before the empty check, so input of only spaces counts as
                // empty. That case shows the toast and sends no request.
                if (TextUtils.isEmpty(etAddress.getText().toString().trim()) ||
                        TextUtils.isEmpty(etTel.getText().toString().trim()) ||
                        TextUtils.isEmpty(etName.getText().toString().trim())) {
                    toastFail("请填写完整");
                    break;
                }

                // The default checkbox is sent as 1 or 0, the same encoding onCreate reads back
                // with getFDefault() == 1.
                handleNet(Api.getApiService().saveAddress(addressId, etAddress.getText().toString().trim(),
                        etTel.getText().toString().trim(), etName.getText().toString().trim(), cbDefault.isChecked() ? 1 : 0), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        // The response object is not read. The result is rebuilt from the current
                        // form text, so FID is whatever addressId holds, which is 0 when adding.
                        AddressVo addressVo = new AddressVo();
                        addressVo.setFAddress(etAddress.getText().toString().trim());
                        addressVo.setFPhone(etTel.getText().toString().trim());
                        addressVo.setFAttacher(etName.getText().toString().trim());
                        addressVo.setFDefault(cbDefault.isChecked() ? 1 : 0);
                        addressVo.setFID(addressId);
                        Intent intent = new Intent();
                        intent.putExtra("object", addressVo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑收货地址");

        AddressVo addressVo = getIntent().getParcelableExtra("object");
        if (addressVo != null) {
            etName.setText(addressVo.getFAttacher());
            // Puts the cursor after the filled-in text. The phone and address fields get the same
            // treatment below.
            etName.setSelection(addressVo.getFAttacher().length());
            etTel.setText(addressVo.getFPhone());
            etTel.setSelection(addressVo.getFPhone().length());
            etAddress.setText(addressVo.getFAddress());
            etAddress.setSelection(addressVo.getFAddress().length());
            cbDefault.setChecked(addressVo.getFDefault() == 1);
            addressId = addressVo.getFID();
            setTitle("编辑收货地址");
        } else {
            // No incoming address means add mode, so addressId keeps its default 0 and the title
            // set earlier is replaced.
            setTitle("添加收货方式");
        }
    }
}
