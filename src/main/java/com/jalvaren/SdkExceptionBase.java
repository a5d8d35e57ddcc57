package com.jalvaren;

/**
 * The base of the SDK's checked exceptions.
 */
public class SdkExceptionBase extends Exception {
    /**
     * Takes only a message; no cause is chained.
     */
    public SdkExceptionBase(String message) {
        super(message);
    }
}
