/*
 * Base fragment that inflates the subclass layout, binds views to it and ties network
 * subscriptions to the view's lifetime. A new CompositeDisposable is made in onViewCreated and
 * cleared with the ButterKnife binding in onDestroyView, so requests started through handle or
 * handleNet stop when the view goes away. onHiddenChanged fans out to onHide and onShow, which
 * fire when a host such as BaseAct.displayFra hides or shows the fragment. Every lifecycle step is
 * logged under the fragment's tag.
 */
package com.oblania.ordergoods.szx.base;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFra extends Fragment implements IView {
    private Unbinder unbinder;
    private CompositeDisposable compositeDisposable;
    /**
     * Same object as this, for use inside anonymous listeners.
     */
    protected Fragment mFragment;

    //#layout
    protected abstract int getContentView();

    //#生命周期
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PLog.e(getTag(), "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = this;
        PLog.e(getTag(), "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        View root = LayoutInflater.from(getContext()).inflate(getContentView(), container, false);
        // The binding is made against the inflated root, and onDestroyView unbinds it.
        unbinder = ButterKnife.bind(this, root);
        PLog.e(getTag(), "onCreateView");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PLog.e(getTag(), "onViewCreated");
        // The composite only exists from this point on, so handle and handleNet called before
        // onViewCreated would find it null. Each new view gets a fresh composite.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PLog.e(getTag(), "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        PLog.e(getTag(), "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        PLog.e(getTag(), "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        PLog.e(getTag(), "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        PLog.e(getTag(), "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PLog.e(getTag(), "onDestroyView");
        // Both the binding and the requests are released with the view. The fragment object itself
        // may survive and create a new view later.
        unbinder.unbind();
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PLog.e(getTag(), "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PLog.e(getTag(), "onDetach");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        PLog.e(getTag(), "setUserVisibleHint");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        PLog.e(getTag(), "onHiddenChanged：" + hidden);
        // Only hide/show transactions trigger this. Add, attach or visibility-hint changes do not
        // call onHide or onShow.
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    //#隐藏与显示事件
    protected void onHide() {
        PLog.e(getTag(), "onHiddenChanged：onHide");
    }

    protected void onShow() {
        PLog.e(getTag(), "onHiddenChanged：onShow");
    }

    //#点击事件
    private long lastClickTime = 0;

    public void onViewClicked(View view) {
        // The same 1000 ms click debounce as in BaseAct, with its own timestamp per fragment.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void toastFail(CharSequence msg) {
        // TextUtils.isEmpty also covers null, so a null or empty message shows no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastManager.show(msg);
    }

    @Override
    public void toastSuccess(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastManager.show(msg);
    }

    /**
     * #网络请求#
     */
    protected  <T> Disposable handleNetBack(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack) {
        // The caller of handleNetBack owns the Disposable, and it is not cleared with the view.
        return Helper.handleNet(flowable, netCallBack);
    }

    protected <T> void handleNet(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack) {
        Disposable disposable = handleNetBack(flowable, netCallBack);
        // A null Disposable is skipped.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * #其他网络请求
     */
    public <T> Disposable handleBack(Flowable<T> flowable, final INetCallBack<T> netCallBack) {
        // For flows whose item type is not wrapped in ResponseVo.
        return Helper.handle(flowable, netCallBack);
    }

    public <T> void handle(Flowable<T> flowable, final INetCallBack<T> netCallBack) {
        Disposable disposable = handleBack(flowable, netCallBack);
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }
}
