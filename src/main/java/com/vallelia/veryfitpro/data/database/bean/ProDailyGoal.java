/*
 * Holds the targets set for one calendar day; ProDailyGoalDao stores each field in its own column.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * The goals of a day: steps, sleep (min) and weight in kg (metric) and lb (inch).
 */
public class ProDailyGoal {
    /**
     * Null until inserted, when the DAO writes back the row id.
     */
    private Long id;
    private int year;
    private int month;
    /**
     * year, month and day together name the day; the table adds no unique constraint on them.
     */
    private int day;
    private int step;
    /**
     * Sleep target in minutes, as the class note gives; for 7 h 30 min it holds 450.
     */
    private int sleep;
    /**
     * Both unit values are stored side by side and are public as well as behind accessors; nothing
     * here converts one into the other.
     */
    public float metricWeight;
    public float inchWeight;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public float getMetricWeight() {
        return metricWeight;
    }

    public void setMetricWeight(float metricWeight) {
        this.metricWeight = metricWeight;
    }

    public float getInchWeight() {
        return inchWeight;
    }

    public void setInchWeight(float inchWeight) {
        this.inchWeight = inchWeight;
    }

    @Override
    public String toString() {
        return "ProDailyGoal{" + "id=" + id + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "step=" + step + ", " + "sleep=" + sleep + ", " + "metricWeight=" + metricWeight + ", " + "inchWeight=" + inchWeight + "}";
    }
}
