/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * the failure handed to the HTTP callbacks.
 */
package com.id.app.comm.lib.http;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
