/*
 * Stand-in for AbleCloud, a sign-in and data service these machines cannot reach: accounts are kept
 * in a local file (see AC), and answers come on the main looper.
 */
package com.accloud.service;

public class ACMsg extends ACObject {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
