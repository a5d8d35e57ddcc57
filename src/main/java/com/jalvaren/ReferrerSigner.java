package com.jalvaren;

public interface ReferrerSigner extends RequestTarget {
    /**
     * Returns the code from the signing response. Failures are declared as ModelException.
     */
    int fetchSignature(String referrer, long rts) throws ModelException;
}
