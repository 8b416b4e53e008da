/*
 * Lets a user confirm a phone number with an SMS code before moving on to set a new password. Both
 * input fields feed the same onTextChanged, which enables the next button only when the phone and
 * the code are both non-empty. Phone edits also show and reset the send button at 11 characters
 * and hide it otherwise. Sending a code starts a countdown on the send button, and its Disposable
 * is kept so a changed number or onDestroy can cancel it. The next button checks the phone and
 * code against the selected supplier.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;

import io.reactivex.disposables.Disposable;

/**
 *忘记密码
 */

public class ResetPswAct extends BaseAct implements TextWatcher {

    XEditText etTel;
    XEditText etCode;
    AppCompatButton btnSend;
    AppCompatButton btnNext;

    private Disposable disposable;
    private SupplierVo supplier;

    @Override
    protected int getContentView() {
        return R.layout.act_reset_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("验证");
        // The supplier is looked up by the position stored in UserModel, so the suppliers list
        // must already hold that index or get throws.
        supplier = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        etTel.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public void onViewClicked(View view) {
        String tel = etTel.getTrimmedString();
        switch (view.getId()) {
            case R.id.btn_send:
                // Only the ResponseVo overload acts on success, showing the server message and
                // starting the countdown; the typed overload is left empty.
                handleNet(Api.getApiService().sendCode(tel, 1), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {
                    }

                    @Override
                    public void doSuccess(ResponseVo<Object> voResponseVo) {
                        super.doSuccess(voResponseVo);
                        toastSuccess(voResponseVo.getMsg());
                        // Kept in a field so onTextChanged and onDestroy can stop this countdown
                        // later.
                        disposable = ViewHelper.countDown(btnSend);
                    }
                });
                break;
            case R.id.btn_next:
                handleNet(Api.getApiService().checkTel(supplier.getSupplierId(), tel, etCode.getTrimmedString()), new NetCallBack<String>() {
                    @Override
                    public void doSuccess(String vo) {
                        // The string returned by checkTel is passed on to the new-password screen,
                        // and this screen finishes so back does not return here.
                        InputNewPswAct.action(vo, mActivity);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it no longer drives btnSend once the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read again on every change, whichever one fired, so the next button
        // always reflects the current pair.
        String tel = etTel.getTrimmedString();
        String code = etCode.getTrimmedString();
        if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(code)) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
        // getText returns the same Editable the watcher receives, so comparing references tells
        // which field changed.
        if (s == etCode.getText()) {//输入验证码不影响发送按钮的倒计时
            return;
        }
        // Typing the 11th digit cancels any countdown, restores the label, and enables and shows
        // the button. Deleting back to 10 digits hides it only while it is enabled, so a disabled
        // button stays visible.
        if (tel.length() == 11) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            btnSend.setText("获取验证码");
            btnSend.setEnabled(true);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            if (btnSend.isEnabled()) {
                btnSend.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
