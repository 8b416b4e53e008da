/*
 * Settings screen. It shows the cached user's portrait and name, loads the push-switch state from
 * the server, and routes row clicks to password reset, an update-download dialog, account deletion
 * and logout. SettingAct_ViewBinding injects the views and forwards clicks to onViewClicked.
 * Account deletion is a chain: a password dialog, a server password check, a second confirmation,
 * then the delete request. Each step starts only from the previous step's success callback.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.launch.ResetPswAct;
import com.oblania.ordergoods.szx.module.me.setting.vo.DownLoadPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.imageview.CircleImageView;

/**
 * 设置
 */
public class SettingAct extends BaseAct {
    /**
     * These three fields are filled by SettingAct_ViewBinding and set back to null by its unbind.
     */
    CircleImageView ivPortrait;
    TextView tvName;
    SwitchCompat scPush;

    @Override
    protected int getContentView() {
        return R.layout.act_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // R.mipmap.ic_me_portrait is passed as the default image for the user's portrait URL.
        ImgLoad.loadImg(UserModel.getUser().getPortrait(), ivPortrait, R.mipmap.ic_me_portrait);
        tvName.setText(UserModel.getUser().getUserName());
        handleNet(Api.getApiService().getSettingPageData(), new NetCallBack<ValueVo>() {
            @Override
            public void doSuccess(ValueVo vo) {
                // Only the exact string "1" turns the switch on. Null, "0" or any other value
                // leaves it off, because equals is called on the literal.
                scPush.setChecked("1".equals(vo.getFValue()));
                // The listener is attached only after setChecked, so restoring the server state
                // does not send a save. Every later toggle sends setUp(1, "1" or "0") and shows a
                // toast on success.
                scPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        handleNet(Api.getApiService().setUp(1, isChecked ? "1" : "0"), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object o) {
                                toastSuccess("已保存");
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        // The ids handled here are the four views wired to this method in SettingAct_ViewBinding.
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ll_psw:
                startActivity(new Intent(mActivity, ResetPswAct.class));
                break;
            case R.id.ll_download:
                // The download info is fetched on each tap, and the dialog is built only in the
                // success callback.
                handleNet(Api.getApiService().getDownLoadPageData(), new NetCallBack<DownLoadPageVo>(mActivity) {
                    @Override
                    public void doSuccess(DownLoadPageVo vo) {
                        showDownload(vo);
                    }
                });
                break;
            case R.id.ll_del_register:
                // The entered password is read from the confirm view's tag and passed to
                // delRegister, which checks it before anything is deleted.
                ViewHelper.showInputDialog("请输入登录密码以注销账号", "", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        delRegister(v.getTag().toString());
                    }
                }, mActivity);
                break;
            case R.id.btn_logout:
                ViewHelper.showConfirmDialog("是否退出登录？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        // Logout and a completed account deletion both end in the same
                        // LoginAct.action(true, ...) call.
                        LoginAct.action(true, mActivity);
                    }
                }, mActivity);
                break;
        }
    }

    /**
     * Builds the update dialog from the download data. FImageUrl goes into iv_img, FMemo becomes
     * the description and FVersion goes in the title. The positive button opens FUrl with
     * ACTION_VIEW, so whichever app handles that URI takes over.
     */
    private void showDownload(final DownLoadPageVo vo) {
        View view = View.inflate(mActivity, R.layout.dia_download, null);
        ImgLoad.loadImg(vo.getFImageUrl(), (ImageView) view.findViewById(R.id.iv_img));
        ((TextView) view.findViewById(R.id.tv_des)).setText(vo.getFMemo());
        new AlertDialog.Builder(mActivity)
                .setTitle(String.format("最新版本：%s", vo.getFVersion()))
                .setView(view)
                .setPositiveButton("下载", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vo.getFUrl()))))
                .setNegativeButton("关闭", null)
                .show();
    }

    /**
     * 校验密码后注销账号
     */
    private void delRegister(String psw) {
        // First the server verifies the password. Only its success shows the final warning dialog,
        // and only confirming that dialog sends delRegister.
        handleNet(Api.getApiService().checkPsw(psw), new NetCallBack<Object>(mActivity) {
            @Override
            public void doSuccess(Object o) {
                ViewHelper.showConfirmDialog("注销后账号将无法使用，是否继续？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        handleNet(Api.getApiService().delRegister(), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object o) {
                                LoginAct.action(true, mActivity);
                            }
                        });
                    }
                }, mActivity);
            }
        });
    }
}
