/*
 * Stand-in for AbleCloud, a sign-in and data service these machines cannot reach: accounts are kept
 * in a local file (see AC), and answers come on the main looper.
 */
package com.accloud.common;

public class ACConfiguration {
    /** Seconds. */
    public static int READ_TIMEOUT = 10;
    public static int CONNECT_TIMEOUT = 10;
}
