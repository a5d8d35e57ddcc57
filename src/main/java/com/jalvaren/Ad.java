package com.jalvaren;

/**
 * An ad that can be put on screen: a loaded native ad, or a placement's loader, which shows its
 * ad when one is loaded.
 */
public interface Ad {

    /**
     * For a loader this does nothing until an ad is loaded.
     */
    void show();
}
