/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. Writes each uncaught exception to a file in the crash folder,
 * then hands it to the previous handler.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {

    private static final CrashHandlerUtil INSTANCE = new CrashHandlerUtil();

    private Thread.UncaughtExceptionHandler previous;
    private String crashDir;

    public static CrashHandlerUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        crashDir = context.getFilesDir().getAbsolutePath();
    }

    public void setCrashDir(String dir) {
        crashDir = dir;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir = new File(crashDir);
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
            throwable.printStackTrace(writer);
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
