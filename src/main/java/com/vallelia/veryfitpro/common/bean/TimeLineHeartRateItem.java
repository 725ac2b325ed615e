package com.vallelia.veryfitpro.common.bean;

import java.io.Serializable;

/**
 * One heart-rate sample (bpm) of a session, seconds after its start.
 */
public class TimeLineHeartRateItem implements Serializable {
    private final int offsetSecond;
    private final int hrValue;

    public TimeLineHeartRateItem(int offsetSecond, int hrValue) {
        this.offsetSecond = offsetSecond;
        this.hrValue = hrValue;
    }

    public int getOffsetSecond() {
        return offsetSecond;
    }

    public int getHrValue() {
        return hrValue;
    }
}
