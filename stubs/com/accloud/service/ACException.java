/*
 * Stand-in for AbleCloud, a sign-in and data service these machines cannot reach: accounts are kept
 * in a local file (see AC), and answers come on the main looper.
 */
package com.accloud.service;

public class ACException extends Exception {
    public static final int INVALID_PARAMETERS = 3001;
    public static final int ACCOUNT_NOT_EXIST = 3502;
    public static final int PASSWORD_WRONG = 3504;
    public static final int ACCOUNT_EXIST = 3505;
    public static final int VERIFY_CODE_WRONG = 3506;
    public static final int NO_LOGIN = 3514;

    private final int errorCode;

    public ACException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ACException{" + errorCode + ": " + getMessage() + "}";
    }
}
