/*
 * Turns network results into UI feedback. Each constructor picks either a LoadLayout or a
 * Context-driven LoadDialog, and whether loading is shown at all. start switches that loading
 * state on and end switches it off, while failures and errors become toasts. Successful responses
 * are unwrapped so subclasses only handle the payload.
 */
package com.oblania.ordergoods.szx.net;

import android.content.Context;
import android.widget.Toast;

import com.oblania.ordergoods.szx.App;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.LoadLayout;
import com.jalrovex.ui.dialog.LoadDialog;
import com.jalrovex.ui.manager.ToastManager;

public abstract class NetCallBack<T> implements INetCallBack<T> {
    private Context context;
    private LoadLayout loadLayout;
    private boolean isShowDialog;

    public NetCallBack() {
    }

    public NetCallBack(LoadLayout loadLayout) {
        this.isShowDialog = true;
        this.loadLayout = loadLayout;
        this.loadLayout.setRefreshable(true);   //SwipeRefreshLayout下拉刷新
    }

    public NetCallBack(boolean isShowDialog, LoadLayout loadLayout) {
        this.isShowDialog = isShowDialog;
        this.loadLayout = loadLayout;
        this.loadLayout.setRefreshable(isShowDialog);   //SwipeRefreshLayout下拉刷新
    }

    public NetCallBack(Context context) {
        this.isShowDialog = true;
        this.context = context;
    }

    public NetCallBack(boolean isShowDialog, Context context) {
        this.isShowDialog = isShowDialog;
        this.context = context;
    }

    @Override
    public void start() {
        // A layout, when present, takes the loading state and stops any pull-to-refresh spinner;
        // otherwise the dialog is shown, which only the Context constructors can reach with
        // isShowDialog true.
        if (loadLayout != null && isShowDialog) {
            loadLayout.setStatus(1);
            loadLayout.setRefreshing(false);    //若SwipeRefreshLayout下拉刷新，那么关闭刷新
        } else if (isShowDialog) LoadDialog.show(context);
    }


    @Override
    public void complete() {

    }

    @Override
    public void doSuccess(ResponseVo<T> vo) {
        // Unwraps the response so the subclass's doSuccess receives only getData().
        doSuccess(vo.getData());
    }


    @Override
    public void doFail(ResponseVo<T> vo) {
        if (loadLayout != null && isShowDialog) {
            loadLayout.setStatus(4);
        }
        String msg = vo.getMsg();
        // Only the first '#' is removed, e.g. "#a#b" is shown as "a#b".
        ToastManager.show(msg.replaceFirst("#", ""));
    }

    @Override
    public void doError(Throwable e) {
        if (loadLayout != null && isShowDialog) {
            loadLayout.setStatus(4);
        }
        Toast.makeText(App.getInstance(), e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void end() {
        // The dialog is closed whenever isShowDialog is true, even in layout mode where start
        // never showed it.
        if (isShowDialog) LoadDialog.close();
        if (loadLayout != null) loadLayout.setRefreshing(false); //若SwipeRefreshLayout下拉刷新，那么关闭刷新
    }
}
