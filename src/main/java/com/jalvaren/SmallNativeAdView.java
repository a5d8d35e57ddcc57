package com.jalvaren;

import android.content.Context;

/**
 * The card style: the ad is a 160 dp band in the middle of the view.
 */
public class SmallNativeAdView extends NativeAdView {

    public SmallNativeAdView(Context context) {
        super(context);
    }

    @Override
    protected int contentHeight() {
        // dp to px. For example, 160 dp at density 2.0 is 320 px, truncated to an int.
        return (int) (160 * getResources().getDisplayMetrics().density);
    }
}
