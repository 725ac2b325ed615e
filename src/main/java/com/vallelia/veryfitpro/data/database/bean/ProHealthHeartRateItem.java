/*
 * Plain bean for one heart-rate sample row, stored by ProHealthHeartRateItemDao. The day is held
 * both as a nullable date and as year, month and day integers, with no check that they agree. The
 * id stays null until the DAO inserts the row.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * One heart-rate sample (bpm) at a minute of its day.
 */
public class ProHealthHeartRateItem {
    private Long id;
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    /**
     * Counts minutes from the start of the sample's day; a value of 90 places the sample 1 hour 30
     * minutes into that day.
     */
    private int offsetMinute;
    /**
     * Stored as given; nothing here limits the range.
     */
    private int heartRateValue;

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

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    @Override
    public String toString() {
        return "ProHealthHeartRateItem{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "offsetMinute=" + offsetMinute + ", " + "heartRateValue=" + heartRateValue + "}";
    }
}
