package com.vallelia.veryfitpro.common.evenbus;

import com.vallelia.veryfitpro.base.BaseMessage;

/**
 * Receives the app's BaseMessage events through an EventBusWrapper.
 */
public interface IHandlerEventBus {
    void handleMessage(BaseMessage message);
}
