package com.oblania.ordergoods.szx.base;

/**
 * Presenter contract: init with its view, then end when done.
 */
public interface IPresenter<T extends IView> {
    void init(T view);

    void end();
}
