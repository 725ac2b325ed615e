package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.common.ac.ACHelper;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

/**
 * The current user's profile, kept by ProSpDataManager.
 */
public class MineInfoHelper {

    public static UserBean getCurrentUserBean() {
        return ProSpDataManager.getCurrentUserBean();
    }

    /**
     * Saves the profile here and, for a logged-in user, in the account's profile too.
     */
    public static void saveUserInfo(UserBean bean) {
        ProSpDataManager.setCurrentUserBean(bean);
        if (CacheHelper.getInstance().isLogin()) {
            ACHelper.getInstance().setUserProfile(bean, null);
        }
    }

    /**
     * gender as the watch has it: 0 male, 1 female.
     */
    public static void saveSex(int gender) {
        UserBean bean = getCurrentUserBean();
        bean.gender = gender + 1;
        saveUserInfo(bean);
    }

    /**
     * Reads year, month and day from "yyyy-MM-dd" (or "yyyy/MM/dd") into the bean; other text
     * changes nothing.
     */
    public static void resolverBirthday(String birthday, UserBean bean) {
        if (birthday == null) {
            return;
        }
        String[] parts = birthday.trim().split("[-/.]");
        if (parts.length != 3) {
            return;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            bean.year = year;
            bean.month = month;
            bean.day = day;
        } catch (NumberFormatException ignored) {
        }
    }
}
