/*
 * Base activity for screens that react to MessageEvent posts: EventBus, registered by the parent's
 * onCreate, delivers them on the main thread, and each non-null event goes to the subclass's
 * handleEvent.
 */
package com.tencent.tim.base;

import com.tencent.tim.component.eventbus.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SubscriberActivity<T> extends TXBaseActivity {

    public SubscriberActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent<T> event) {
        if (event == null) return;
        handleEvent(event);
    }

    protected abstract void handleEvent(MessageEvent<T> event);

}
