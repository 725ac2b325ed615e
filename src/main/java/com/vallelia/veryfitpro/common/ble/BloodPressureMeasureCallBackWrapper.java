package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.callback.BloodPressureCallBack;
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;

/**
 * An empty answer to the watch's blood-pressure measurement replies; subclasses override it.
 */
public class BloodPressureMeasureCallBackWrapper implements BloodPressureCallBack.IMeasureCallBack {

    @Override
    public void onReply(BloodPressureMeasureDeviceReplyData data) {
    }
}
