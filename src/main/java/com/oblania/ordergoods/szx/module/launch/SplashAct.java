/*
 * Startup screen that loads the supplier list and decides where the user goes next. If privacy has
 * not been accepted, a dialog is shown, and either button continues to listSupplier; accepting
 * also grants JCollectionAuth. Otherwise a one-second timer starts the same call. listSupplier
 * either uses a single supplier saved in SPManager or fetches the list from the server. It retries
 * once on a backup service and, when offline, waits for a network callback to start over. A single
 * supplier goes straight to Helper.checkLogin; otherwise SupplierAct opens. onDestroy cancels the
 * timer and unregisters the callback.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.jiguang.api.utils.JCollectionAuth;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.ApiRecordAct;
import com.oblania.ordergoods.szx.module.PrivacyDialog;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class SplashAct extends BaseAct {

    /**
     * Created on the first offline error. A non-null connMgr then stops later errors from
     * registering a second callback.
     */
    private ConnectivityManager connMgr;
    private NetworkCallbackImpl networkCallback;
    private Disposable timer;

    @Override
    protected int getContentView() {
        return R.layout.act_splash;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher intent reaching a non-root instance means the app's task already exists, so
        // this extra splash closes and the existing task resumes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        if (!ConfigModel.isAgreePrivacy()) {
            PrivacyDialog privacyDialog = new PrivacyDialog(mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JCollectionAuth.setAuth(mActivity, true);
                    listSupplier();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listSupplier();
                }
            });
            privacyDialog.show();
        } else {
            // Held so onDestroy can cancel it if the activity closes within the second.
            timer = Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            listSupplier();
                        }
                    });
        }
        // Called on both branches, whether or not the privacy dialog is showing.
        ApiRecordAct.showNotify(mActivity);
    }

    /**
     * Left empty so back presses cannot leave the splash screen mid-startup.
     */
    @Override
    public void onBackPressed() {

    }

    private void listSupplier() {
        listSupplier(0);
    }

    /**
     * code counts attempts: 0 uses the common service, 1 the backup service, and 2 stops.
     */
    private void listSupplier(final int code) {
        if (Helper.isBingTuan()) {
            // Only a supplier cached under the "supplier" key is used here; no server call is made
            // on this branch.
            SupplierVo supplier = (SupplierVo) SPManager.getObject("supplier");
            if (supplier != null) {
                List<SupplierVo> suppliers = new ArrayList<>();
                suppliers.add(supplier);
                UserModel.setSuppliers(suppliers);
                // Auto-login happens only when the remember-password flag equals 1. A missing
                // cache or any other flag value falls through to the login screen.
                if (supplier.getFRemainPwd() == 1) {
                    Helper.checkLogin(0, mActivity, supplier.getFUserName(), supplier.getFPassword(), supplier.getFRemainPwd(), supplier.getFRemainPwd());
                    return;
                }
            }
            LoginAct.action(true, mActivity);
        } else {
            // Example: the common service fails (code 0 to 1), then the backup fails (1 to 2), and
            // this return leaves the splash where it is.
            if (code > 1) {//最多尝试 2次
                return;
            }
            handleNet((code == 1 ? Api.getApiCommonBackService() : Api.getApiCommonService()).listSupplier(getString(R.string.supplier_name), AppUtils.getAppVersionCode()), new NetCallBack<List<SupplierVo>>() {
                @Override
                public void doSuccess(List<SupplierVo> vo) {
                    // A null body and a list that is not exactly one entry, including an empty
                    // one, both lead to the supplier picker.
                    if (vo != null) {
                        UserModel.setSuppliers(vo);
                        if (vo.size() == 1) {
                            // With exactly one supplier, the picker is skipped and that supplier's
                            // stored credentials go straight to the login check.
                            Helper.checkLogin(0, mActivity, vo.get(0).getFUserName(), vo.get(0).getFPassword(), vo.get(0).getFRemainPwd(), vo.get(0).getFRemainPwd());
                        } else {
                            SupplierAct.action(0, mActivity);
                            finish();
                        }
                    } else {
                        SupplierAct.action(0, mActivity);
                        finish();
                    }
                }

                @Override
                public void doFail(ResponseVo<List<SupplierVo>> listResponseVo) {
                    super.doFail(listResponseVo);
                    // A failed server response counts as an attempt and moves on to the next
                    // service.
                    listSupplier(code + 1);
                }

                @Override
                public void doError(Throwable error) {
                    // When offline, the attempt count is not advanced. Below Lollipop nothing
                    // further happens, and from Lollipop on the code waits for connectivity
                    // instead.
                    if (!PhoneUtils.isNetworkAvailable()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (connMgr == null) {
                                connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                networkCallback = new NetworkCallbackImpl(new NetworkCallbackImpl.NetChangeListener() {
                                    @Override
                                    public void onConnect() {
                                        // Reconnecting restarts from attempt 0 on the common
                                        // service.
                                        listSupplier();
                                    }

                                    @Override
                                    public void onDisConnect() {

                                    }
                                });
                                connMgr.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
                            }
                        }
                    } else {
                        // An error while a network exists counts as an attempt, like doFail.
                        listSupplier(code + 1);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.dispose();
        }
        // Mirrors the registration guard, so unregister runs only when a callback was actually
        // registered.
        if (connMgr != null && networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connMgr.unregisterNetworkCallback(networkCallback);
        }
    }

}
