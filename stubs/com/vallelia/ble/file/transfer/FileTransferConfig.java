/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.file.transfer;

/**
 * A file to send to the watch, with the name it is to have there and who hears how it goes.
 */
public class FileTransferConfig {
    public String filePath;
    public String firmwareSpecName;
    public IFileTransferListener iFileTransferListener;

    public static FileTransferConfig getDefaultUbloxAGpsFileConfig(String filePath, IFileTransferListener listener) {
        return config(filePath, "agps.ubx", listener);
    }

    public static FileTransferConfig getDefaultTransPictureConfig(String filePath, IFileTransferListener listener) {
        return config(filePath, "wallpaper.z", listener);
    }

    private static FileTransferConfig config(String filePath, String name, IFileTransferListener listener) {
        FileTransferConfig config = new FileTransferConfig();
        config.filePath = filePath;
        config.firmwareSpecName = name;
        config.iFileTransferListener = listener;
        return config;
    }
}
