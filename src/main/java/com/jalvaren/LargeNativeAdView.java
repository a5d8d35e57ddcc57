package com.jalvaren;

import android.content.Context;

/**
 * The full-screen style: the ad fills the view.
 */
public class LargeNativeAdView extends NativeAdView {

    public LargeNativeAdView(Context context) {
        super(context);
    }

    @Override
    protected int contentHeight() {
        // NativeAdView.bind uses this as the content height, so the ad fills the view's full
        // height.
        return LayoutParams.MATCH_PARENT;
    }
}
