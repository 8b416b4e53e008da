/*
 * Transformers that subscribe on the io scheduler and deliver results on the Android main thread,
 * one for Flowable and one for Observable, applied with compose.
 */
package com.jalrovex.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在io线程执行，在主线程回调
 */
public class RxHelper {

    public static <T> FlowableTransformer<T, T> handle() {
        // subscribeOn moves upstream work to io; observeOn then switches every emission and
        // terminal event to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> handle_() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
