package com.vallelia.veryfitpro.common.notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vallelia.veryfitpro.data.database.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on the phone, whose notifications can go to the watch.
 */
public class AppNotifedPersenter {

    private static final AppNotifedPersenter INSTANCE = new AppNotifedPersenter();

    public static AppNotifedPersenter getInstance() {
        return INSTANCE;
    }

    /**
     * @param userAppsOnly leave the phone's system apps out
     * @param withSelf     keep this app in the list
     */
    public List<AppInfo> getAllApp(Context context, boolean userAppsOnly, boolean withSelf) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo pkg : pm.getInstalledPackages(0)) {
            ApplicationInfo app = pkg.applicationInfo;
            if ((userAppsOnly && app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    || (!withSelf && pkg.packageName.equals(context.getPackageName()))) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.pkgName = pkg.packageName;
            info.appName = app == null ? pkg.packageName : String.valueOf(pm.getApplicationLabel(app));
            apps.add(info);
        }
        return apps;
    }
}
