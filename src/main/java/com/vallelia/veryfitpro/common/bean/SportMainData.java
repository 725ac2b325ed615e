package com.vallelia.veryfitpro.common.bean;

/**
 * Totals of one sport type: count, distance, calories and average pace, as shown.
 */
public class SportMainData {
    public String totalCalorie;
    public String totalCount;
    public String totalDistance;
    public String avSpeed;
}
