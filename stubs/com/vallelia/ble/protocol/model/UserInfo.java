/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class UserInfo {
    public int year;
    public int month;
    public int day;
    public int gender;
    public int height;
    public int weight;

    @Override
    public String toString() {
        return "UserInfo{" + "year=" + year + ", month=" + month + ", day=" + day + ", gender=" + gender + ", height=" + height + ", weight=" + weight + "}";
    }
}
