/*
 * Plain bean for one row of the PRO_HEALTH_GPS_ITEM table, which ProHealthGpsItemDao reads and
 * writes field by field. Its id stays null until that DAO inserts the row and writes the generated
 * key back.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A point of a watch track, under the track's start time (startDate, ms) and seconds after it.
 */
public class ProHealthGpsItem {
    private Long id;
    private long startDate;
    /**
     * Pairs with startDate to place the point in time: scaled to milliseconds and added to
     * startDate, a startDate of 1000000 and an offsetSecond of 30 put the point at 1030000 ms.
     */
    private int offsetSecond;
    private double latitude;
    private double longitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public int getOffsetSecond() {
        return offsetSecond;
    }

    public void setOffsetSecond(int offsetSecond) {
        this.offsetSecond = offsetSecond;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "ProHealthGpsItem{" + "id=" + id + ", " + "startDate=" + startDate + ", " + "offsetSecond=" + offsetSecond + ", " + "latitude=" + latitude + ", " + "longitude=" + longitude + "}";
    }
}
