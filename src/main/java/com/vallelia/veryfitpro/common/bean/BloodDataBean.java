/*
 * Orders readings by time so a list of them can be sorted oldest first. A reading with no time
 * sorts before any timed one, and two untimed readings compare equal, so a missing time never
 * reaches Date.compareTo.
 */
package com.vallelia.veryfitpro.common.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * One blood-pressure reading (mmHg); readings sort by time.
 */
public class BloodDataBean implements Serializable, Comparable<BloodDataBean> {
    public Date time;
    public int systolic;
    public int diastolic;
    public String date;

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int compareTo(BloodDataBean other) {
        if (time == null || other.time == null) {
            return time == null ? (other.time == null ? 0 : -1) : 1;
        }
        return time.compareTo(other.time);
    }
}
