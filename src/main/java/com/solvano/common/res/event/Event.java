/*
 * Generic payload for EventBus posts. With the no-arg constructor, data stays null until setData
 * is called.
 */
package com.solvano.common.res.event;

/**
 * EventBus 事件, 接收方按 data 的类型区分
 */
public class Event<T> {

    private T data;

    public Event() {
    }

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
