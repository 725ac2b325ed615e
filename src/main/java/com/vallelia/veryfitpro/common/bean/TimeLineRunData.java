/*
 * Pairs a stored session with its heart-rate samples so the time line can show both together. Both
 * fields are final and set once by the constructor, and the list is kept exactly as passed, not
 * copied, so later changes to it show through getValues.
 */
package com.vallelia.veryfitpro.common.bean;

import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;

import java.io.Serializable;
import java.util.List;

/**
 * A session on the time line, with its heart-rate samples.
 */
public class TimeLineRunData implements Serializable {
    private final ProHealthActivity sportData;
    private final List<TimeLineHeartRateItem> values;

    public TimeLineRunData(ProHealthActivity sportData, List<TimeLineHeartRateItem> values) {
        this.sportData = sportData;
        this.values = values;
    }

    public ProHealthActivity getSportData() {
        return sportData;
    }

    public List<TimeLineHeartRateItem> getValues() {
        return values;
    }
}
