package com.vallelia.veryfitpro.common.bean;

/**
 * One point of a chart: a value (with its range) at a minute offset of a day.
 */
public class ItemBean {
    public int offTime;
    public int totalOffTime;
    public int value;
    public int maxValue;
    public int minValue;
    public int year;
    public int month;
    public int day;
}
