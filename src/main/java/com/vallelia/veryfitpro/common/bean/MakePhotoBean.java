package com.vallelia.veryfitpro.common.bean;

/**
 * The watch's command 5500: convert the picture fileName into saveFileName, in format.
 */
public class MakePhotoBean {
    private String fileName;
    private String saveFileName;
    private int format;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public void setFormat(int format) {
        this.format = format;
    }
}
