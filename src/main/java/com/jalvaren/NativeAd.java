package com.jalvaren;

import android.view.View;

/**
 * A loaded native ad: the network's ad view for one request. show() opens it full screen.
 */
public class NativeAd extends AdUnit implements Ad {

    private final AdRequest request;
    private View view;

    NativeAd(AdRequest request, View view) {
        this.request = request;
        this.view = view;
    }

    /** The ad's view, or null once the ad is destroyed. */
    public View getView() {
        return view;
    }

    AdRequest getRequest() {
        return request;
    }

    void destroy() {
        // Clearing the view marks the ad destroyed; NativeAdView.bind then refuses it.
        view = null;
    }

    @Override
    public void show() {
        // Only the request's entrance is passed on; this object is not handed to the activity.
        NativeInterstitialActivity.start(SdkCore.getInstance(), request.getEntrance());
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }
}
