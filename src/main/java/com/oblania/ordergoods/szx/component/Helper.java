/*
 * Shared app helpers. Two wrappers run an Rx request on the io scheduler, deliver results on the
 * main thread, and take an INetCallBack through start, then each result, then either error or
 * complete, always followed by end. checkLogin logs into the supplier currently selected and saves
 * the returned user. Other helpers upload an error log and read build flags from resources.
 */
package com.oblania.ordergoods.szx.component;

import android.content.Context;
import android.os.Build;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class Helper {

    /**
     * 网络请求：code为"1"走doSuccess，否则doFail，异常走doError
     */
    public static <T> Disposable handleNet(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack) {
        // start runs synchronously on the caller's thread, before the subscription begins.
        netCallBack.start();
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    // Only the exact string "1" counts as success; null or any other code goes to
                    // doFail.
                    if ("1".equals(vo.getCode())) {
                        netCallBack.doSuccess(vo);
                    } else {
                        netCallBack.doFail(vo);
                    }
                }, e -> {
                    PLog.e("handleNet", e.toString());
                    netCallBack.doError(e);
                    // end follows both the error path and the completion path, so a request calls
                    // it once whichever way it finishes.
                    netCallBack.end();
                }, () -> {
                    netCallBack.complete();
                    netCallBack.end();
                });
    }

    /**
     * 其他网络请求（返回内容不是ResponseVo）
     */
    public static <T> Disposable handle(Flowable<T> flowable, final INetCallBack<T> netCallBack) {
        netCallBack.start();
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack::doSuccess, e -> {
                    PLog.e("handle", e.toString());
                    netCallBack.doError(e);
                    netCallBack.end();
                }, () -> {
                    netCallBack.complete();
                    netCallBack.end();
                });
    }

    /**
     * 登录当前选中的供应商，成功后进入首页，失败进入登录页
     *
     * @param fromLoginPage 1:登录页登录
     * @param remainPwd     服务器记住密码
     * @param savePwd       本地保存密码
     */
    public static void checkLogin(final int fromLoginPage, final Context context, final String userName, final String pwd,
                                  final int remainPwd, final int savePwd) {
        // The supplier list and selected position must be set first; a position outside the list
        // throws here.
        final SupplierVo supplier = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        handleNet(Api.getApiTempService(supplier.getServiceUrl()).checkLogin(supplier.getSupplierId(), fromLoginPage, userName, pwd, remainPwd),
                new NetCallBack<UserVo>(fromLoginPage == 1, context) {
                    @Override
                    public void doSuccess(UserVo vo) {
                        // The supplier id, server url and user name are copied onto the returned
                        // user before it is stored.
                        vo.setSupplierId(supplier.getSupplierId());
                        vo.setServiceUrl(supplier.getServiceUrl());
                        vo.setUserName(userName);
                        UserModel.setUser(vo);
                        supplier.setFUserName(userName);
                        // The password is kept only when savePwd is 1; otherwise an empty string
                        // overwrites the one stored earlier.
                        supplier.setFPassword(savePwd == 1 ? pwd : "");
                        supplier.setFRemainPwd(remainPwd);
                        // Passes the same list back to setSuppliers so the edited entry goes
                        // through that setter.
                        UserModel.setSuppliers(UserModel.getSuppliers());
                        if (isBingTuan()) {
                            SPManager.saveObject(supplier, "supplier");
                        }
                        // Resets the static service field, then removes every activity and opens
                        // the main screen.
                        Api.iApiService = null;
                        ActivityManager.removeAll();
                        MainAct.action(context);
                    }

                    @Override
                    public void doFail(ResponseVo<UserVo> vo) {
                        super.doFail(vo);
                        // When the login did not start on the login page, a failure opens that
                        // page; on the login page only the base handling runs.
                        if (fromLoginPage != 1) {
                            LoginAct.action(true, context);
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        super.doError(e);
                        if (fromLoginPage != 1) {
                            LoginAct.action(true, context);
                        }
                    }
                });
    }

    /**
     * 提交异常信息
     */
    public static void submitErrorLog(String errMsg, String url) {
        UserVo user = UserModel.getUser();
        // Results are only logged, and there is no observeOn, so both callbacks run on an io
        // thread.
        Api.getApiCommonService().submitErrorLog(Build.MODEL, user.getSupplierId(), user.getUserName(), errMsg, url)
                .subscribeOn(Schedulers.io())
                .subscribe(vo -> PLog.e("submitErrorLog", vo.getCode()), e -> PLog.e("submitErrorLog", e.toString()));
    }

    /**
     * 兵团版
     */
    public static boolean isBingTuan() {
        // The flag is read from app resources, not set in code.
        return App.getInstance().getResources().getBoolean(R.bool.bing_tuan);
    }

    /**
     * 鑫通宇版的加载更多样式
     */
    public static boolean isShowLoadMoreViewSintoyu() {
        return App.getInstance().getResources().getBoolean(R.bool.sintoyu);
    }

    public static String getAppName() {
        return App.getInstance().getString(R.string.app_name);
    }

    /**
     * 消息点击：打开关联的单据
     */
    public static void action(Context context, MsgDetailsVo vo) {
        // Only messages with a positive object id open the order detail; others do nothing.
        if (vo.getFObjectID() > 0) {
            OrderDetailsAct.action(vo.getFObjectID(), context);
        }
    }
}
