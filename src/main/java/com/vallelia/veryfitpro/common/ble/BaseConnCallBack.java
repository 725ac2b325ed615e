package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.callback.ConnectCallBack;

/**
 * Empty answers to the watch link's events; subclasses override what they need.
 */
public class BaseConnCallBack implements ConnectCallBack.ICallBack {

    @Override
    public void onConnectStart(String mac) {
    }

    @Override
    public void onConnectSuccess(String mac) {
    }

    @Override
    public void onConnectFailed(String mac) {
    }

    @Override
    public void onInitCompleted(String mac) {
    }

    @Override
    public void onConnectBreak(String mac) {
    }
}
