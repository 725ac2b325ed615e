/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. Runs a callback's work off the main thread.
 */
package com.id.app.comm.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final AsyncTaskCallBack callBack;

    public AsyncTaskUtil(AsyncTaskCallBack callBack) {
        this.callBack = callBack;
    }

    public void execute(final String... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                callBack.doInBackground(params);
            }
        });
    }

    public interface AsyncTaskCallBack {
        Object doInBackground(String... params);
    }

    public static class AsyncTaskCallBackAdapter implements AsyncTaskCallBack {
        @Override
        public Object doInBackground(String... params) {
            return null;
        }
    }
}
