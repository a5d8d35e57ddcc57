package com.jalvaren;

/**
 * A rewarded video ad of one network; errorCode keeps the last outcome.
 */
public abstract class BaseRewardedAd extends AdUnit {

    protected int errorCode;

    public abstract void show() throws AdLoadException;

    /** The common start of a load: the last outcome is cleared. */
    public void loadWithoutActivity() throws AdLoadException {
        // Subclasses call this first so an earlier failure code does not linger.
        errorCode = 0;
    }
}
