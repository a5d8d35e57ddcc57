package com.jalvaren;

class NativeAdEventListener extends AdEventAdapter {

    final NativeInterstitialActivity activity;
    final AdLoader page;

    NativeAdEventListener(NativeInterstitialActivity activity, AdLoader page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onAdClosed(AdUnit nativeAd) {
        // The loader hears of the close before the activity finishes.
        if (page instanceof NativeAdLoader) {
            ((NativeAdLoader) page).onClosed();
        } else if (page instanceof MixedAdLoader) {
            ((MixedAdLoader) page).onClosed();
        }
        this.activity.close();
    }

    @Override
    public void onAdClicked(AdUnit nativeAd) {
        // A click only notifies the loader; the ad stays on screen.
        if (page instanceof NativeAdLoader) {
            ((NativeAdLoader) page).onClicked();
        } else if (page instanceof MixedAdLoader) {
            ((MixedAdLoader) page).onClicked();
        }
    }

    /**
     * Errors are ignored and the activity stays open.
     */
    @Override
    public void onAdError(AdUnit nativeAd, int errorCode) {
    }

}
