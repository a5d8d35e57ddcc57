package com.jalvaren;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Loader of a full-screen place (large view, shown through NativeInterstitialActivity); a ready
 * ad posts hp.
 */
public class MixedAdLoader extends AdLoader {

    MixedAdLoader(AdPlacement placement) {
        // True selects the full-screen large style; NativeAdLoader passes false.
        super(placement, true);
    }

    @Override
    protected int readyMessage() {
        return R.id.hp;
    }
}
