/*
 * Holds one row of the old app's per-reading blood-pressure data as plain fields, each with a
 * getter and setter, for the migration code to read. Nothing is validated or converted: values go
 * in and come out exactly as given.
 */
package com.vallelia.veryfitpro.data.migration.old.bean;

/**
 * One blood-pressure reading in the old app's database (table HEALTH_BLOOD_PRESSED_ITEM).
 */
public class OldHealthBloodPressedItem {

    /**
     * The id is a primitive long and defaults to 0, while every other field is boxed or an object
     * and defaults to null.
     */
    private long bloodPressedDataItemId;
    private Boolean isUpload;
    /**
     * Offset, diastolic and systolic values are boxed Integers, so a missing value stays null and
     * has to be checked before unboxing.
     */
    private Integer offset;
    private Integer dias_blood;
    private Integer sys_blood;
    private Boolean is_app_save;
    /**
     * The same Date object is kept and returned, so changing it through the getter changes this
     * row.
     */
    private java.util.Date date;

    public OldHealthBloodPressedItem() {
    }

    /**
     * Assigns every argument to its field in order, with no checks.
     */
    public OldHealthBloodPressedItem(long bloodPressedDataItemId, Boolean isUpload, Integer offset, Integer dias_blood, Integer sys_blood, Boolean is_app_save, java.util.Date date) {
        this.bloodPressedDataItemId = bloodPressedDataItemId;
        this.isUpload = isUpload;
        this.offset = offset;
        this.dias_blood = dias_blood;
        this.sys_blood = sys_blood;
        this.is_app_save = is_app_save;
        this.date = date;
    }

    public long getBloodPressedDataItemId() {
        return bloodPressedDataItemId;
    }

    public void setBloodPressedDataItemId(long bloodPressedDataItemId) {
        this.bloodPressedDataItemId = bloodPressedDataItemId;
    }

    public Boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Boolean isUpload) {
        this.isUpload = isUpload;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getDias_blood() {
        return dias_blood;
    }

    public void setDias_blood(Integer dias_blood) {
        this.dias_blood = dias_blood;
    }

    public Integer getSys_blood() {
        return sys_blood;
    }

    public void setSys_blood(Integer sys_blood) {
        this.sys_blood = sys_blood;
    }

    public Boolean getIs_app_save() {
        return is_app_save;
    }

    public void setIs_app_save(Boolean is_app_save) {
        this.is_app_save = is_app_save;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }
}
