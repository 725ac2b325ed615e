/*
 * Carries one row of PRO_HEALTH_SPORT_ITEM in fields that ProHealthSportItemDao copies, in this
 * order, to and from the table's nine columns.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Steps of a quarter hour, from the minute offset of its day.
 */
public class ProHealthSportItem {
    /**
     * Stays null until the first insert, when the DAO sets the generated key; a non-null id means
     * the row is already stored.
     */
    private Long id;
    /**
     * Optional, stored as epoch milliseconds, and not checked against year, month and day.
     */
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    /**
     * A plain int with no range enforced by this class.
     */
    private int offsetMinute;
    /**
     * The counters are ints with no unit fixed here, and they default to 0 when never set.
     */
    private int stepCount;
    private int calory;
    private int distance;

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

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getCalory() {
        return calory;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        // Shows every stored field; the date goes through Date.toString, in the JVM's default time
        // zone.
        return "ProHealthSportItem{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "offsetMinute=" + offsetMinute + ", " + "stepCount=" + stepCount + ", " + "calory=" + calory + ", " + "distance=" + distance + "}";
    }
}
