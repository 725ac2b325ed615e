/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class Units {
    public int dist;
    public int weight;
    public int language;
    public int timeMode;

    @Override
    public String toString() {
        return "Units{" + "dist=" + dist + ", weight=" + weight + ", language=" + language + ", timeMode=" + timeMode + "}";
    }
}
