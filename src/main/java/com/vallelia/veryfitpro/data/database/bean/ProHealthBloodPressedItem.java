/*
 * Plain holder for one row of PRO_HEALTH_BLOOD_PRESSED_ITEM, read and written by
 * ProHealthBloodPressedItemDao, which keeps recordDate as epoch milliseconds and the int fields in
 * NOT NULL columns.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * One blood-pressure reading (mmHg).
 */
public class ProHealthBloodPressedItem {
    /**
     * Stays null until insert, when the DAO copies in the assigned row id.
     */
    private Long id;
    /**
     * Stored apart from the separate year to minute fields; this class never derives one from the
     * other or checks that they match.
     */
    private java.util.Date recordDate;
    private int year;
    private int month;
    private int day;
    /**
     * There is no second field, so a reading's time resolves only to the minute in these ints.
     */
    private int hour;
    private int minute;
    /**
     * The systolic and diastolic values are independent ints; nothing here checks their range or
     * how they compare.
     */
    private int sys_blood;
    private int dias_blood;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(java.util.Date recordDate) {
        this.recordDate = recordDate;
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

    public int getSys_blood() {
        return sys_blood;
    }

    public void setSys_blood(int sys_blood) {
        this.sys_blood = sys_blood;
    }

    public int getDias_blood() {
        return dias_blood;
    }

    public void setDias_blood(int dias_blood) {
        this.dias_blood = dias_blood;
    }

    @Override
    public String toString() {
        // Lists every field; null values print as the text null.
        return "ProHealthBloodPressedItem{" + "id=" + id + ", " + "recordDate=" + recordDate + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "sys_blood=" + sys_blood + ", " + "dias_blood=" + dias_blood + "}";
    }
}
