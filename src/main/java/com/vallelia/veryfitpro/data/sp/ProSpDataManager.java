package com.vallelia.veryfitpro.data.sp;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.common.bean.UserBean;

import java.util.Locale;

/**
 * The app's own settings: the current user, the backup time and the migration flag.
 */
public class ProSpDataManager {

    private static final String USER_BEAN = "CURRENT_USER_BEAN";
    private static final String OLD_DATA_MIGRATED = "OLD_LOCAL_DATA_HAS_MIGRATED";
    /** "yyyy-MM-dd HH:mm" of the last cloud backup, shown on the Me page. */
    public static final String UPLOAD_TIME = "uploadTime";

    /**
     * The current user; a default profile before set-up.
     */
    public static UserBean getCurrentUserBean() {
        String json = (String) SPUtils.get(USER_BEAN, "");
        UserBean bean = TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, UserBean.class);
        return bean == null ? new UserBean() : bean;
    }

    public static void setCurrentUserBean(UserBean bean) {
        SPUtils.put(USER_BEAN, GsonUtil.toJson(bean));
    }

    public static void setOldLocalDataHasMigrated(boolean migrated) {
        SPUtils.put(OLD_DATA_MIGRATED, migrated);
    }

    public static boolean isOldLocalDataHasMigrated() {
        return (boolean) SPUtils.get(OLD_DATA_MIGRATED, false);
    }

    /**
     * time is {year, month, day, hour, minute, second}.
     */
    public static void setLastHealthDataUploadTime(int[] time) {
        SPUtils.put(UPLOAD_TIME, String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", time[0], time[1], time[2], time[3], time[4]));
    }
}
