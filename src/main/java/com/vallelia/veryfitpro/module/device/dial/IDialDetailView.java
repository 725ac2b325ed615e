package com.vallelia.veryfitpro.module.device.dial;

import com.vallelia.veryfitpro.common.bean.DialCloudBean;

/**
 * One watch face: its details, and how applying or installing it goes.
 */
public interface IDialDetailView {

    void getCloudDialDetailFromWatch(DialCloudBean dialCloudBean);

    void getCloudDialDetailFromServer(DialCloudBean dialCloudBean);

    void setDialResult(boolean setSuccess);

    void downLoadSuccess();

    /** 0 to 100: 10 once downloaded, then the transfer to the watch. */
    void setDialProgress(int progress);

    void setSuccess(String path);

    void setFail(int stringId);
}
