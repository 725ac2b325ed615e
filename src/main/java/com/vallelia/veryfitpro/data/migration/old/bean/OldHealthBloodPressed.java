/*
 * Holds one row of the old app's daily blood-pressure data as plain fields, each with a getter and
 * setter, so migration code can read the old values before converting them. No method checks or
 * converts anything: each setter stores its argument as given and each getter returns it
 * unchanged.
 */
package com.vallelia.veryfitpro.data.migration.old.bean;

/**
 * A day of blood pressure in the old app's database (table HEALTH_BLOOD_PRESSED).
 */
public class OldHealthBloodPressed {

    /**
     * The two ids are primitive longs, so a row that never set them reads as 0, while the boxed
     * fields below read as null.
     */
    private long dId;
    private Boolean isUpload;
    private long bloodPressedDataId;
    /**
     * Year, month and day are boxed Integers, so null is possible here; a caller that unboxes one
     * without a null check gets a NullPointerException.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    private Integer max_bp;
    private Integer minute_offset;
    private Integer sleep_avg_bp;
    /**
     * The Date is stored and returned as the same object, so a caller that changes the returned
     * Date also changes this row's value.
     */
    private java.util.Date date;

    /**
     * Leaves both ids at 0 and every boxed field and the date null; the setters fill them in
     * afterwards.
     */
    public OldHealthBloodPressed() {
    }

    /**
     * Copies each argument into the field of the same name, with no checks; null is accepted for
     * every boxed field and for the date.
     */
    public OldHealthBloodPressed(long dId, Boolean isUpload, long bloodPressedDataId, Integer year, Integer month, Integer day, Integer max_bp, Integer minute_offset, Integer sleep_avg_bp, java.util.Date date) {
        this.dId = dId;
        this.isUpload = isUpload;
        this.bloodPressedDataId = bloodPressedDataId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.max_bp = max_bp;
        this.minute_offset = minute_offset;
        this.sleep_avg_bp = sleep_avg_bp;
        this.date = date;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public Boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Boolean isUpload) {
        this.isUpload = isUpload;
    }

    public long getBloodPressedDataId() {
        return bloodPressedDataId;
    }

    public void setBloodPressedDataId(long bloodPressedDataId) {
        this.bloodPressedDataId = bloodPressedDataId;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getMax_bp() {
        return max_bp;
    }

    public void setMax_bp(Integer max_bp) {
        this.max_bp = max_bp;
    }

    public Integer getMinute_offset() {
        return minute_offset;
    }

    public void setMinute_offset(Integer minute_offset) {
        this.minute_offset = minute_offset;
    }

    public Integer getSleep_avg_bp() {
        return sleep_avg_bp;
    }

    public void setSleep_avg_bp(Integer sleep_avg_bp) {
        this.sleep_avg_bp = sleep_avg_bp;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }
}
