package com.vallelia.veryfitpro.module.device;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.util.EventBusHelper;

/**
 * The bound watch: its stored settings and unbinding it.
 */
public class DevicePresenter extends BasePresenter {

    /** App message: the watch was unbound. */
    public static final int UNBOUND = 303;

    /**
     * The sleep-monitoring window last saved (SP "SLEEPMONITERBEAN"), or null.
     */
    public SleepMonitoringPara getSleep() {
        String json = (String) SPUtils.get("SLEEPMONITERBEAN", "");
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, SleepMonitoringPara.class);
    }

    /**
     * Forgets the watch on the phone, whether it can be reached or not.
     */
    public void forceUnbind() {
        BLEManager.unBind();
        SPUtils.put("DFU_MODEL", false);
        EventBusHelper.post(UNBOUND);
    }
}
