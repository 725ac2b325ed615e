/*
 * Holds one row of PRO_HEALTH_SLEEP_ITEM as plain fields with getters and setters;
 * ProHealthSleepItemDao copies each field to and from its column and fills in the id after an
 * insert.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A stretch of sleep: its state (1 awake, 2 light, 3 deep) and length from a minute offset.
 */
public class ProHealthSleepItem {
    /**
     * Null until the row is first inserted; the DAO then writes the generated key here, and a
     * non-null id tells the DAO that the row already exists.
     */
    private Long id;
    /**
     * May be null and is stored as epoch milliseconds; year, month and day are separate fields,
     * and nothing in this class keeps them in step with it.
     */
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    private int offsetMinute;
    private int sleepStatus;
    private int durationMinutes;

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

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    @Override
    public String toString() {
        // Prints every stored field; the date goes through Date.toString, so it appears in the
        // JVM's default time zone.
        return "ProHealthSleepItem{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "offsetMinute=" + offsetMinute + ", " + "sleepStatus=" + sleepStatus + ", " + "durationMinutes=" + durationMinutes + "}";
    }
}
