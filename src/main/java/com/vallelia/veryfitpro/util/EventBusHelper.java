/*
 * Thin static wrappers over the default EventBus that post a BaseMessage, or one built from a bare
 * type code, and register or unregister subscribers.
 */
package com.vallelia.veryfitpro.util;

import com.vallelia.veryfitpro.base.BaseMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts and subscribes the app's BaseMessage events.
 */
public class EventBusHelper {

    public static void post(int type) {
        EventBus.getDefault().post(new BaseMessage(type));
    }

    public static void post(BaseMessage message) {
        EventBus.getDefault().post(message);
    }

    public static void register(Object subscriber) {
        // EventBus throws when an object registers twice, so a repeat register is skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
