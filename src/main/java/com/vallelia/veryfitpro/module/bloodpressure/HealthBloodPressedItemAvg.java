/*
 * Holds one day's average systolic and diastolic readings in mmHg, dated at that day's midnight.
 * It is built by the trend screen's dailyAverages from integer sums divided by the count, so both
 * values are truncated. All three fields are final and set only in the constructor.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import java.util.Date;

/**
 * The average reading of a day (mmHg).
 */
public class HealthBloodPressedItemAvg {
    private final Date date;
    private final int sys_blood_avg;
    private final int dias_blood_avg;

    public HealthBloodPressedItemAvg(Date date, int sysBloodAvg, int diasBloodAvg) {
        this.date = date;
        this.sys_blood_avg = sysBloodAvg;
        this.dias_blood_avg = diasBloodAvg;
    }

    public Date getDate() {
        return date;
    }

    public int getSys_blood_avg() {
        return sys_blood_avg;
    }

    public int getDias_blood_avg() {
        return dias_blood_avg;
    }
}
