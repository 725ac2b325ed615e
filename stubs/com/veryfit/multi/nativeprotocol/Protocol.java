/*
 * Stand-in for the watch maker's native protocol library (a .so these machines lack): its GPS
 * filter, which here returns each point it is given as the filtered point.
 */
package com.veryfit.multi.nativeprotocol;

import org.json.JSONException;
import org.json.JSONObject;

public class Protocol {

    private static final Protocol INSTANCE = new Protocol();

    public static Protocol getInstance() {
        return INSTANCE;
    }

    public void initType(int sportType) {
    }

    public void initParameter() {
    }

    /**
     * Takes {"lat","lon","accuracy","gpsaccuracystatus","timestamp"} and answers {"lat","lon"}.
     */
    public String appGpsAlgProcessRealtime(String json) {
        try {
            JSONObject in = new JSONObject(json);
            JSONObject out = new JSONObject();
            out.put("lat", in.getDouble("lat"));
            out.put("lon", in.getDouble("lon"));
            return out.toString();
        } catch (JSONException e) {
            return "{\"lat\":180,\"lon\":180}";
        }
    }
}
