package com.oblania.ordergoods.szx.base;

/**
 * View contract for showing failure and success messages.
 */
public interface IView {
    void toastFail(CharSequence msg);

    void toastSuccess(CharSequence msg);
}
