package com.vallelia.veryfitpro.module.device.dial;

import com.vallelia.veryfitpro.common.bean.DialCloudBean;

/**
 * The watch-face overview: the cloud face on the watch, its current face and the watch's answers.
 */
public interface ICloudDialView {

    void getCloudDialDetailFromServer(DialCloudBean dialCloudBean);

    void getCloudDialDetailFromWatch(DialCloudBean dialCloudBean);

    void getCurrentDeviceDial(String currentDial);

    void deleteDial(boolean isSuccess);

    void setDialResult(boolean isSuccess);
}
