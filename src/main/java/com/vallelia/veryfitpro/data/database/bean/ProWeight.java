/*
 * Holds one weighing: a Date timestamp, the same moment split into year, month, day, hour and
 * minute, the weight and body-fat values, and a MAC address. ProWeightDataPresenter creates these
 * and ProWeightDao stores them.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A weighing (kg), from the scale or entered by hand.
 */
public class ProWeight {
    /**
     * Null until inserted. ProWeightDao's updateKeyAfterInsert then sets it to the new row id.
     */
    private Long id;
    /**
     * May be null. The DAO stores it as epoch milliseconds in a nullable column, and
     * ProWeightDataPresenter.getAll sorts on it.
     */
    private java.util.Date date;
    private int year;
    /**
     * 1-based as set by ProWeightDataPresenter.add (Calendar.MONTH + 1), so March is 3.
     */
    private int month;
    private int day;
    /**
     * 0 to 23, from Calendar.HOUR_OF_DAY in ProWeightDataPresenter.add.
     */
    private int hour;
    private int minute;
    private float weight;
    /**
     * Primitive float stored in a NOT NULL column, so a value that is never set is stored as 0.
     */
    private float bodyFat;
    /**
     * The DAO writes NULL only when this is null. An empty string is stored as empty text.
     */
    private String macAddress;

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

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(float bodyFat) {
        this.bodyFat = bodyFat;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "ProWeight{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "weight=" + weight + ", " + "bodyFat=" + bodyFat + ", " + "macAddress=" + macAddress + "}";
    }
}
