package com.jalvaren;

/**
 * One ad from an ad network; ad events name it.
 */
public abstract class AdUnit {

    /**
     * Tells which network an ad event came from.
     */
    public abstract String getNetworkName();
}
