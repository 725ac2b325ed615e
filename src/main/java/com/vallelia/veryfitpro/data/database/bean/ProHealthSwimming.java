/*
 * Holds one row of PRO_HEALTH_SWIMMING together with its lap details. The details are not a
 * column: getItems fetches them once through ProHealthDataManager, keyed by this id.
 * ProHealthSwimmingDao reads and writes every other field. Because items is not transient, a list
 * that has been loaded is part of the serialized form.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.io.Serializable;

/**
 * A swim the watch recorded: duration (s), distance (m), laps (trips) and its details.
 */
public class ProHealthSwimming implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes streams written with the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until the first insert, when the DAO stores the generated key; the same id keys the
     * details lookup in getItems.
     */
    private Long id;
    /**
     * Optional; stored as TEXT and may be null, unlike the int fields.
     */
    private String macAddress;
    /**
     * Nullable and stored as epoch milliseconds; hour and minute, like year, month and day, are
     * separate fields that this class does not check against it.
     */
    private java.util.Date date;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int type;
    /**
     * Public like trips, averageSWOLF, poolDistance and swimmingPosture, so code may set it
     * without the setter; the DAO still uses the getter and setter.
     */
    public int duration;
    private int calories;
    private int distance;
    public int trips;
    public int averageSWOLF;
    public int poolDistance;
    public int swimmingPosture;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTrips() {
        return trips;
    }

    public void setTrips(int trips) {
        this.trips = trips;
    }

    public int getAverageSWOLF() {
        return averageSWOLF;
    }

    public void setAverageSWOLF(int averageSWOLF) {
        this.averageSWOLF = averageSWOLF;
    }

    public int getPoolDistance() {
        return poolDistance;
    }

    public void setPoolDistance(int poolDistance) {
        this.poolDistance = poolDistance;
    }

    public int getSwimmingPosture() {
        return swimmingPosture;
    }

    public void setSwimmingPosture(int swimmingPosture) {
        this.swimmingPosture = swimmingPosture;
    }

    /**
     * Not mapped by the DAO, so saving a swim does not save this list, and toString leaves it out.
     */
    private java.util.List<ProHealthSwimmingDetail> items;

    /**
     * The laps, read from the store on first use and kept, so they travel with the swim.
     */
    public java.util.List<ProHealthSwimmingDetail> getItems() {
        // If the lookup returns null, the field stays null and the next call looks it up again;
        // until then no query is made.
        if (items == null) {
            items = com.vallelia.veryfitpro.data.database.ProHealthDataManager.getSwimmingDetails(id);
        }
        return items;
    }

    @Override
    public String toString() {
        // Omits items, so printing a swim never starts the details lookup.
        return "ProHealthSwimming{" + "id=" + id + ", " + "macAddress=" + macAddress + ", " + "date=" + date + ", " + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "type=" + type + ", " + "duration=" + duration + ", " + "calories=" + calories + ", " + "distance=" + distance + ", " + "trips=" + trips + ", " + "averageSWOLF=" + averageSWOLF + ", " + "poolDistance=" + poolDistance + ", " + "swimmingPosture=" + swimmingPosture + "}";
    }
}
