/*
 * Plain bean for one sleep summary row, stored by ProHealthSleepDao. The day is held both as a
 * nullable date and as year, month and day integers, and the wake-up time as separate hour and
 * minute fields. Nothing in this class checks that these agree or that the minute totals add up.
 * The id stays null until the DAO inserts the row.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A night's sleep (minutes), dated by the morning it ended.
 */
public class ProHealthSleep {
    private Long id;
    /**
     * May be null; the DAO then stores SQL NULL and reads null back.
     */
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    /**
     * Together with sleepEndMinute this gives the time of day sleep ended; hour 7 and minute 15
     * mean 7:15. Neither field is range-checked here.
     */
    private int sleepEndHour;
    private int sleepEndMinute;
    /**
     * The total, deep and light counts are stored independently; no code here derives the total
     * from the other two.
     */
    private int totalSleepMinutes;
    private int deepSleepMinutes;
    private int lightSleepMinutes;
    /**
     * A count of awakenings, not minutes; stored as given.
     */
    private int awakeCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getSleepEndHour() {
        return sleepEndHour;
    }

    public void setSleepEndHour(int sleepEndHour) {
        this.sleepEndHour = sleepEndHour;
    }

    public int getSleepEndMinute() {
        return sleepEndMinute;
    }

    public void setSleepEndMinute(int sleepEndMinute) {
        this.sleepEndMinute = sleepEndMinute;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    @Override
    public String toString() {
        return "ProHealthSleep{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "sleepEndHour=" + sleepEndHour + ", " + "sleepEndMinute=" + sleepEndMinute + ", " + "totalSleepMinutes=" + totalSleepMinutes + ", " + "deepSleepMinutes=" + deepSleepMinutes + ", " + "lightSleepMinutes=" + lightSleepMinutes + ", " + "awakeCount=" + awakeCount + "}";
    }
}
