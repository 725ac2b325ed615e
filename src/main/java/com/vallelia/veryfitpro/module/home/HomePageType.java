package com.vallelia.veryfitpro.module.home;

/**
 * The pages of the home screen's bottom tabs.
 */
public enum HomePageType {
    MAIN, DETAIL, DEVICE, USER
}
