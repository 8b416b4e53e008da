/*
 * Event carried on RxBus; code selects subscribers, and Lombok @Data adds accessors, so position
 * and the other fields can also be set after construction.
 */
package com.jalrovex.rx.rxbus;

import lombok.Data;

/**
 * RxBus的消息，code区分事件
 */
@Data
public class MsgEvent {
    private int code;
    private Object object;
    private String id;
    private int position;

    public MsgEvent(int code) {
        this.code = code;
    }

    public MsgEvent(Object object, int code) {
        this.object = object;
        this.code = code;
    }

    public MsgEvent(Object object, String id, int code) {
        this.object = object;
        this.id = id;
        this.code = code;
    }
}
