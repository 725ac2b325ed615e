package com.vallelia.veryfitpro.common.evenbus;

import com.vallelia.veryfitpro.base.BaseMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes on behalf of a class that cannot carry @Subscribe methods itself (a Service),
 * handing each BaseMessage to it on the main thread.
 */
public class EventBusWrapper {

    private IHandlerEventBus handler;

    public void register(IHandlerEventBus handler) {
        this.handler = handler;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
        handler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseMessage message) {
        if (handler != null) {
            handler.handleMessage(message);
        }
    }
}
