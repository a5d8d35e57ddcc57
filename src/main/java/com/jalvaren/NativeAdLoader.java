package com.jalvaren;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Loader of a place that shows its ad inside a page (small view); a ready ad posts hk.
 */
public class NativeAdLoader extends AdLoader {

    NativeAdLoader(AdPlacement placement) {
        // False selects the small in-page style, unlike MixedAdLoader.
        super(placement, false);
    }

    @Override
    protected int readyMessage() {
        return R.id.hk;
    }
}
