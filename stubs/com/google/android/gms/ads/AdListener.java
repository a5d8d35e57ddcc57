/*
 * Stand-in for play-services-ads' AdListener (not served): the load callbacks of the stand-in
 * AdView.
 */
package com.google.android.gms.ads;

/**
 * Only the load callbacks; the real AdListener has more.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
