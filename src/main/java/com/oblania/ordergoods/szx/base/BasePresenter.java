/*
 * Base presenter that holds its view and a CompositeDisposable for network calls. init must be
 * called first to set both, handle adds each request's Disposable to the composite, and end clears
 * them all.
 */
package com.oblania.ordergoods.szx.base;

import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<T extends IView> implements IPresenter<T> {
    protected T view;
    private CompositeDisposable compositeDisposable;

    @Override
    public void init(T view) {
        this.view = view;
        // A new composite is made on every init, so one presenter can be reused after end.
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void end() {
        compositeDisposable.clear();
    }

    /**
     * #网络请求#
     */
    protected  <T> Disposable handleBack(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack) {
        return Helper.handleNet(flowable, netCallBack);
    }

    protected <T> void handle(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack) {
        Disposable disposable = handleBack(flowable, netCallBack);
        if (disposable != null) {
            // A null Disposable from handleBack is not added.
            compositeDisposable.add(disposable);
        }
    }

}
