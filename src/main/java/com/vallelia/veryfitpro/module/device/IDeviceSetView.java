package com.vallelia.veryfitpro.module.device;

/**
 * The watch's answer to a setting.
 */
public interface IDeviceSetView {
    void success(Object o);

    void error(Exception e);
}
