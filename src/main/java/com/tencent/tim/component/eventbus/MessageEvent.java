/*
 * Event envelope posted on EventBus: an int code from EventConstants plus an optional payload.
 * Instances come from the static obtain factories. The one-argument form returns an EmptyEvent
 * with null data. The two-argument form carries the payload, and its type parameter gives the
 * receiver a typed getData.
 */
package com.tencent.tim.component.eventbus;

public class MessageEvent<T> {

    private final int mWhat;
    private T   mData;

    MessageEvent(@EventCode int what) {
        this.mWhat = what;
    }

    private MessageEvent(@EventCode int what, T data) {
        this.mWhat = what;
        this.mData = data;
    }

    @Override
    public String toString() {
        return "MessageEvent{mWhat=" + mWhat +
                ", mData=" + mData +
                '}';
    }

    public int getWhat() {
        return mWhat;
    }

    public T getData() {
        return mData;
    }

    public static MessageEvent<?> obtain(@EventCode int what) {
        return new EmptyEvent(what);
    }

    public static <T> MessageEvent<T> obtain(@EventCode int what, T data) {
        return new MessageEvent<>(what, data);
    }

}
