/*
 * MessageEvent without data, returned by obtain(what); getData yields null.
 */
package com.tencent.tim.component.eventbus;

public class EmptyEvent extends MessageEvent<Object> {

    EmptyEvent(int what) {
        super(what);
    }
}
