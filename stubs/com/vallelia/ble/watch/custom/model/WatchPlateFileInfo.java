/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.watch.custom.model;

import java.util.List;

public class WatchPlateFileInfo {
    public List<String> fileNameList;

    @Override
    public String toString() {
        return "WatchPlateFileInfo{fileNameList=" + fileNameList + "}";
    }
}
