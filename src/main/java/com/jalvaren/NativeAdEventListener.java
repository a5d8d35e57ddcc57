package com.jalvaren;

/**
 * Forwards close and click events from a native ad view to its placement loader, narrowed to
 * NativeAdLoader or MixedAdLoader, and closes the interstitial after a close; errors are ignored.
 */
class NativeAdEventListener extends AdEventAdapter {

    final NativeInterstitialActivity activity;
    final AdLoader loader;

    NativeAdEventListener(NativeInterstitialActivity activity, AdLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onAdClosed(AdUnit nativeAd) {
        // Loaders of any other type get no callback, but the screen still closes.
        if (loader instanceof NativeAdLoader) {
            ((NativeAdLoader) loader).onClosed();
        } else if (loader instanceof MixedAdLoader) {
            ((MixedAdLoader) loader).onClosed();
        }
        this.activity.close();
    }

    @Override
    public void onAdClicked(AdUnit nativeAd) {
        if (loader instanceof NativeAdLoader) {
            ((NativeAdLoader) loader).onClicked();
        } else if (loader instanceof MixedAdLoader) {
            ((MixedAdLoader) loader).onClicked();
        }
    }

    /**
     * Empty body: an ad error leaves the screen open.
     */
    @Override
    public void onAdError(AdUnit nativeAd, int errorCode) {
    }

}
