/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

/**
 * An exercise session that the phone runs together with the watch: the watch's replies to the
 * phone's commands, and what the watch itself asks for.
 */
public class AppExchangeDataCallBack {

    public interface ICallBack {
        void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData data);

        void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData data);

        void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData data);

        void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData data);

        void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData data);

        void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara data);

        void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara data);

        void onDeviceNoticeAppResume(DeviceNoticeAppExchangeDataResumePara data);
    }
}
