package com.vallelia.veryfitpro.common.bean;

/**
 * One split of a track: its distance label, pace (s per unit) and time used (s).
 */
public class HistoryRecordDetailsData {
    private final String distance;
    private final int paceSpeed;
    private final long useTime;

    public HistoryRecordDetailsData(String distance, int paceSpeed, long useTime) {
        this.distance = distance;
        this.paceSpeed = paceSpeed;
        this.useTime = useTime;
    }

    public String getDistance() {
        return distance;
    }

    public int getPaceSpeed() {
        return paceSpeed;
    }

    public long getUseTime() {
        return useTime;
    }

    @Override
    public String toString() {
        return "HistoryRecordDetailsData{distance=" + distance + ", paceSpeed=" + paceSpeed + ", useTime=" + useTime + '}';
    }
}
