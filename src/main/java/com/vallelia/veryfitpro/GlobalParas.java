/*
 * Holds app-wide static flags read and written from anywhere in the process: new-version
 * availability and its info, foreground, reboot-sync, customization and monkey flags. Also checks
 * at runtime whether the installed build is debuggable.
 */
package com.vallelia.veryfitpro;

import android.content.pm.ApplicationInfo;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.veryfitpro.common.bean.AppVersionInfoBean;

public class GlobalParas {
    public static boolean has_new_version_app = false;
    public static AppVersionInfoBean sAppVersionInfoBean;
    public static boolean isForeground = true;
    public static boolean isRebootSyn = false;
    public static boolean isCustomization = false;
    public static boolean isMonkey = false;

    /**
     * 判断是否为debug版本，debug版本不捕获异常
     */
    public static boolean isDebug() {
        boolean debug = false;
        try {
            ApplicationInfo info = IdoApp.getAppContext().getApplicationInfo();
            // Reads the manifest debuggable bit; if the context or its info cannot be read, the
            // exception is swallowed and the result stays false.
            debug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return debug;
    }


}
