package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.callback.BloodPressureCallBack;
import com.vallelia.ble.protocol.model.BloodPressureAdjustDeviceReplyInfo;

/**
 * An empty answer to a blood-pressure calibration query; subclasses override it.
 */
public class QueryStatusCallBackWrapper implements BloodPressureCallBack.IQueryStatusCallBack {

    @Override
    public void onQueryBloodAdjustResult(BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult result) {
    }
}
