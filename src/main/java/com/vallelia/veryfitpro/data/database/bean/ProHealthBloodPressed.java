/*
 * Plain holder for one row of PRO_HEALTH_BLOOD_PRESSED, filled and read field by field by
 * ProHealthBloodPressedDao, which stores date as epoch milliseconds and the int fields in NOT NULL
 * columns.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A day of blood-pressure readings: their averages (mmHg).
 */
public class ProHealthBloodPressed {
    /**
     * Null until the row is inserted; the DAO then sets it from the new row id.
     */
    private Long id;
    private java.util.Date date;
    /**
     * Year, month and day are stored apart from date; nothing in this class derives one from the
     * other.
     */
    private int year;
    private int month;
    private int day;
    private int sys_blood_avg;
    private int dias_blood_avg;
    /**
     * A stored count only; this class links it to no list of readings.
     */
    private int itemCount;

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

    public int getSys_blood_avg() {
        return sys_blood_avg;
    }

    public void setSys_blood_avg(int sys_blood_avg) {
        this.sys_blood_avg = sys_blood_avg;
    }

    public int getDias_blood_avg() {
        return dias_blood_avg;
    }

    public void setDias_blood_avg(int dias_blood_avg) {
        this.dias_blood_avg = dias_blood_avg;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public String toString() {
        // Includes every field; a null id or date prints as the text null.
        return "ProHealthBloodPressed{" + "id=" + id + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "sys_blood_avg=" + sys_blood_avg + ", " + "dias_blood_avg=" + dias_blood_avg + ", " + "itemCount=" + itemCount + "}";
    }
}
