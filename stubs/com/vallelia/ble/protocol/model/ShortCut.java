/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class ShortCut {
    public int func1;

    @Override
    public String toString() {
        return "ShortCut{" + "func1=" + func1 + "}";
    }
}
