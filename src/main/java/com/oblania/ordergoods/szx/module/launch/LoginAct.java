/*
 * Runs the login screen. onCreate may clear other activities and restores the privacy-consent
 * checkbox, then initView sets the register and supplier links and initData fills the fields from
 * the supplier at UserModel's stored position, or opens supplier selection when there is none.
 * Typing in either field goes through onTextChanged, which enables the login button only while an
 * account is entered. Login needs privacy consent; in isBingTuan mode it first fetches the
 * suppliers for the typed account, otherwise it calls Helper.checkLogin directly.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.PrivacyDialog;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierInfoAct;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.XEditText;

import java.util.ArrayList;
import java.util.List;

public class LoginAct extends BaseAct implements XEditText.OnXTextChangeListener {

    XEditText etAccount, etPsw;
    TextView tvPrivacyAppName;
    ImageView ivImg;
    AppCompatTextView tvResetPsw, tvRegister, tvSupplier;
    AppCompatButton btnLogin;
    AppCompatCheckBox cbRememberPsw, cbPrivacy;
    View vLine;
    AppCompatImageView ivWechat;

    /**
     * Starts this screen with an isClearTask flag that onCreate reads.
     */
    public static void action(boolean isClearTask, Context mContext) {
        Intent intent = new Intent(mContext, LoginAct.class);
        intent.putExtra("isClearTask", isClearTask);
        mContext.startActivity(intent);
    }

    /**
     * Set in initData and onActivityResult from UserModel.getSuppliers() at
     * UserModel.getSupplierPosition().
     */
    private SupplierVo currentSupplier;//当前登录选中的供应商

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        // The default is true, so an Intent without this extra, such as the plain one a caller may
        // build, still calls ActivityManager.removeAll.
        if (getIntent().getBooleanExtra("isClearTask", true)) {
            ActivityManager.removeAll(this);
        }

        // The box is restored before the listener below is attached, so restoring it does not
        // write consent back to ConfigModel.
        cbPrivacy.setChecked(ConfigModel.isAgreePrivacyLogin());
        tvPrivacyAppName.setText(String.format("《%s隐私政策》", getString(R.string.app_name)));
        TextViewUtils.setTextViewUnderLine(tvPrivacyAppName);

        cbPrivacy.setOnCheckedChangeListener((buttonView, isChecked) -> ConfigModel.setAgreePrivacyLogin(isChecked));
        // initView runs before initData, so the isBingTuan branch in initData can hide links that
        // initView made visible.
        initView();
        initData();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the account also clears the password. For example, deleting the last account
        // character while the password holds text empties the password and disables the button.
        if (etAccount.getText().length() == 0 && etPsw.getText().length() != 0) {
            etPsw.setText(null);
        }
        // Only the account decides the button state, so an empty password still allows a login
        // attempt.
        if (etAccount.getText().length() != 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void initView() {
        // Login type 1 picks one label for the register link; every other type picks the other.
        if (UserModel.getUser().getLoginType() == 1) {
            tvRegister.setText("注册");
        } else {
            tvRegister.setText("申请加入");
        }
        // The supplier link and divider show only when R.string.supplier_name is empty, and the
        // register link then aligns right beside them.
        if (TextUtils.isEmpty(getString(R.string.supplier_name))) {
            tvSupplier.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            tvRegister.setGravity(Gravity.RIGHT);
        } else {
            tvSupplier.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvRegister.setGravity(Gravity.CENTER);
        }
        // This runs after the check above and overrides it: with login type 0 and parameter
        // ydhUseOrgaAskJoin at 0, the register link and divider are hidden and the supplier link
        // is centred.
        if (UserModel.getUser().getLoginType() == 0 && UserModel.getParaInt("ydhUseOrgaAskJoin") == 0) {
            tvRegister.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvSupplier.setGravity(Gravity.CENTER);
        }
        etAccount.setOnXTextChangeListener(this);
        etPsw.setOnXTextChangeListener(this);
    }

    private void initData() {
        // In isBingTuan mode the logo is a local image, all three links are hidden, and the
        // supplier list becomes the single supplier stored under "supplier". If none is stored, it
        // returns early, leaving the fields empty and not opening supplier selection.
        if (Helper.isBingTuan()) {
            ivImg.setVisibility(View.VISIBLE);
            ivImg.setImageResource(R.mipmap.ic_logo_1);
            tvRegister.setVisibility(View.GONE);
            tvSupplier.setVisibility(View.GONE);
            tvResetPsw.setVisibility(View.GONE);
            SupplierVo supplierVo = (SupplierVo) SPManager.getObject("supplier");
            if (supplierVo == null) {
                return;
            }
            List<SupplierVo> supplierVos = new ArrayList<>();
            supplierVos.add(supplierVo);
            UserModel.setSuppliers(supplierVos);
        }

        List<SupplierVo> suppliers = UserModel.getSuppliers();
        // The stored position must lie inside the list, or the get below throws.
        int currentPosition = UserModel.getSupplierPosition();
        if (suppliers.size() > 0) {
            currentSupplier = suppliers.get(currentPosition);
            etAccount.setText(currentSupplier.getFUserName());
            etPsw.setText(currentSupplier.getFPassword());
            // Only an FRemainPwd of 1 checks the remember box.
            cbRememberPsw.setChecked(currentSupplier.getFRemainPwd() == 1);
            if (!Helper.isBingTuan()) {
                // The remote logo loads only outside isBingTuan mode. Success shows the bitmap;
                // failure hides the image view.
                ImgLoad.loadImg(currentSupplier.getImgUrl(), new ILoadImg.CallBack() {
                    @Override
                    public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                        ivImg.setVisibility(View.VISIBLE);
                        ivImg.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void loadFail() {
                        ivImg.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            SupplierAct.action(0, mActivity);
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Without consent, login stops. The dialog's callback ticks the box, which the
                // listener in onCreate persists, but the user must tap login again.
                if (!cbPrivacy.isChecked()) {
                    new PrivacyDialog(mActivity, v -> cbPrivacy.setChecked(true)).show();
                    return;
                }
                if (Helper.isBingTuan()) {
                    handleNet(Api.getApiTempService(System.getProperty("ordergoods.api", "https://ordersvc.example/")).btegGetsupplier(etAccount.getTrimmedString(), Helper.getAppName()),
                            new NetCallBack<List<SupplierVo>>(mActivity) {
                                @Override
                                public void doSuccess(List<SupplierVo> vo) {
                                    // The fetched list is stored before checkLogin, so checkLogin
                                    // runs after UserModel holds the suppliers for this account.
                                    UserModel.setSuppliers(vo);
                                    Helper.checkLogin(1,
                                            mActivity, etAccount.getTrimmedString(), etPsw.getTrimmedString(), cbRememberPsw.isChecked() ? 1 : 0, cbRememberPsw.isChecked() ? 1 : 0);
                                }
                            });
                } else {
                    // Both trailing arguments carry the same remember flag, 1 or 0.
                    Helper.checkLogin(1,
                            mActivity, etAccount.getTrimmedString(), etPsw.getTrimmedString(), cbRememberPsw.isChecked() ? 1 : 0, cbRememberPsw.isChecked() ? 1 : 0);
                }

                break;
            case R.id.tv_reset_psw:
                startActivity(new Intent(this, ResetPswAct.class));
                break;
            case R.id.tv_register:
                // Request code 1000 is matched in onActivityResult. The first argument is 2 when
                // the login type is 1, otherwise 1.
                RegisterAct.action(UserModel.getUser().getLoginType() == 1 ? 2 : 1, mActivity, 1000);
                break;
            case R.id.tv_supplier:
                SupplierAct.action(0, mActivity);
                break;
            case R.id.iv_img:
                // This does nothing with no suppliers. The info screen opens only while
                // UserModel.isCheck() is false.
                if (UserModel.getSuppliers().size() == 0) {
                    return;
                }
                if (!UserModel.isCheck()) {
                    startActivity(new Intent(mActivity, SupplierInfoAct.class));
                }
                break;
            case R.id.tv_privacy_app_name:
                WebAct.actionPrivacy(mActivity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1000 reloads the fields, the same way initData does,
        // but without reloading the logo.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            currentSupplier = UserModel.getSuppliers().get(UserModel.getSupplierPosition());//注册页填写的是当前选中的供应商
            etAccount.setText(currentSupplier.getFUserName());
            etPsw.setText(currentSupplier.getFPassword());
            cbRememberPsw.setChecked(currentSupplier.getFRemainPwd() == 1);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_login;
    }
}
