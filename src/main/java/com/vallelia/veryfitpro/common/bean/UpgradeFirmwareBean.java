package com.vallelia.veryfitpro.common.bean;

/**
 * A firmware file being fetched for the watch.
 */
public class UpgradeFirmwareBean {
}
