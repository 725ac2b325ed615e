/*
 * Plain holder for one row of PRO_HEALTH_GPS, read and written field by field by ProHealthGpsDao,
 * which stores date as epoch milliseconds, macAddress as nullable text and the int fields in NOT
 * NULL columns.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A track the watch recorded, from its start time.
 */
public class ProHealthGps {
    /**
     * Null until insert, when the DAO sets it to the new row id.
     */
    private Long id;
    /**
     * Nullable text; this class does not check its format.
     */
    private String macAddress;
    /**
     * Stored alongside the separate year to second ints; nothing here keeps the two in agreement.
     */
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * A plain stored int; this class links it to no collection of points.
     */
    private int itemCount;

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

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public String toString() {
        // Prints all fields; null id, macAddress or date appear as the text null.
        return "ProHealthGps{" + "id=" + id + ", " + "macAddress=" + macAddress + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "second=" + second + ", " + "itemCount=" + itemCount + "}";
    }
}
