package com.vallelia.veryfitpro.common.bean;

/**
 * A day's SpO2 record, as the SpO2 charts carry it.
 */
public class BloodOxygen {
}
