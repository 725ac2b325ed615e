package com.vallelia.veryfitpro.module.device;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;

/**
 * The watch's settings the app keeps itself.
 */
public class ProSpDeviceManager {

    private static final String NOTICE = "NOTICE_ON_OFF";

    /**
     * Null until the notification settings were saved once.
     */
    public static NoticeOnOff getNoticeOff() {
        String json = (String) SPUtils.get(NOTICE, "");
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, NoticeOnOff.class);
    }

    public static void setNoticeOff(NoticeOnOff noticeOnOff) {
        SPUtils.put(NOTICE, GsonUtil.toJson(noticeOnOff));
    }
}
