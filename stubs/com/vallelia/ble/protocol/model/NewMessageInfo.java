/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class NewMessageInfo {
    /**
     * 1 is an SMS.
     */
    public int type;
    public String name;
    public String number;
    public String content;

    @Override
    public String toString() {
        return "NewMessageInfo{type=" + type + ", name=" + name + ", number=" + number + ", content=" + content + "}";
    }
}
