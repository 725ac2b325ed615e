/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.watch.custom.callback;

import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;

public class WatchPlateCallBack {

    public interface IOperateCallBack {
        void onGetPlateFileInfo(WatchPlateFileInfo info);

        void onSetPlate(boolean success);

        void onGetCurrentPlate(String plateName);

        void onDeletePlate(boolean success);
    }
}
