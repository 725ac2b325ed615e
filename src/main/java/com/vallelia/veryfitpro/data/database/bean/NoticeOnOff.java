package com.vallelia.veryfitpro.data.database.bean;

/**
 * Which of the phone's events the watch is told of.
 */
public class NoticeOnOff {
    public boolean callonOff;
    public boolean msgonOff;
    public boolean missedCall;

    public boolean isCallonOff() {
        return callonOff;
    }

    public boolean isMsgonOff() {
        return msgonOff;
    }
}
