/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls.
 */
package com.id.app.comm.lib.utils;

import android.widget.Toast;

import com.id.app.comm.lib.IdoApp;

public class ToastUtil {

    public static void showToast(int resId) {
        Toast.makeText(IdoApp.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
