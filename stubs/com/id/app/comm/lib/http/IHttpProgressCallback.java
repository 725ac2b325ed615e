/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves.
 */
package com.id.app.comm.lib.http;

public interface IHttpProgressCallback {

    /**
     * Percent of the file received; 100 means the file is complete.
     */
    void onProgress(int progress);

    void onDownloadFileSize(long size);

    void onError(HttpException e);
}
