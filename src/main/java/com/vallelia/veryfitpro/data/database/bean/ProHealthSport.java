/*
 * Plain data holder whose ten fields ProHealthSportDao binds to and reads from the ten columns of
 * PRO_HEALTH_SPORT, in the order they are declared here.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A day of steps: totals and the goal.
 */
public class ProHealthSport {
    /**
     * Null until the first insert, when the DAO stores the generated key; the DAO treats a
     * non-null id as a row that is already stored.
     */
    private Long id;
    /**
     * Nullable and stored as epoch milliseconds; year, month and day are set on their own, and
     * nothing in this class checks them against the date.
     */
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    /**
     * The totals are plain ints with no unit or range enforced here; a missing value is simply 0.
     */
    private int totalStep;
    private int totalCalory;
    private int totalDistance;
    private int totalActiveTime;
    /**
     * Kept apart from totalStep; nothing in this class compares the two.
     */
    private int goalStep;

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

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public int getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

    @Override
    public String toString() {
        // Covers every stored field; the date is shown through Date.toString, in the JVM's default
        // time zone.
        return "ProHealthSport{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "totalStep=" + totalStep + ", " + "totalCalory=" + totalCalory + ", " + "totalDistance=" + totalDistance + ", " + "totalActiveTime=" + totalActiveTime + ", " + "goalStep=" + goalStep + "}";
    }
}
