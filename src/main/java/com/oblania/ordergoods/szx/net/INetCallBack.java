/*
 * Lists the callbacks of a network request: start, success with the whole response or only its
 * data, server failure, thrown error, complete and end.
 */
package com.oblania.ordergoods.szx.net;

import com.jalrovex.rx.http.ResponseVo;

/**
 * 网络请求回调
 */
public interface INetCallBack<T> {
    void start();

    void doSuccess(ResponseVo<T> vo);

    void doSuccess(T vo);

    void doFail(ResponseVo<T> vo);

    void doError(Throwable e);

    void complete();

    void end();
}
