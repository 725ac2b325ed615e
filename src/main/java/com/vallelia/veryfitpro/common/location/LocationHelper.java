/*
 * Turns app-wide start and stop messages into updates from a single location client, and puts each
 * fix back on the same event bus. The singleton hears nothing until register() subscribes it.
 * onRequest runs on the main thread: it creates the client on first use, with onLocation as its
 * listener, then starts or stops it. onLocation copies the fix's coordinates, formatted time,
 * accuracy status and accuracy into a LocationMessage and posts it.
 */
package com.vallelia.veryfitpro.common.location;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.DateUtil;
import com.vallelia.map.location.AMapLocation;
import com.vallelia.map.location.AMapLocationClient;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.util.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

/**
 * The phone's location for the app: locating starts on the app message 200 and stops on 201, and
 * each fix goes out as a LocationMessage (202).
 */
public class LocationHelper {

    public static final int START = 200;
    public static final int STOP = 201;
    private static final LocationHelper INSTANCE = new LocationHelper();
    /**
     * Created on the first START and reused by later starts. It is set back to null when creating
     * or starting it throws, so the next START builds a new one.
     */
    private AMapLocationClient client;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Listens for the start and stop requests from now on.
     */
    public void register() {
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequest(BaseMessage message) {
        if (message.getType() == START) {
            try {
                if (client == null) {
                    client = new AMapLocationClient(IdoApp.getAppContext());
                    client.setLocationListener(this::onLocation);
                }
                client.startLocation();
            } catch (Exception e) {
                client = null;
            }
        } else if (message.getType() == STOP && client != null) {
            client.stopLocation();
        }
    }

    private void onLocation(AMapLocation location) {
        LatLngBean bean = new LatLngBean();
        bean.latitude = location.getLatitude();
        bean.longitude = location.getLongitude();
        // Uses the fix's own timestamp, not the time the callback arrived, formatted with the
        // shared DateUtil format.
        bean.currentTimeMillis = DateUtil.simpleDateFormat.format(new Date(location.getTime()));
        LocationMessage message = new LocationMessage(bean);
        message.gpsAccuracyStatus = location.getGpsAccuracyStatus();
        message.accurac = location.getAccuracy();
        EventBusHelper.post(message);
    }
}
