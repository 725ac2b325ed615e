package com.vallelia.veryfitpro.data.database.bean;

/**
 * Which of the phone's events the watch is told of.
 */
public class NoticeOnOff {
    public boolean callonOff;
    public boolean msgonOff;
    public boolean missedCall;
    /** Packages whose notifications go to the watch. */
    public java.util.List<String> apps = new java.util.ArrayList<>();

    public boolean isCallonOff() {
        return callonOff;
    }

    public boolean isMsgonOff() {
        return msgonOff;
    }
}
