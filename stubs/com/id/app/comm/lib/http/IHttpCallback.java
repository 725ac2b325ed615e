/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves.
 */
package com.id.app.comm.lib.http;

public interface IHttpCallback<T> {

    void onSuccess(T t);

    void onFaild(HttpException e);
}
