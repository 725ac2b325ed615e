package com.vallelia.veryfitpro.module.device.dial;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;

/**
 * Where the watch faces downloaded for the bound watch are kept.
 */
public class DialHelper {

    /**
     * The folder for the bound watch's device id.
     */
    public static String getIdDialPath() {
        BasicInfo info = LocalDataManager.getBasicInfo();
        return Constants.FILE_PATH + "/dial/" + (info == null ? 0 : info.deivceId);
    }
}
