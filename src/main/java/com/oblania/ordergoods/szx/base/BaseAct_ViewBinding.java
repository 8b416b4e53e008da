/*
 * Unbinder that holds the target activity and releases it on unbind.
 */
package com.oblania.ordergoods.szx.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class BaseAct_ViewBinding<T extends BaseAct> implements Unbinder {
    protected T target;

    @UiThread
    public BaseAct_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
