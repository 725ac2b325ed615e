package com.vallelia.veryfitpro.data;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateDao;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * What the screens share: today's data, the login state and the picture files.
 */
public class CacheHelper {

    private static final CacheHelper INSTANCE = new CacheHelper();

    private boolean needRefreshTimeLineData = true;
    private boolean loginShowBackUp;

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A scale can be used: the phone has Bluetooth.
     */
    public static boolean isSupportWeight() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * The quick-start menu has something to offer without a time-line watch: the scale.
     */
    public static boolean isShowMenu() {
        return isSupportWeight();
    }

    /**
     * A new day may have begun: the time line is read again.
     */
    public void refreshToday() {
        needRefreshTimeLineData = true;
    }

    public void clearCache() {
        needRefreshTimeLineData = true;
        loginShowBackUp = false;
    }

    public void setNeedRefreshTimeLineData(boolean need) {
        needRefreshTimeLineData = need;
    }

    public boolean isNeedRefreshTimeLineData() {
        return needRefreshTimeLineData;
    }

    /**
     * Every exercise session, newest first.
     */
    public List<ProHealthActivity> getAllActivity() {
        return ProHealthDataManager.getAllActivity();
    }

    /**
     * The heart-rate record of the day of date, or null.
     */
    public ProHealthHeartRate getHeartRateIntervalByDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return ProHealthDataManager.getDaoSession().getProHealthHeartRateDao().queryBuilder()
                .where(ProHealthHeartRateDao.Properties.Year.eq(c.get(Calendar.YEAR)),
                        ProHealthHeartRateDao.Properties.Month.eq(c.get(Calendar.MONTH) + 1),
                        ProHealthHeartRateDao.Properties.Day.eq(c.get(Calendar.DAY_OF_MONTH)))
                .limit(1).unique();
    }

    /**
     * Logged in to an account: the current user has an id.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(ProSpDataManager.getCurrentUserBean().id);
    }

    public boolean isAutoLogin() {
        return (boolean) SPUtils.get("IS_AUTO_LOGIN", false);
    }

    public boolean isLoginShowBackUp() {
        return loginShowBackUp;
    }

    public void setLoginShowBackUp(boolean show) {
        loginShowBackUp = show;
    }

    /**
     * The avatar, as the crop screen writes it.
     */
    public File getUserHeader() {
        return new File(Constants.PIC_PATH + "/avatar.jpg");
    }

    /**
     * A photo cropped for the wallpaper.
     */
    public static String getWallPaperTemp() {
        return Constants.PIC_PATH + "/wallpaper_crop.png";
    }

    /**
     * The wallpaper the watch shows.
     */
    public static String getWallPaper() {
        return Constants.PIC_PATH + "/wallpaper.png";
    }

    /**
     * The wallpaper converted for the watch (SwitchWallpaperActivity's setPhotoPath).
     */
    public static String getPhotoToWallPaperPath() {
        return LogPath.WALLPAPER_PATH + "/wallpaper_to_set.png";
    }
}
