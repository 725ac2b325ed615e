/*
 * Plain holder for one lap's figures (stroke count, duration and swolf), tied to another record by
 * swimmingId and stored row for row by ProHealthSwimmingDetailDao.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.io.Serializable;

/**
 * One lap of a swim.
 */
public class ProHealthSwimmingDetail implements Serializable {
    /**
     * Fixed, so serialized instances stay readable as long as the class stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until the row is inserted. The DAO's updateKeyAfterInsert then writes the generated row
     * id here, and hasKey uses null to tell an entity that has no key.
     */
    private Long id;
    /**
     * Primitive long, so it always has a value (0 if never set). The column is NOT NULL to match.
     */
    private long swimmingId;
    /**
     * Public as well as behind getters. The DAO reads through the getters, so direct field writes
     * are stored too.
     */
    public int strokesNumber;
    public int duration;
    public int swolf;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSwimmingId() {
        return swimmingId;
    }

    public void setSwimmingId(long swimmingId) {
        this.swimmingId = swimmingId;
    }

    public int getStrokesNumber() {
        return strokesNumber;
    }

    public void setStrokesNumber(int strokesNumber) {
        this.strokesNumber = strokesNumber;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    @Override
    public String toString() {
        return "ProHealthSwimmingDetail{" + "id=" + id + ", " + "swimmingId=" + swimmingId + ", " + "strokesNumber=" + strokesNumber + ", " + "duration=" + duration + ", " + "swolf=" + swolf + "}";
    }
}
