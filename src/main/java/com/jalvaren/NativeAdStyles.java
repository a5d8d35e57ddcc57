package com.jalvaren;

/**
 * Picks the view style of a native ad: ads requested for full-screen places get the large view.
 */
public final class NativeAdStyles {

    private NativeAdStyles() {
    }

    public static boolean isLarge(NativeAd ad) {
        // Decided by the request the ad was loaded for, not by the ad's own view.
        return ad.getRequest().isLarge();
    }
}
