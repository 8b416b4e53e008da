/*
 * Process-wide event bus over a serialized PublishProcessor: any thread may post, and a subscriber
 * sees only events posted after it subscribes.
 */
package com.jalrovex.rx.rxbus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：post发送，register按code订阅
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final FlowableProcessor<MsgEvent> bus = PublishProcessor.<MsgEvent>create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(MsgEvent event) {
        bus.onNext(event);
    }

    public Flowable<MsgEvent> register(final int code) {
        // Each registration buffers for a slow subscriber instead of failing, then keeps only
        // events with the requested code.
        return bus.onBackpressureBuffer().filter(event -> event.getCode() == code);
    }
}
