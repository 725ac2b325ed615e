/*
 * Carries the summary of one exercise session as plain fields with accessors: its start, its
 * source, totals, heart-rate figures, minutes per zone, and the heart-rate samples as a single
 * string. The start is held twice, as a Date and as separate year to second fields, and nothing
 * here keeps the two in step. Implementing Serializable allows the whole record to be written out
 * and read back with Java serialization.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.io.Serializable;

/**
 * An exercise session, recorded by the watch or run with the phone (dataFrom 1: the phone's GPS track
 * is in ProAppGpsTrace under the start time). Durations in s, distance in m, heart-rate zones in minutes.
 */
public class ProHealthActivity implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable after compatible field changes; changing it
     * makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so a record without a key can be told apart from one with key 0.
     */
    private Long id;
    /**
     * Kept as the text it was set with; nothing here checks its form.
     */
    private String macAddress;
    /**
     * The Date is held by reference: getDate and setDate pass the same object, so changing it
     * outside also changes this record.
     */
    private java.util.Date date;
    /**
     * The separate calendar parts let records be matched by day without converting the Date.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int type;
    /**
     * Defaults to 0 when unset, which differs from the value 1 that marks a phone-recorded
     * session.
     */
    private int dataFrom;
    private int step;
    /**
     * Whole seconds in an int: a session of 1 h 20 min is stored as 4800.
     */
    private int durations;
    /**
     * Whole metres: 5.2 km is stored as 5200, and anything finer is lost to the int type.
     */
    private int distance;
    private int calories;
    /**
     * The average and maximum are separate whole numbers; nothing here derives one from the
     * samples string.
     */
    private int avg_hr_value;
    private int max_hr_value;
    /**
     * The five zone counts, warm-up to limit, are whole minutes, while durations is in seconds: a
     * 2400 s session is 40 minutes when comparing them.
     */
    private int warmUpMins;
    private int aerobic_mins;
    private int anaerobicMins;
    private int burn_fat_mins;
    private int limit_mins;
    /**
     * The samples are kept as one string that callers encode and decode; null means none were set.
     */
    private String hr_data_vlaue_json;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getAvg_hr_value() {
        return avg_hr_value;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public int getMax_hr_value() {
        return max_hr_value;
    }

    public void setMax_hr_value(int max_hr_value) {
        this.max_hr_value = max_hr_value;
    }

    public int getWarmUpMins() {
        return warmUpMins;
    }

    public void setWarmUpMins(int warmUpMins) {
        this.warmUpMins = warmUpMins;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public int getAnaerobicMins() {
        return anaerobicMins;
    }

    public void setAnaerobicMins(int anaerobicMins) {
        this.anaerobicMins = anaerobicMins;
    }

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public int getLimit_mins() {
        return limit_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }

    public String getHr_data_vlaue_json() {
        return hr_data_vlaue_json;
    }

    public void setHr_data_vlaue_json(String hr_data_vlaue_json) {
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }

    /**
     * Lists every field; date prints through Date.toString in the default time zone.
     */
    @Override
    public String toString() {
        return "ProHealthActivity{" + "id=" + id + ", " + "macAddress=" + macAddress + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "second=" + second + ", " + "type=" + type + ", " + "dataFrom=" + dataFrom + ", " + "step=" + step + ", " + "durations=" + durations + ", " + "distance=" + distance + ", " + "calories=" + calories + ", " + "avg_hr_value=" + avg_hr_value + ", " + "max_hr_value=" + max_hr_value + ", " + "warmUpMins=" + warmUpMins + ", " + "aerobic_mins=" + aerobic_mins + ", " + "anaerobicMins=" + anaerobicMins + ", " + "burn_fat_mins=" + burn_fat_mins + ", " + "limit_mins=" + limit_mins + ", " + "hr_data_vlaue_json=" + hr_data_vlaue_json + "}";
    }
}
