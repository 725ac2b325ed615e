/*
 * Holds one stored latitude/longitude point with the key of its session and a creation time kept
 * as text; ProAppGpsTraceDao maps it to a table row.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * A point of a track the phone recorded, under the session's start time (startDate, ms).
 */
public class ProAppGpsTrace {
    /**
     * Null until the row is inserted; the DAO then sets the new row id, and a non-null id marks
     * the point as already stored.
     */
    private Long id;
    /**
     * The same value is shared by all points of one session, so a track is read back by matching
     * it.
     */
    private long startDate;
    private double latitude;
    private double longitude;
    /**
     * Optional: it is stored as NULL when unset, while the numeric fields always get a value.
     */
    private String createTimeString;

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

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    @Override
    public String toString() {
        return "ProAppGpsTrace{" + "id=" + id + ", " + "startDate=" + startDate + ", " + "latitude=" + latitude + ", " + "longitude=" + longitude + ", " + "createTimeString=" + createTimeString + "}";
    }
}
