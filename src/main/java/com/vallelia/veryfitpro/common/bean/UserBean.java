package com.vallelia.veryfitpro.common.bean;

import java.io.Serializable;

/**
 * The app's user: account, profile (gender 1 male, 2 female; height cm; weight kg, lb, st) and the
 * URL of the last cloud backup.
 */
public class UserBean implements Serializable {
    public String id;
    public String username;
    public String account;
    public String pwd;
    public int gender = 1;
    public int height = 170;
    public int heightLb;
    public int weight = 65;
    public int weightLb;
    public int weightSt;
    public String birthday;
    public int year = 1990;
    public int month = 1;
    public int day = 1;
    public String headerPath;
    public String headerUrl;
    public String dataUrl;
    public int accountStatus;

    @Override
    public String toString() {
        return "UserBean{id=" + id + ", username=" + username + ", account=" + account + ", gender=" + gender
                + ", height=" + height + ", weight=" + weight + ", birthday=" + birthday + ", dataUrl=" + dataUrl + '}';
    }
}
