/*
 * Gives every watch-face operation callback an empty body, so a listener overrides only the
 * results it needs: file info, a set, the current face name or a delete, with booleans telling
 * success.
 */
package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;

/**
 * Empty answers to the watch-face operations; subclasses override what they need.
 */
public class IOperateCallBackWrapper implements WatchPlateCallBack.IOperateCallBack {

    @Override
    public void onGetPlateFileInfo(WatchPlateFileInfo info) {
    }

    @Override
    public void onSetPlate(boolean success) {
    }

    @Override
    public void onGetCurrentPlate(String plateName) {
    }

    @Override
    public void onDeletePlate(boolean success) {
    }
}
