/*
 * Builds events with MessageEvent.obtain and posts them on the default EventBus instance, so only
 * subscribers registered there receive them. onStartLoading and onStopLoading do the same as
 * sendEmptyEvent with CODE_START_LOADING or CODE_STOP_LOADING. sendEvent attaches a payload.
 */
package com.tencent.tim.component.eventbus;

import org.greenrobot.eventbus.EventBus;

public class MessageEventHelper {

    public static void onStartLoading() {
        MessageEvent<?> event = MessageEvent.obtain(EventConstants.CODE_START_LOADING);
        EventBus.getDefault().post(event);
    }

    public static void onStopLoading() {
        MessageEvent<?> event = MessageEvent.obtain(EventConstants.CODE_STOP_LOADING);
        EventBus.getDefault().post(event);
    }

    public static void sendEmptyEvent(@EventCode int eventCode) {
        MessageEvent<?> event = MessageEvent.obtain(eventCode);
        EventBus.getDefault().post(event);
    }

    public static <T> void sendEvent(@EventCode int eventCode, T t) {
        MessageEvent<T> event = MessageEvent.obtain(eventCode, t);
        EventBus.getDefault().post(event);
    }

}
