/*
 * Stand-in for AbleCloud, a sign-in and data service these machines cannot reach: accounts are kept
 * in a local file (see AC), and answers come on the main looper.
 */
package com.accloud.service;

public enum ACThirdPlatform {
    FACEBOOK
}
