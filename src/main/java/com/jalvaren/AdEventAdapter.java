package com.jalvaren;

/**
 * Receives what happens to a shown ad; every event is ignored unless overridden.
 */
public abstract class AdEventAdapter {

    /**
     * The bodies are empty, so overrides need not call super.
     */
    public void onAdClosed(AdUnit ad) {
    }

    public void onAdClicked(AdUnit ad) {
    }

    public void onAdError(AdUnit ad, int errorCode) {
    }
}
