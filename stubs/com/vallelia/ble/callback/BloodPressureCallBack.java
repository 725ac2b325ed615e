/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.BloodPressureAdjustDeviceReplyInfo;
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;

public class BloodPressureCallBack {

    public interface IMeasureCallBack {
        void onReply(BloodPressureMeasureDeviceReplyData data);
    }

    public interface IQueryStatusCallBack {
        void onQueryBloodAdjustResult(BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult result);
    }
}
