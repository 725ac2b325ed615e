/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.scale.utils;

import com.qingniu.qnble.scanner.ScanResult;

public class ScaleBleUtils {

    /**
     * Scales of this maker advertise a name starting with "QN-".
     */
    public static boolean isQNScale(ScanResult result) {
        return result.getName() != null && result.getName().startsWith("QN-");
    }
}
