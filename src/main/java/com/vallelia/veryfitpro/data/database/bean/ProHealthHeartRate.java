/*
 * Plain bean for one day's heart-rate summary, stored by ProHealthHeartRateDao. The day is held
 * twice: as a nullable date, which the DAO writes as epoch milliseconds, and as required year,
 * month and day integers. Nothing in this class keeps the two forms consistent. The id stays null
 * until the DAO inserts the row.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A day of heart rate: resting rate, the user's zones (thresholds in bpm) and minutes in each.
 */
public class ProHealthHeartRate {
    private Long id;
    /**
     * This is the only field besides id that may be null. The DAO then stores SQL NULL and reads
     * null back, while the int fields always store a number, defaulting to 0.
     */
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    /**
     * Written to and read from the SILENT_HEART column.
     */
    private int silentHeart;
    private int userMaxHr;
    /**
     * The three thresholds and the three minute counts pair up by name: burnFat, aerobic and
     * limit. No code here checks that the thresholds rise in that order or stay below userMaxHr.
     */
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int limitThreshold;
    /**
     * The minutes are stored exactly as set; nothing here sums them or compares them with the
     * length of a day.
     */
    private int burnFatMins;
    private int aerobicMins;
    private int limitMins;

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

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public int getUserMaxHr() {
        return userMaxHr;
    }

    public void setUserMaxHr(int userMaxHr) {
        this.userMaxHr = userMaxHr;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(int limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public int getBurnFatMins() {
        return burnFatMins;
    }

    public void setBurnFatMins(int burnFatMins) {
        this.burnFatMins = burnFatMins;
    }

    public int getAerobicMins() {
        return aerobicMins;
    }

    public void setAerobicMins(int aerobicMins) {
        this.aerobicMins = aerobicMins;
    }

    public int getLimitMins() {
        return limitMins;
    }

    public void setLimitMins(int limitMins) {
        this.limitMins = limitMins;
    }

    @Override
    public String toString() {
        // Prints every field, with a null date shown as "null"; being plain string concatenation,
        // it never throws on a null date.
        return "ProHealthHeartRate{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "silentHeart=" + silentHeart + ", " + "userMaxHr=" + userMaxHr + ", " + "burnFatThreshold=" + burnFatThreshold + ", " + "aerobicThreshold=" + aerobicThreshold + ", " + "limitThreshold=" + limitThreshold + ", " + "burnFatMins=" + burnFatMins + ", " + "aerobicMins=" + aerobicMins + ", " + "limitMins=" + limitMins + "}";
    }
}
