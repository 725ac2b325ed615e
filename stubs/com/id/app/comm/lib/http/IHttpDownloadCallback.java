/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves.
 */
package com.id.app.comm.lib.http;

public interface IHttpDownloadCallback<T> extends IHttpCallback<T> {

    /**
     * Percent of the file received, 0 to 100.
     */
    void onProgress(int progress);
}
