package com.vallelia.veryfitpro.module;

/**
 * The last outcome code a screen reported, for UI automation (401 measured, 402 failed,
 * 404 calibrated).
 */
public class UIAutoTest {
    public static int UI_CODE;
}
