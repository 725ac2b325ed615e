package com.vallelia.veryfitpro.common.zxing.android;

/**
 * Where a scan request came from; the bind screen is opened only from within the app.
 */
public enum IntentSource {
    NONE
}
