/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

import java.util.Arrays;

public class SportModeSort {
    public SportModeSortItem[] items;

    public static class SportModeSortItem {
        public int index;
        public int type;

        @Override
        public String toString() {
            return "SportModeSortItem{index=" + index + ", type=" + type + "}";
        }
    }

    @Override
    public String toString() {
        return "SportModeSort{items=" + Arrays.toString(items) + "}";
    }
}
