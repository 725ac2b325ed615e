/*
 * Holds the signed-in account's profile fields, all public, with a text form for logging.
 */
package com.vallelia.veryfitpro.common.bean;

/**
 * The account as the sign-in service keeps it (gender "0" male, "1" female).
 */
public class ACUserBean {
    public String accout;
    /**
     * transient keeps the password out of Java serialization.
     */
    public transient String pwd;
    public String userName;
    public long userId;
    public String birthday;
    public String gender;
    public String height;
    public String weight;
    public String headerUrl;
    public String dbUrl;
    public String dbName;

    @Override
    public String toString() {
        // The password is left out, so logging this object does not print it.
        return "ACUserBean{accout=" + accout + ", userName=" + userName + ", userId=" + userId + ", birthday=" + birthday
                + ", gender=" + gender + ", height=" + height + ", weight=" + weight + ", headerUrl=" + headerUrl
                + ", dbUrl=" + dbUrl + ", dbName=" + dbName + '}';
    }
}
